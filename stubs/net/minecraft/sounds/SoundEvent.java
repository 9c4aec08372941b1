// Stand-in for Minecraft 1.20.1's SoundEvent (a plain host stand-in).
package net.minecraft.sounds;

public record SoundEvent(String location) {
}
