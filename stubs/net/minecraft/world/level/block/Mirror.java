// Stand-in for Minecraft 1.20.1's Mirror (a plain host stand-in): LEFT_RIGHT swaps north and south,
// FRONT_BACK east and west.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    public Direction m_54848_(Direction direction) {
        boolean flips = this == LEFT_RIGHT
                ? direction == Direction.NORTH || direction == Direction.SOUTH
                : this == FRONT_BACK && (direction == Direction.EAST || direction == Direction.WEST);
        return flips ? direction.getOpposite() : direction;
    }
}
