// Stand-in for Minecraft 1.20.1's player Inventory (a plain host stand-in).
package net.minecraft.world.entity.player;

public class Inventory {
}
