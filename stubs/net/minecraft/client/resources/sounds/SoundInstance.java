// Stand-in for Minecraft 1.20.1's SoundInstance (a plain host stand-in).
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public interface SoundInstance {
    SoundEvent sound();
}
