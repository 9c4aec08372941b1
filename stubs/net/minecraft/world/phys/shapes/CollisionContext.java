// Stand-in for Minecraft 1.20.1's CollisionContext (a plain host stand-in).
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
