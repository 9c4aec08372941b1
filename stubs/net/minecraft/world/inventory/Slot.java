// Stand-in for Minecraft 1.20.1's Slot (a plain host stand-in).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class Slot {
    public final int f_40220_, f_40221_;

    public Slot(Inventory container, int index, int x, int y) {
        this.f_40220_ = x;
        this.f_40221_ = y;
    }
}
