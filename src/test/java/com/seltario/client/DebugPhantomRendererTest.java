/*
 * Drives a test game with a lit light at 0, 64, 0 and checks its debug outline. The outline is
 * switched on from the light's screen, and the tests check the vertex count and radius each shape
 * is drawn with, the 64-block draw limit and the forty-tick refresh. frame() advances one tick,
 * renders the level and turns the recorded vertices into offsets from the block's centre. Every
 * assertion can therefore work in block units around the light.
 */
package com.seltario.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltario.common.content.tile.MekaLightBlockEntity;

import com.mojang.blaze3d.vertex.Tesselator;

import example.Start;

import java.util.DoubleSummaryStatistics;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DebugPhantomRendererTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * Screen coordinates of the debug switch, clicked through Start.Game.click after the screen is
     * opened.
     */
    private static final int DEBUG_X = 88, DEBUG_Y = 145;
    private final Start.Game game = new Start.Game();
    private final MekaLightBlockEntity tile = game.placeLit(POS);

    @AfterEach
    void switchOff() {
        // The enabled set is read through static calls, so it outlives each test instance;
        // switching POS off here keeps the next test from starting with the outline already on.
        if (DebugPhantomRenderer.isEnabled(POS)) DebugPhantomRenderer.toggle(POS);
    }

    /** The drawn vertices, relative to the block's centre. */
    private List<float[]> frame() {
        game.tick(1);
        game.minecraft.renderLevel();
        // Vertices are recorded relative to the camera at eye height, 1.62 above the player's
        // feet. Adding the player position back and subtracting the block centre (0.5, 64.5, 0.5)
        // gives offsets from the light.
        double eyeY = game.minecraft.f_91074_.y + 1.62;
        return Tesselator.m_85913_().drawn.stream().map(v -> new float[] {
                (float) (v[0] + game.player.x - 0.5), (float) (v[1] + eyeY - 64.5), (float) (v[2] + game.player.z - 0.5)}).toList();
    }

    private void switchOnFromTheScreen() {
        game.level.use(POS, game.player);
        game.click(DEBUG_X, DEBUG_Y);
    }

    @Test
    void theDebugSwitchDrawsTheSphere() {
        switchOnFromTheScreen();
        assertEquals(SoundEvents.f_12088_, game.minecraft.m_91106_().played.get(0).sound());
        List<float[]> vertices = frame();
        // 3 * 48 * 2 = 288 vertices, which matches three rings of 48 segments, two vertices per
        // line, for the default range of 8.
        assertEquals(3 * 48 * 2, vertices.size());
        for (float[] v : vertices) {
            // Every vertex must lie on the sphere of radius 8, the default range, to within 1e-3.
            assertEquals(8, Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]), 1e-3);
        }
    }

    @Test
    void nothingIsDrawnWhenSwitchedOffOrBeyondSixtyFourBlocks() {
        BlockPos far = new BlockPos(100, 64, 0);
        game.place(far);
        DebugPhantomRenderer.toggle(far);
        // The light at x = 100 is switched on directly yet draws nothing, being beyond 64 blocks.
        assertEquals(0, frame().size());
        DebugPhantomRenderer.toggle(far);

        switchOnFromTheScreen();
        // A second click on the same button turns the outline off again, so the frame is empty.
        game.click(DEBUG_X, DEBUG_Y);
        assertEquals(0, frame().size());
    }

    private static double farthest(List<float[]> vertices) {
        return vertices.stream().mapToDouble(v -> Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2])).max().orElse(0);
    }

    @Test
    void aChangeIsDrawnAtTheNextRefreshFortyTicksLater() {
        switchOnFromTheScreen();
        frame();
        // The new radius 16 waits for the refresh. After the first frame, 38 ticks plus the tick
        // inside the next frame still show radius 8. The tick inside the frame after that brings
        // the refresh and radius 16.
        tile.setRange(16);
        game.tick(38);
        assertEquals(8, farthest(frame()), 1e-3);
        assertEquals(16, farthest(frame()), 1e-3);
    }

    @Test
    void theDiscConeAndCylinderAreDrawnToTheirSize() {
        switchOnFromTheScreen();
        tile.setLightMode(MekaLightBlockEntity.MODE_DISC);
        game.tick(39);
        List<float[]> disc = frame();
        // 48 * 2 = 96 vertices: one ring of 48 two-vertex segments, flat at the light's height
        // with radius 8.
        assertEquals(48 * 2, disc.size());
        assertTrue(disc.stream().allMatch(v -> Math.abs(v[1]) < 1e-3 && Math.abs(Math.hypot(v[0], v[2]) - 8) < 1e-3));

        tile.setLightMode(MekaLightBlockEntity.MODE_CONE); // downward, 45°
        game.tick(39);
        List<float[]> cone = frame();
        // (48 + 4) * 2 vertices: a 48-segment rim plus four more lines, all lying between the
        // light and 8 below it.
        assertEquals((48 + 4) * 2, cone.size());
        assertTrue(cone.stream().allMatch(v -> v[1] > -8 - 1e-3 && v[1] < 1e-3));
        // The default 45° aperture gives a half-angle of 22.5°. The rim at depth 8 therefore has
        // radius 8·tan 22.5° ≈ 3.31, and the farthest vertex is hypot(8, 3.31) ≈ 8.66 away.
        assertEquals(Math.hypot(8, 8 * Math.tan(Math.toRadians(22.5))), farthest(cone), 1e-3);

        tile.setLightMode(MekaLightBlockEntity.MODE_CYLINDER);
        tile.setCylinderHeight(12);
        game.tick(39);
        List<float[]> cylinder = frame();
        // (2 * 48 + 4) * 2 vertices: two 48-segment rings and four more lines. With height 12 they
        // span 12 in y, and every point stays within 6 of the light's height, at radius 8.
        assertEquals((2 * 48 + 4) * 2, cylinder.size());
        assertTrue(cylinder.stream().allMatch(v -> Math.abs(Math.hypot(v[0], v[2]) - 8) < 1e-3 && Math.abs(v[1]) < 6 + 1e-3));
        DoubleSummaryStatistics heights = cylinder.stream().mapToDouble(v -> v[1]).summaryStatistics();
        assertEquals(12, heights.getMax() - heights.getMin(), 1e-3);
    }

    @Test
    void aDomeFacingNorthIsDrawnWhereItsLightsStand() {
        tile.setLightMode(MekaLightBlockEntity.MODE_DOME);
        tile.setConeDirection(MekaLightBlockEntity.CONE_DIR_NORTH);
        // First confirms that a north-facing dome puts all its lights at or above y 64. The drawn
        // dome must then match: nothing below the centre, and some point near the top at 8.
        assertTrue(game.phantomLights().stream().allMatch(p -> p.m_123342_() >= 64));
        switchOnFromTheScreen();
        List<float[]> vertices = frame();
        // (48 + 2 * 24) * 2 vertices: a 48-segment ring and two 24-segment arcs, two vertices per
        // line.
        assertEquals((48 + 2 * 24) * 2, vertices.size());
        assertTrue(vertices.stream().allMatch(v -> v[1] > -1e-3));
        assertTrue(vertices.stream().anyMatch(v -> v[1] > 7.9));
    }
}
