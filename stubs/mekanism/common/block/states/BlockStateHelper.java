// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): the state properties
// of a block type (facing, active), its default state and its state for placement.
package mekanism.common.block.states;

import mekanism.common.block.attribute.AttributeStateFacing;
import mekanism.common.block.attribute.Attributes;
import mekanism.common.block.interfaces.ITypeBlock;
import mekanism.common.content.blocktype.BlockType;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public final class BlockStateHelper {
    public static final BooleanProperty activeProperty = BooleanProperty.create("active");

    private BlockStateHelper() {
    }

    public static void fillBlockStateContainer(Block block, StateDefinition.Builder<Block, BlockState> builder) {
        BlockType type = ((ITypeBlock) block).getType();
        if (type.has(AttributeStateFacing.class)) builder.m_61104_(BlockStateProperties.f_61374_);
        if (type.getAll().contains(Attributes.ACTIVE)) builder.m_61104_(activeProperty);
    }

    public static BlockState getDefaultState(BlockState state) {
        if (state.m_61138_(BlockStateProperties.f_61374_)) state = state.m_61124_(BlockStateProperties.f_61374_, Direction.NORTH);
        if (state.m_61138_(activeProperty)) state = state.m_61124_(activeProperty, false);
        return state;
    }

    /** The block faces the player who places it. */
    public static BlockState getStateForPlacement(Block block, BlockState state, BlockPlaceContext context) {
        if (state.m_61138_(BlockStateProperties.f_61374_)) {
            state = state.m_61124_(BlockStateProperties.f_61374_, context.getHorizontalDirection().getOpposite());
        }
        return state;
    }
}
