/*
 * Draws green wireframe outlines of MekaLight light areas on the client, for machines whose debug
 * view has been toggled on. toggle adds or removes a position in a static set. The end-of-tick
 * handler rebuilds a list of snapshots (range, mode, cone aperture and direction, cylinder height)
 * from block entities near the player every 40 ticks. The render handler draws that list each
 * frame in one line batch with depth testing off, so outlines show through walls. The circle,
 * halfCircle and line helpers turn each shape into line segments, with two vertices per segment.
 */
package com.seltario.client;

import com.seltario.SeltaRio;
import com.seltario.common.content.tile.MekaLightBlockEntity;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Wireframe renderer for MekaLight area-of-effect.
 *
 * <p>Toggled per machine. Enabled machines near the player are
 * periodically snapshotted (range / mode / cone / height) and their
 * light area is drawn as a single-colored wireframe through walls.
 */
@Mod.EventBusSubscriber(modid = SeltaRio.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class DebugPhantomRenderer {

    /**
     * Positions whose debug outline is on; it lives only in this static set and changes only
     * through toggle.
     */
    private static final Set<BlockPos> enabledMachines = new HashSet<>();

    /**
     * Block distance scanned on X and Z around the player; the scan covers a square of chunks, not
     * a circle.
     */
    private static final int SCAN_RADIUS = 64;

    private record MachineInfo(
            BlockPos pos,
            int range, int mode,
            int aperture, int direction,
            int height
    ) {
    }

    /**
     * Snapshots read by onRenderLevel each frame; they can be up to UPDATE_INTERVAL ticks out of
     * date with the block entities.
     */
    private static final List<MachineInfo> cachedMachines = new ArrayList<>();
    private static int ticksSinceUpdate = 0;
    private static final int UPDATE_INTERVAL = 40; // every 2s

    private static final int CIRCLE_SEGMENTS = 48;

    private static final float WF_R = 0.20f;
    private static final float WF_G = 1.00f;
    private static final float WF_B = 0.45f;
    private static final float WF_A = 0.90f;

    private DebugPhantomRenderer() {
    }

    public static boolean isEnabled(BlockPos machinePos) {
        return enabledMachines.contains(machinePos);
    }

    /**
     * remove returns false when the position was absent, so one call flips the state either way.
     */
    public static void toggle(BlockPos machinePos) {
        if (!enabledMachines.remove(machinePos)) {
            enabledMachines.add(machinePos);
        }
        // Force a cache refresh on the next client tick.
        ticksSinceUpdate = UPDATE_INTERVAL;
    }

    private static boolean anyEnabled() {
        return !enabledMachines.isEmpty();
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // With nothing enabled the cache is emptied and the counter is left alone; toggle resets
        // the counter anyway, so the next enable refreshes at once.
        if (!anyEnabled()) {
            if (!cachedMachines.isEmpty()) {
                cachedMachines.clear();
            }
            return;
        }
        // After toggle sets the counter to 40, the next end-phase tick raises it to 41, which
        // passes the check and rebuilds the cache.
        ticksSinceUpdate++;
        if (ticksSinceUpdate < UPDATE_INTERVAL) return;
        ticksSinceUpdate = 0;
        updateCache();
    }

    private static void updateCache() {
        Minecraft mc = Minecraft.m_91087_();
        ClientLevel level = mc.f_91073_;
        // Cleared before the null checks, so without a level or player the cache stays empty and
        // nothing is drawn.
        cachedMachines.clear();
        if (level == null || mc.f_91074_ == null) return;

        BlockPos origin = mc.f_91074_.m_20183_();
        // Corners are converted to chunk coordinates; with 16-block chunks, a player at x = 100
        // scans from 36 to 164, which is chunks 2 to 10.
        int minCX = SectionPos.m_123171_(origin.m_123341_() - SCAN_RADIUS);
        int maxCX = SectionPos.m_123171_(origin.m_123341_() + SCAN_RADIUS);
        int minCZ = SectionPos.m_123171_(origin.m_123343_() - SCAN_RADIUS);
        int maxCZ = SectionPos.m_123171_(origin.m_123343_() + SCAN_RADIUS);

        for (int cx = minCX; cx <= maxCX; cx++) {
            for (int cz = minCZ; cz <= maxCZ; cz++) {
                LevelChunk chunk = level.m_7726_().m_62227_(cx, cz, false);
                // Chunks that come back null are skipped, so enabled machines in them are left out
                // until a later refresh finds them.
                if (chunk == null) continue;
                for (BlockEntity be : chunk.m_62954_().values()) {
                    // Only block entities whose position is in the enabled set are snapshotted;
                    // other MekaLights in range are ignored.
                    if (be instanceof MekaLightBlockEntity tile && isEnabled(tile.m_58899_())) {
                        cachedMachines.add(new MachineInfo(
                                tile.m_58899_(),
                                tile.getLightRange(),
                                tile.getLightMode(),
                                tile.getConeAperture(),
                                tile.getConeDirection(),
                                tile.getCylinderHeight()
                        ));
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        if (!anyEnabled()) return;
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;
        if (cachedMachines.isEmpty()) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;

        Vec3 cam = event.getCamera().m_90583_();
        PoseStack ps = event.getPoseStack();
        // The pose is pushed and then shifted by minus the camera position, so world coordinates
        // can be passed straight to line; the pop at the end restores it.
        ps.m_85836_();
        ps.m_85837_(-cam.f_82479_, -cam.f_82480_, -cam.f_82481_);

        Tesselator tess = Tesselator.m_85913_();
        BufferBuilder buf = tess.m_85915_();

        RenderSystem.setShader(GameRenderer::m_172811_);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Depth testing is turned off so the lines draw through terrain; it, blending and line
        // width are set back after the batch.
        RenderSystem.disableDepthTest();
        RenderSystem.lineWidth(1.5f);

        // Every machine's outline goes into this one DEBUG_LINES batch, in which each pair of
        // vertices forms a separate segment.
        buf.m_166779_(VertexFormat.Mode.DEBUG_LINES, DefaultVertexFormat.f_85815_);
        for (MachineInfo m : cachedMachines) {
            drawAreaWireframe(buf, ps, m);
        }
        tess.m_85914_();

        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
        RenderSystem.lineWidth(1.0f);
        ps.m_85849_();
    }

    /** Draws the outline of the machine's light area for its current mode. */
    private static void drawAreaWireframe(BufferBuilder buf, PoseStack ps, MachineInfo m) {
        // Shapes are centred on the middle of the machine block, not on its corner.
        float cx = m.pos().m_123341_() + 0.5f;
        float cy = m.pos().m_123342_() + 0.5f;
        float cz = m.pos().m_123343_() + 0.5f;
        float r = m.range();

        // Modes not handled below fall to the empty default and draw nothing.
        switch (m.mode()) {
            case MekaLightBlockEntity.MODE_SPHERE -> {
                // Sphere: three perpendicular great circles.
                circle(buf, ps, cx, cy, cz, r, 1, 0, 0, 0, 0, 1);
                // Together the three calls give circles in the XZ, XY and YZ planes, all through
                // the centre.
                circle(buf, ps, cx, cy, cz, r, 1, 0, 0, 0, 1, 0);
                circle(buf, ps, cx, cy, cz, r, 0, 1, 0, 0, 0, 1);
            }
            case MekaLightBlockEntity.MODE_DISC -> {
                // Single horizontal ring.
                circle(buf, ps, cx, cy, cz, r, 1, 0, 0, 0, 0, 1);
            }
            case MekaLightBlockEntity.MODE_CONE -> {
                // Cone: axis (ax, ay, az) and two vectors (p1, p2) spanning the base plane.
                int ax, ay, az, p1x, p1y, p1z, p2x, p2y, p2z;
                // Each direction sets the cone axis and two unit vectors at right angles to it for
                // the base ring; any other value points the axis down along -Y.
                switch (m.direction()) {
                    case MekaLightBlockEntity.CONE_DIR_UP -> { ax = 0;  ay = 1;  az = 0;  p1x = 1; p1y = 0; p1z = 0; p2x = 0; p2y = 0; p2z = 1; }
                    case MekaLightBlockEntity.CONE_DIR_NORTH -> { ax = 0;  ay = 0;  az = -1; p1x = 1; p1y = 0; p1z = 0; p2x = 0; p2y = 1; p2z = 0; }
                    case MekaLightBlockEntity.CONE_DIR_SOUTH -> { ax = 0;  ay = 0;  az = 1;  p1x = 1; p1y = 0; p1z = 0; p2x = 0; p2y = 1; p2z = 0; }
                    case MekaLightBlockEntity.CONE_DIR_EAST -> { ax = 1;  ay = 0;  az = 0;  p1x = 0; p1y = 1; p1z = 0; p2x = 0; p2y = 0; p2z = 1; }
                    case MekaLightBlockEntity.CONE_DIR_WEST -> { ax = -1; ay = 0;  az = 0;  p1x = 0; p1y = 1; p1z = 0; p2x = 0; p2y = 0; p2z = 1; }
                    default -> { ax = 0; ay = -1; az = 0;  p1x = 1; p1y = 0; p1z = 0; p2x = 0; p2y = 0; p2z = 1; }
                }
                // Base radius is range times the tangent of half the aperture; range 10 with
                // aperture 90 gives tan 45° = 1, so a ring of radius 10.
                float ringR = (float) (r * Math.tan(Math.toRadians(m.aperture() / 2.0)));
                // The apex is the machine centre and the base ring sits range blocks out along the
                // axis.
                float rx = cx + ax * r;
                float ry = cy + ay * r;
                float rz = cz + az * r;

                circle(buf, ps, rx, ry, rz, ringR, p1x, p1y, p1z, p2x, p2y, p2z);
                // Four edges from the apex to the base ring.
                for (int i = 0; i < 4; i++) {
                    // The four edges meet the ring at 0°, 90°, 180° and 270° of the p1/p2 basis.
                    double a = i * Math.PI / 2.0;
                    float ex = rx + (float) (Math.cos(a) * ringR * p1x + Math.sin(a) * ringR * p2x);
                    float ey = ry + (float) (Math.cos(a) * ringR * p1y + Math.sin(a) * ringR * p2y);
                    float ez = rz + (float) (Math.cos(a) * ringR * p1z + Math.sin(a) * ringR * p2z);
                    line(buf, ps, cx, cy, cz, ex, ey, ez);
                }
            }
            case MekaLightBlockEntity.MODE_DOME -> {
                // Hemisphere: base ring plus two half arcs, up or down depending on direction.
                float vy = m.direction() == MekaLightBlockEntity.CONE_DIR_DOWN ? -1f : 1f;
                circle(buf, ps, cx, cy, cz, r, 1, 0, 0, 0, 0, 1);
                // Since halfCircle only covers angles 0 to π, its sine term is never negative, so
                // using (0, vy, 0) as the second vector keeps both arcs on the vy side.
                halfCircle(buf, ps, cx, cy, cz, r, 1, 0, 0, 0, vy, 0);
                halfCircle(buf, ps, cx, cy, cz, r, 0, 0, 1, 0, vy, 0);
            }
            case MekaLightBlockEntity.MODE_CYLINDER -> {
                // Cylinder: two caps and four vertical edges.
                float h2 = m.height() / 2f;
                circle(buf, ps, cx, cy - h2, cz, r, 1, 0, 0, 0, 0, 1);
                circle(buf, ps, cx, cy + h2, cz, r, 1, 0, 0, 0, 0, 1);
                // The four edges run at +X, -X, +Z and -Z on the cap rims.
                line(buf, ps, cx + r, cy - h2, cz, cx + r, cy + h2, cz);
                line(buf, ps, cx - r, cy - h2, cz, cx - r, cy + h2, cz);
                line(buf, ps, cx, cy - h2, cz + r, cx, cy + h2, cz + r);
                line(buf, ps, cx, cy - h2, cz - r, cx, cy + h2, cz - r);
            }
            default -> {
            }
        }
    }

    /** Arc from 0..π of the circle spanned by the vectors u1 and u2
     *  around the given center. */
    private static void halfCircle(BufferBuilder buf, PoseStack ps, float cx, float cy, float cz, float radius,
                                   float u1x, float u1y, float u1z, float u2x, float u2y, float u2z) {
        // Uses half as many segments over π, so each step is 7.5°, the same as in the full circle.
        int segs = CIRCLE_SEGMENTS / 2;
        for (int i = 0; i < segs; i++) {
            double a0 = Math.PI * i / segs;
            double a1 = Math.PI * (i + 1) / segs;
            // Each point is the centre plus cos·radius·u1 plus sin·radius·u2; with the
            // axis-aligned unit vectors passed by every caller the result is a true circle arc.
            float x0 = cx + (float) (Math.cos(a0) * radius * u1x + Math.sin(a0) * radius * u2x);
            float y0 = cy + (float) (Math.cos(a0) * radius * u1y + Math.sin(a0) * radius * u2y);
            float z0 = cz + (float) (Math.cos(a0) * radius * u1z + Math.sin(a0) * radius * u2z);
            float x1 = cx + (float) (Math.cos(a1) * radius * u1x + Math.sin(a1) * radius * u2x);
            float y1 = cy + (float) (Math.cos(a1) * radius * u1y + Math.sin(a1) * radius * u2y);
            float z1 = cz + (float) (Math.cos(a1) * radius * u1z + Math.sin(a1) * radius * u2z);
            line(buf, ps, x0, y0, z0, x1, y1, z1);
        }
    }

    /** Draws a circle whose plane is defined by the unit vectors
     *  (u1x..u2z) around the given center. */
    private static void circle(BufferBuilder buf, PoseStack ps, float cx, float cy, float cz, float radius,
                               float u1x, float u1y, float u1z, float u2x, float u2y, float u2z) {
        // 48 segments of 7.5° each; the last segment ends at 2π and closes the loop at the start
        // point.
        for (int i = 0; i < CIRCLE_SEGMENTS; i++) {
            double a0 = 2.0 * Math.PI * i / CIRCLE_SEGMENTS;
            double a1 = 2.0 * Math.PI * (i + 1) / CIRCLE_SEGMENTS;
            float x0 = cx + (float) (Math.cos(a0) * radius * u1x + Math.sin(a0) * radius * u2x);
            float y0 = cy + (float) (Math.cos(a0) * radius * u1y + Math.sin(a0) * radius * u2y);
            float z0 = cz + (float) (Math.cos(a0) * radius * u1z + Math.sin(a0) * radius * u2z);
            float x1 = cx + (float) (Math.cos(a1) * radius * u1x + Math.sin(a1) * radius * u2x);
            float y1 = cy + (float) (Math.cos(a1) * radius * u1y + Math.sin(a1) * radius * u2y);
            float z1 = cz + (float) (Math.cos(a1) * radius * u1z + Math.sin(a1) * radius * u2z);
            line(buf, ps, x0, y0, z0, x1, y1, z1);
        }
    }

    /** Emits one line segment in the wireframe color. */
    private static void line(BufferBuilder buf, PoseStack ps, float x0, float y0, float z0, float x1, float y1, float z1) {
        PoseStack.Pose pose = ps.m_85850_();
        // Both vertices are transformed by the current pose matrix, which holds the camera offset
        // set in onRenderLevel.
        buf.m_252986_(pose.m_252922_(), x0, y0, z0).m_85950_(WF_R, WF_G, WF_B, WF_A).m_5752_();
        buf.m_252986_(pose.m_252922_(), x1, y1, z1).m_85950_(WF_R, WF_G, WF_B, WF_A).m_5752_();
    }
}
