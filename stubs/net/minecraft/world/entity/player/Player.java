// Stand-in for Minecraft 1.20.1's Player (a plain host stand-in): facing, inventory and open menu.
package net.minecraft.world.entity.player;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public Direction facing = Direction.NORTH;
    public final Inventory inventory = new Inventory();
    public AbstractContainerMenu containerMenu;

    public Player(Level level, double x, double y, double z) {
        super(level, x, y, z);
        level.players.add(this);
    }
}
