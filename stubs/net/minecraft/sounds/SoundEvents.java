// Stand-in for Minecraft 1.20.1's SoundEvents (a plain host stand-in).
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent f_12088_ = new SoundEvent("minecraft:ui.button.click");
}
