// Stand-in for Minecraft 1.20.1's MapColor (a plain host stand-in).
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor f_283808_ = new MapColor();
}
