// Stand-in for Minecraft 1.20.1's RenderShape (a plain host stand-in).
package net.minecraft.world.level.block;

public enum RenderShape {
    MODEL
}
