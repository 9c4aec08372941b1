// Stand-in for Minecraft 1.20.1's player Inventory (a plain host stand-in): 36 stacks.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final Player player;
    public final ItemStack[] items = new ItemStack[36];

    public Inventory(Player player) {
        this.player = player;
    }
}
