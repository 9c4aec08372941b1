// Stand-in for Minecraft 1.20.1's BlockPlaceContext (a plain host stand-in): where and by whom a block is placed.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record BlockPlaceContext(Level level, BlockPos pos, Player player, ItemStack stack) {
    /** The direction the placing player faces. */
    public Direction getHorizontalDirection() {
        // A null player throws here; the game's context gives north instead.
        return player.facing;
    }
}
