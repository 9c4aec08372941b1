/*
 * Checks how the light places and removes its phantom light blocks: the energy thresholds, the
 * per-tick cost and its upgrade cap, and how the setters snap and clamp values. It also checks the
 * positions each shape fills, and how solid blocks, build height and unloaded chunks limit or
 * delay placement. lights() lists the phantom lights the test game finds. drain() takes energy out
 * internally and ticks once, so the light reacts before the next assertion.
 */
package com.seltario.common.content.tile;

import static com.seltario.common.content.tile.MekaLightBlockEntity.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltario.common.content.block.MekaLightBlock;
import com.seltario.common.content.block.MekaPhantomLightBlock;

import example.Start;

import java.util.List;
import java.util.function.Predicate;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.Upgrade;
import mekanism.api.math.FloatingLong;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class MekaLightLightsTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private final Start.Game game = new Start.Game();

    private List<BlockPos> lights() {
        return game.phantomLights();
    }

    private void drain(MekaLightBlockEntity tile, long joules) {
        tile.getEnergyContainer().extract(FloatingLong.createConst(joules), Action.EXECUTE, AutomationType.INTERNAL);
        game.tick(1);
    }

    @Test
    void powerTurnsTheLightsOnOverHalfTheBufferAndOffUnderATenth() {
        MekaLightBlockEntity tile = game.place(POS);
        // This makes the buffer 5,000,000; staying below half keeps the light off, so it places
        // nothing and reports underpowered.
        game.feed(tile, 2_400_000); // 48 % of the buffer
        game.tick(1);
        assertEquals(List.of(), lights());
        assertTrue(tile.isUnderpowered());
        // Now over half the buffer, so one tick switches the light on. The block emits 15, and the
        // default sphere of range 8 places 32 phantom lights, each at full brightness.
        game.feed(tile, 200_000); // 52 %
        game.tick(1);
        BlockState state = game.level.m_8055_(POS);
        assertTrue(tile.getActive());
        assertEquals(15, state.getLightEmission());
        assertEquals(32, lights().size());
        assertTrue(lights().stream().allMatch(p -> game.level.m_8055_(p).getLightEmission() == 15));
        assertFalse(tile.isUnderpowered());
        BlockPos light = lights().get(0);
        BlockState phantom = game.level.m_8055_(light);
        // Phantom lights count as air that can be replaced, and the shape m_5939_ returns for them
        // is empty.
        assertTrue(phantom.m_60795_() && phantom.canBeReplaced());
        assertTrue(phantom.m_60734_().m_5939_(phantom, game.level, light, null).isEmpty());

        FloatingLong before = tile.getEnergyContainer().getEnergy();
        game.tick(1);
        // Each lit tick costs exactly getEnergyPerTick.
        assertEquals(before.subtract(tile.getEnergyPerTick()), tile.getEnergyContainer().getEnergy());

        // Between a tenth and a half of the buffer the lit state holds, so all 32 lights remain.
        drain(tile, 1_600_000 - 2917); // 20 %
        assertEquals(32, lights().size());
        // Dropping under the tenth switches everything off in one tick: no phantom lights,
        // emission 0 on the block and the tile inactive.
        drain(tile, 500_000); // under 10 %
        assertEquals(List.of(), lights());
        assertEquals(0, game.level.m_8055_(POS).getLightEmission());
        assertFalse(tile.getActive());
        assertTrue(tile.isUnderpowered());
    }

    @Test
    void theCostFollowsModeAndEnergyUpgradesUpToEight() {
        // A range-8, intensity-100 sphere costs 2917 per tick and a disc 1750, about 0.6 of that.
        // One energy upgrade lowers 2917 to 2859, and upgrades past eight change nothing.
        assertEquals(FloatingLong.createConst(2917), computeEnergyPerTick(8, 100, MODE_SPHERE, 0));
        assertEquals(FloatingLong.createConst(1750), computeEnergyPerTick(8, 100, MODE_DISC, 0));
        assertEquals(FloatingLong.createConst(2859), computeEnergyPerTick(8, 100, MODE_SPHERE, 1));
        assertEquals(computeEnergyPerTick(48, 100, MODE_SPHERE, 8), computeEnergyPerTick(48, 100, MODE_SPHERE, 12));

        MekaLightBlockEntity tile = game.place(POS);
        tile.setRange(24);
        tile.setIntensity(60);
        tile.setLightMode(MODE_DISC);
        tile.getComponent().addUpgrades(Upgrade.ENERGY, 3);
        // Range 24, intensity 60, disc mode and three energy upgrades together cost 2698 per tick.
        assertEquals(FloatingLong.createConst(2698), tile.getEnergyPerTick());
    }

    private static List<Integer> set(MekaLightBlockEntity tile, int range, int intensity, int aperture, int height,
                                     int direction, int mode) {
        tile.setRange(range);
        tile.setIntensity(intensity);
        tile.setConeAperture(aperture);
        tile.setCylinderHeight(height);
        tile.setConeDirection(direction);
        tile.setLightMode(mode);
        return List.of(tile.getLightRange(), tile.getLightIntensity(), tile.getConeAperture(), tile.getCylinderHeight(),
                tile.getConeDirection(), tile.getLightMode());
    }

    @Test
    void theSettersQuantiseAndClamp() {
        MekaLightBlockEntity tile = game.place(POS);
        // Values inside the range snap to steps: range 13 to 16, intensity 50 to 60, aperture 25
        // to 30 and height 11 to 12. Direction −1 gives west and mode 3 gives the dome.
        assertEquals(List.of(16, 60, 30, 12, CONE_DIR_WEST, MODE_DOME), set(tile, 13, 50, 25, 11, -1, 3));
        // Values under the minimum rise to it: range 8, intensity 20, aperture 15 and height 4.
        // Direction 7 gives up and mode −3 gives sphere.
        assertEquals(List.of(8, 20, 15, 4, CONE_DIR_UP, MODE_SPHERE), set(tile, 0, 0, 0, 1, 7, -3));
        // Values over the maximum fall to it: range 48, intensity 100, aperture 90 and height 32.
        // Direction 4 gives east and mode 9 gives cylinder.
        assertEquals(List.of(48, 100, 90, 32, CONE_DIR_EAST, MODE_CYLINDER), set(tile, 99, 150, 100, 99, 4, 9));
    }

    private void assertShape(int count, Predicate<BlockPos> where) {
        assertEquals(count, lights().size());
        assertTrue(lights().stream().allMatch(where));
    }

    @Test
    void eachShapePlacesItsOwnPositions() {
        MekaLightBlockEntity tile = game.placeLit(POS);
        tile.setIntensity(40);
        // Intensity 40 gives light level 6 on the phantom lights and on the block itself.
        assertTrue(lights().stream().allMatch(p -> (int) game.level.m_8055_(p).m_61143_(MekaPhantomLightBlock.LIGHT_LEVEL) == 6));
        assertEquals(6, game.level.m_8055_(POS).m_61143_(MekaLightBlock.LIGHT_LEVEL));
        tile.setLightMode(MODE_DISC);
        // At range 8 the counts are: disc 12, all at y 64; downward cone 2, below it; dome 22, at
        // or below. Turned up, the dome has 22 at or above, and the default 8-high cylinder has 38
        // within 4 of y 64.
        assertShape(12, p -> p.m_123342_() == 64);
        tile.setLightMode(MODE_CONE);
        assertShape(2, p -> p.m_123342_() < 64);
        tile.setLightMode(MODE_DOME);
        assertShape(22, p -> p.m_123342_() <= 64);
        tile.setConeDirection(CONE_DIR_UP);
        assertShape(22, p -> p.m_123342_() >= 64);
        tile.setLightMode(MODE_CYLINDER);
        assertShape(38, p -> Math.abs(p.m_123342_() - 64) <= 4);
        tile.setRange(16);
        // Range 16 grows the cylinder to 146 lights, and height 16 to 244 spread within 8 of the
        // centre.
        assertShape(146, p -> Math.abs(p.m_123342_() - 64) <= 4);
        tile.setCylinderHeight(16);
        assertShape(244, p -> Math.abs(p.m_123342_() - 64) <= 8);
        tile.setLightMode(MODE_CONE);
        tile.setConeDirection(CONE_DIR_NORTH);
        // A range-16 cone facing north fills 16 positions, all at negative z. Each horizontal
        // direction gives the same count on its own side, and widening the aperture to 90° raises
        // it to 80.
        assertShape(16, p -> p.m_123343_() < 0);
        tile.setConeDirection(CONE_DIR_SOUTH);
        assertShape(16, p -> p.m_123343_() > 0);
        tile.setConeDirection(CONE_DIR_EAST);
        assertShape(16, p -> p.m_123341_() > 0);
        tile.setConeDirection(CONE_DIR_WEST);
        assertShape(16, p -> p.m_123341_() < 0);
        tile.setConeAperture(90);
        assertShape(80, p -> p.m_123341_() < 0);
    }

    @Test
    void solidBlocksAndPositionsOutsideBuildHeightAreLeftAlone() {
        // The stone four blocks east stands on one of the sphere's 32 positions, so only 31 lights
        // appear and the stone is kept.
        Block stone = new Block(BlockBehaviour.Properties.m_284310_());
        BlockPos solid = POS.m_7918_(4, 0, 0);
        game.level.m_7731_(solid, stone.m_49966_(), 3);
        game.placeLit(POS);
        assertTrue(game.level.m_8055_(solid).m_60713_(stone));
        assertEquals(31, lights().size());

        // A second light at y 316 is 3 below the top of the world, 319, so the positions above the
        // top are skipped and it adds 22 lights instead of 32.
        BlockPos top = new BlockPos(40, 316, 0);
        game.placeLit(top);
        assertTrue(lights().stream().noneMatch(p -> p.m_123342_() > 319));
        assertEquals(31 + 22, lights().size());
    }

    @Test
    void lightsInAnUnloadedChunkStayPendingUntilItIsBack() {
        Level level = game.level;
        MekaLightBlockEntity tile = game.placeLit(POS);
        BlockPos west = POS.m_7918_(-8, 0, 0);
        assertTrue(lights().contains(west));

        // Chunk (−1, 0) holds the west light at x −8. With that chunk unloaded, draining removes
        // only the lights in loaded chunks, so 7 stay pending there.
        level.setChunkLoaded(-1, 0, false);
        drain(tile, 4_600_000);
        assertTrue(lights().contains(west));
        assertEquals(7, lights().size());
        assertTrue(lights().stream().noneMatch(level::m_46749_));

        level.setChunkLoaded(-1, 0, true);
        // Once the chunk is loaded again, removeLights clears the pending lights too.
        tile.removeLights();
        assertEquals(List.of(), lights());

        level.setChunkLoaded(-1, 0, false);
        // Lit again with that chunk unloaded, the light places only the 25 positions outside it.
        game.feed(tile, 5_000_000);
        game.tick(1);
        assertEquals(32 - 7, lights().size());
        assertTrue(lights().stream().allMatch(level::m_46749_));
    }
}
