/*
 * Places the light while the player faces east and checks that its FACING property points back at
 * the player, west. Rotating that state 90° clockwise gives north, and mirroring it front to back
 * gives east.
 */
package com.seltario.common.content.block;

import static com.seltario.common.content.block.MekaLightBlock.FACING;
import static org.junit.jupiter.api.Assertions.assertEquals;

import example.Start;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class MekaLightBlockTest {
    @Test
    void theBlockFacesThePlayerWhoPlacesItAndTurnsWithTheStructure() {
        Start.Game game = new Start.Game();
        BlockPos pos = new BlockPos(0, 64, 0);
        game.player.facing = Direction.EAST;
        game.place(pos);
        BlockState state = game.level.m_8055_(pos);
        assertEquals(Direction.WEST, state.m_61143_(FACING));
        MekaLightBlock block = (MekaLightBlock) state.m_60734_();
        // West turned 90° clockwise is north; the FRONT_BACK mirror swaps west and east.
        assertEquals(Direction.NORTH, block.m_6843_(state, Rotation.CLOCKWISE_90).m_61143_(FACING));
        assertEquals(Direction.EAST, block.m_6943_(state, Mirror.FRONT_BACK).m_61143_(FACING));
    }
}
