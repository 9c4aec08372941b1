/*
 * Defines a block with no block entity that emits light according to its own LIGHT_LEVEL state,
 * which ranges from 1 to 15 and starts at 15. Its properties include a light function reading that
 * value and zero strength and resistance, and both shape overrides return the same fixed shape
 * from Shapes.
 */
package com.seltario.common.content.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

public class MekaPhantomLightBlock extends Block {

    // Dynamic light level 1-15
    public static final IntegerProperty LIGHT_LEVEL = IntegerProperty.m_61631_("light_level", 1, 15);

    public MekaPhantomLightBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283808_)
                .m_60910_()
                .m_280170_()
                .m_60955_()
                .m_60996_()
                .m_60953_(state -> state.m_61143_(LIGHT_LEVEL)) // Dynamic light level
                .m_60913_(0, 0)
                .m_222994_());
        // Level 0 is outside the property's range, so the lowest light this block can hold is 1;
        // the default starts it at full brightness.
        m_49959_(this.m_49966_().m_61124_(LIGHT_LEVEL, 15)); // Default light level 15
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Only LIGHT_LEVEL is declared, without calling super, so this block's states differ in
        // that one property alone.
        builder.m_61104_(LIGHT_LEVEL);
    }

    @NotNull
    @Override
    public VoxelShape m_5939_(@NotNull BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos,
                              @NotNull CollisionContext context) {
        return Shapes.m_83040_();
    }

    @NotNull
    @Override
    public VoxelShape m_5940_(@NotNull BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos,
                              @NotNull CollisionContext context) {
        return Shapes.m_83040_();
    }
}
