// Stand-in for Minecraft 1.20.1's VoxelShape (a plain host stand-in): empty or the full block.
package net.minecraft.world.phys.shapes;

public record VoxelShape(boolean isEmpty) {
}
