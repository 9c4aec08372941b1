// Stand-in for Minecraft 1.20.1's BlockItem (a plain host stand-in): the item of a block, and its placing.
package net.minecraft.world.item;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    /** The host's placing: the block's state for placement, set in the world, then the block hears of the stack
     *  and the client's copy of its block entity hears the result. */
    public boolean place(BlockPlaceContext context) {
        BlockState state = block.m_5573_(context);
        if (state == null || !context.level().m_8055_(context.pos()).m_60795_()) return false;
        context.level().m_7731_(context.pos(), state, 11);
        block.m_6402_(context.level(), context.pos(), state, context.player(), context.stack());
        context.level().sendBlockUpdated(context.pos());
        return true;
    }
}
