/*
 * Runs a powered light source that, while lit, sets its own block's LIGHT_LEVEL and fills a chosen
 * shape around itself with phantom light blocks on a 4-block grid. On each onUpdateServer call it
 * charges a cost from computeEnergyPerTick and turns lights on or off with a 50 %/10 % buffer
 * hysteresis through activateLights and deactivateLights, which go through applyLightState to
 * placeLights or removeLights. Placed positions are kept in phantomLightPositions; positions that
 * fail m_46749_ during removal move to pendingRemovalPositions and are retried by
 * flushPendingRemovals at the start of the next place or remove pass. Setters snap and clamp
 * settings and rebuild the shape when lit, and all settings plus both position sets are saved,
 * loaded and synced to the GUI.
 */
package com.seltario.common.content.tile;

import com.seltario.common.content.block.MekaLightBlock;
import com.seltario.common.content.block.MekaPhantomLightBlock;
import com.seltario.common.registration.ModBlocks;
import com.seltario.util.ModLog;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.IContentsListener;
import mekanism.api.Upgrade;
import mekanism.api.math.FloatingLong;
import mekanism.common.capabilities.energy.MachineEnergyContainer;
import mekanism.common.capabilities.holder.energy.EnergyContainerHelper;
import mekanism.common.capabilities.holder.energy.IEnergyContainerHolder;
import mekanism.common.inventory.container.MekanismContainer;
import mekanism.common.inventory.container.sync.SyncableBoolean;
import mekanism.common.inventory.container.sync.SyncableFloatingLong;
import mekanism.common.inventory.container.sync.SyncableInt;
import mekanism.common.lib.transmitter.TransmissionType;
import mekanism.common.tile.component.ITileComponent;
import mekanism.common.tile.component.TileComponentConfig;
import mekanism.common.tile.component.TileComponentEjector;
import mekanism.common.tile.component.config.ConfigInfo;
import mekanism.common.tile.component.config.DataType;
import mekanism.common.tile.component.config.slot.InventorySlotInfo;
import mekanism.common.tile.interfaces.ISustainedData;
import mekanism.common.tile.prefab.TileEntityConfigurableMachine;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

/**
 * MekaLight — a programmable lighting node that places phantom light blocks in
 * Sphere, Disc, Cone, Dome or Cylinder shapes.
 *
 * Energy scales with range², intensity², and a per-mode multiplier.
 */
public class MekaLightBlockEntity extends TileEntityConfigurableMachine implements ISustainedData {

    // ── Persistence keys ──────────────────────────────────────────────────────
    private static final String NBT_LIGHT_RANGE     = "LightRange";
    private static final String NBT_LIGHT_INTENSITY = "LightIntensity";
    private static final String NBT_LIGHT_MODE      = "LightMode";
    private static final String NBT_CONE_APERTURE   = "ConeAperture";
    private static final String NBT_CONE_DIRECTION  = "ConeDirection";
    private static final String NBT_CYLINDER_HEIGHT = "CylinderHeight";
    /**
     * SustainedEnergy is written only by writeSustainedData; PhantomLights and PendingRemoval hold
     * positions packed into long tags and appear only in the m_183515_ and m_142466_ pair.
     */
    private static final String NBT_SUSTAINED_ENERGY = "SustainedEnergy";
    private static final String NBT_PHANTOM_LIGHTS   = "PhantomLights";
    private static final String NBT_PENDING_REMOVAL  = "PendingRemoval";

    // ── Light modes ──────────────────────────────────────────────────────────
    /** Full 3D sphere — fills a sphere with phantom light blocks. */
    public static final int MODE_SPHERE  = 0;
    /** Horizontal disc — a flat circular plane at the block's own Y level. */
    public static final int MODE_DISC     = 1;
    /** Directional cone/spotlight — fills a conical volume along one direction. */
    public static final int MODE_CONE      = 2;
    /** Hemisphere — upward unless the cone direction is down. */
    public static final int MODE_DOME      = 3;
    /** Vertical cylinder — horizontal disc extruded along the Y axis. */
    public static final int MODE_CYLINDER  = 4;
    /**
     * Setters and tag readers clamp modes to 0..MODE_COUNT-1, and MODE_ENERGY_MULT is indexed by
     * these values, so its entries must stay in the same order as the MODE_* constants.
     */
    public static final int MODE_COUNT     = 5;

    // ── Cone directions ──────────────────────────────────────────────────────
    public static final int CONE_DIR_DOWN  = 0;  // -Y
    public static final int CONE_DIR_UP    = 1;  // +Y
    public static final int CONE_DIR_NORTH = 2;  // -Z
    public static final int CONE_DIR_SOUTH = 3;  // +Z
    public static final int CONE_DIR_EAST  = 4;  // +X
    public static final int CONE_DIR_WEST  = 5;  // -X
    /**
     * setConeDirection wraps around this count, while the tag readers clamp to 0..5; DOME
     * placement only checks whether the direction equals CONE_DIR_DOWN.
     */
    public static final int CONE_DIR_COUNT = 6;

    /** Config range: 8–48, step 8. */
    public static final int MIN_RANGE       = 8;
    /**
     * Because every allowed range is a multiple of 8 and PHANTOM_SPACING is 4, the step count in
     * placeLights divides exactly: range 8 gives 2 steps, so grid offsets reach exactly ±8.
     */
    public static final int MAX_RANGE       = 48;
    public static final int RANGE_STEP      = 8;

    /** Intensity maps to real Minecraft light levels: 20/40/60/80/100% → levels 3/6/9/12/15. */
    public static final int MIN_INTENSITY  = 20;
    /**
     * Intensity enters the energy cost squared and becomes a block light level through
     * lightLevelFor.
     */
    public static final int MAX_INTENSITY  = 100;
    public static final int INTENSITY_STEP = 20;

    /** Phantom light blocks are placed every PHANTOM_SPACING blocks to keep count manageable. */
    public static final int PHANTOM_SPACING = 4;

    /** Cone aperture config (degrees). */
    public static final int MIN_APERTURE       = 15;
    public static final int MAX_APERTURE       = 90;
    /**
     * The aperture is the full angle and is halved for placement: 90 gives a 45° half angle, tan =
     * 1, so the cone grows one block wider per block it advances.
     */
    public static final int APERTURE_STEP      = 15;

    /** Cylinder height config (blocks). */
    public static final int MIN_HEIGHT = 4;
    public static final int MAX_HEIGHT = 32;
    /**
     * placeLights turns height into layers by halving and then dividing by 4 with truncation: 4
     * gives 1 layer, 8 and 12 give 3 layers, 16 gives 5 and 32 gives 9.
     */
    public static final int HEIGHT_STEP = 4;

    // ── Energy balance ───────────────────────────────────────────────────────
    private static final double BASE_ENERGY_PER_TICK    = 1_250;
    /**
     * Cost is BASE + MAX × (range/48)² × (intensity/100)² × mode multiplier, so BASE is the floor
     * and range 48, 100 %, sphere with no upgrades costs 61,250 per tick.
     */
    private static final double MAX_ENERGY_PER_TICK     = 60_000;

    // Each energy upgrade reduces the energy cost by 2 % (max 8 upgrades = -16 %).
    private static final double ENERGY_SAVING_PER_UPGRADE = 0.02;
    /**
     * computeEnergyPerTick clamps the upgrade count to 0..8, so the upgrade factor never drops
     * below 0.84.
     */
    private static final int    MAX_ENERGY_UPGRADES        = 8;

    /**
     * Relative energy cost multiplier per light mode at the same range².
     */
    private static final double[] MODE_ENERGY_MULT = {
        1.00,  // MODE_SPHERE:   full 3D sphere
        0.30,  // MODE_DISC:     flat circle
        0.40,  // MODE_CONE:     directional cone
        0.60,  // MODE_DOME:     hemisphere
        0.50,  // MODE_CYLINDER: stacked discs
    };

    // ── Energy buffers ───────────────────────────────────────────────────────

    /** Below this level the lights are turned off (10 % of max buffer). */
    private static final double OFF_BUFFER_FRACTION = 0.10;

    /** Above this level the lights are turned on (50 % of max buffer). */
    private static final double ON_BUFFER_FRACTION  = 0.50;

    // ── State ────────────────────────────────────────────────────────────────
    private MachineEnergyContainer<MekaLightBlockEntity> energyContainer;

    /**
     * Set only by activateLights and deactivateLights. It decides whether onUpdateServer charges
     * energy and whether setters rebuild the shape, and m_142466_ rebuilds it from whether any
     * phantom positions were saved.
     */
    private boolean lightsActive = false;
    /**
     * The stored value is kept equal to !lightsActive after every update; clientUnderpowered
     * receives it through the container tracker, and isUnderpowered picks between the two by the
     * f_46443_ flag.
     */
    private boolean underpowered = false;
    private boolean clientUnderpowered = false;

    /**
     * Both defaults sit inside their allowed ranges and on their steps, so the first setter call
     * with the same value changes nothing.
     */
    private int lightRange     = MIN_RANGE;
    private int lightIntensity = MAX_INTENSITY;
    /** One of the MODE_* constants. */
    private int lightMode      = MODE_SPHERE;
    /** Cone aperture in degrees (the full angle of the cone). */
    private int coneAperture   = 45;
    /** Cone direction: 0=down, 1=up, 2=north, 3=south, 4=east, 5=west. */
    private int coneDirection  = CONE_DIR_DOWN;
    /** Cylinder height in blocks. */
    private int cylinderHeight = 8;

    /** Client-side snapshot for GUI display. */
    private FloatingLong clientDisplayEnergyPerTick = FloatingLong.ZERO;

    /** Tracked world positions of phantom light blocks currently placed. */
    private final Set<BlockPos> phantomLightPositions  = new HashSet<>();
    /**
     * Positions whose removal failed because the chunk wasn't loaded.
     * These are retried at the start of the next placeLights() or removeLights() call.
     */
    private final Set<BlockPos> pendingRemovalPositions = new HashSet<>();

    // ── Constructor ──────────────────────────────────────────────────────────

    public MekaLightBlockEntity(BlockPos pos, BlockState state) {
        // Registers side config for ENERGY and ITEM. On the ITEM side the upgrade slot is exposed
        // as input, the upgrade output slot as output, and both together as input/output, then
        // setDefaults applies. The ejector pushes items using the ITEM config.
        super(ModBlocks.MEKA_LIGHT, pos, state);
        configComponent = new TileComponentConfig(this, TransmissionType.ENERGY, TransmissionType.ITEM);
        configComponent.setupInputConfig(TransmissionType.ENERGY, energyContainer);
        ConfigInfo itemConfig = configComponent.getConfig(TransmissionType.ITEM);
        if (itemConfig != null) {
            itemConfig.addSlotInfo(DataType.INPUT,        new InventorySlotInfo(true,  false, getComponent().getUpgradeSlot()));
            itemConfig.addSlotInfo(DataType.OUTPUT,       new InventorySlotInfo(false, true,  getComponent().getUpgradeOutputSlot()));
            itemConfig.addSlotInfo(DataType.INPUT_OUTPUT, new InventorySlotInfo(true,  true,  getComponent().getUpgradeSlot(), getComponent().getUpgradeOutputSlot()));
            itemConfig.setDefaults();
        }
        ejectorComponent = new TileComponentEjector(this)
                .setOutputData(configComponent, TransmissionType.ITEM);
    }

    // ── Energy containers ────────────────────────────────────────────────────

    @NotNull
    protected IEnergyContainerHolder getInitialEnergyContainers(IContentsListener listener) {
        // Builds one input container whose per-side behaviour is resolved through getDirection and
        // getConfig. As a side effect it assigns the energyContainer field that onUpdateServer,
        // getEnergyContainer and the sustained-data methods read.
        EnergyContainerHelper builder = EnergyContainerHelper.forSideWithConfig(
                this::getDirection, this::getConfig);
        energyContainer = MachineEnergyContainer.input(this, listener);
        builder.addContainer(energyContainer);
        return builder.build();
    }

    // ── Server update ────────────────────────────────────────────────────────

    @Override
    protected void onUpdateServer() {
        // Nothing below runs when f_58857_ is null or its f_46443_ flag is set.
        super.onUpdateServer();
        if (f_58857_ == null || f_58857_.f_46443_) return;

        // Cost is recomputed on every call, so setting or upgrade changes apply from the next tick
        // without a cached value to refresh.
        FloatingLong              cost       = getEnergyPerTick();
        FloatingLong              capacity   = energyContainer.getMaxEnergy();
        // With a capacity of 100,000, lights go off when stored energy falls below 10,000 and come
        // on at 50,000 or more. Anywhere between, the current state is kept, which stops the
        // lights toggling on every tick near a single threshold.
        FloatingLong              offLevel   = capacity.multiply(OFF_BUFFER_FRACTION);
        FloatingLong              onLevel    = capacity.multiply(ON_BUFFER_FRACTION);

        if (lightsActive) {
            // Energy is taken only when the full cost is stored. A tick with less charges nothing,
            // and the lights stay lit until the check below turns them off.
            if (energyContainer.getEnergy().greaterOrEqual(cost)) {
                energyContainer.extract(cost, Action.EXECUTE, AutomationType.INTERNAL);
            }
            // The off check runs after extraction, so the tick that drains the buffer below 10 %
            // also turns the lights off.
            if (!energyContainer.getEnergy().greaterOrEqual(offLevel)) {
                deactivateLights();
            }
        } else {
            if (energyContainer.getEnergy().greaterOrEqual(onLevel)) {
                activateLights();
            }
        }

        // Runs every call, but setUnderpowered returns early unless the value changed.
        setUnderpowered(!lightsActive);
    }

    // ── Light management ─────────────────────────────────────────────────────

    private void activateLights() {
        // Keeps lightsActive, the getActive state and the world blocks in step; setActive is
        // called only when the state actually differs.
        lightsActive = true;
        if (!getActive()) setActive(true);
        applyLightState(true);
    }

    private void deactivateLights() {
        lightsActive = false;
        if (getActive()) setActive(false);
        applyLightState(false);
    }

    private void setUnderpowered(boolean value) {
        // Returning early on an unchanged value keeps m_6596_ from being called on every tick.
        if (underpowered == value) return;
        underpowered = value;
        m_6596_();
    }

    /**
     * Updates the block's own light level and places or removes the phantom light blocks
     * on a grid with {@link #PHANTOM_SPACING} spacing.
     */
    private void applyLightState(boolean active) {
        if (f_58857_ == null || f_58857_.f_46443_) return;

        if (active) {
            // The own block is rewritten only if its state has LIGHT_LEVEL and the value differs;
            // 100 % intensity targets level 15.
            int             targetLevel = lightLevelFor(lightIntensity);
            BlockState current   = m_58900_();
            if (current.m_61138_(MekaLightBlock.LIGHT_LEVEL)) {
                int currentEmission = current.m_61143_(MekaLightBlock.LIGHT_LEVEL);
                if (currentEmission != targetLevel) {
                    f_58857_.m_7731_(f_58858_,
                            current.m_61124_(MekaLightBlock.LIGHT_LEVEL, targetLevel), 3);
                }
            }
            // Phantom blocks are placed after the own block and use the same lightLevelFor level
            // through tryPlace.
            placeLights();
        } else {
            BlockState current = m_58900_();
            if (current.m_61138_(MekaLightBlock.LIGHT_LEVEL)
                    && current.m_61143_(MekaLightBlock.LIGHT_LEVEL) != 0) {
                // When turning off, the own level is set to 0 only if it is not already 0, then
                // every tracked phantom block is removed.
                f_58857_.m_7731_(f_58858_, current.m_61124_(MekaLightBlock.LIGHT_LEVEL, 0), 3);
            }
            removeLights();
        }
    }

    /**
     * Places phantom light blocks at PHANTOM_SPACING intervals within the configured range
     * and mode.
     */
    private void placeLights() {
        if (f_58857_ == null || f_58857_.f_46443_) return;

        Block  phantomBlock = ModBlocks.PHANTOM_LIGHT_BLOCK.get();
        // Squares are compared as long so large offsets cannot overflow. steps is a ceiling
        // division: range 48 gives (48+3)/4 = 12 steps, so offsets run from -48 to 48.
        long   rSq   = (long) lightRange * lightRange;
        int    steps = (lightRange + PHANTOM_SPACING - 1) / PHANTOM_SPACING;

        // Retry deferred removals, then rebuild the tracked set for this range and mode.
        flushPendingRemovals(phantomBlock);
        // Clearing drops tracking only: phantom blocks from a previous shape stay in the world
        // unless removeLights ran first, which is why the setters call removeLights before
        // applyLightState(true).
        phantomLightPositions.clear();

        switch (lightMode) {
            // All points lie at the block's own Y. For range 8, (4,4) has 32 ≤ 64 and is placed,
            // while (8,4) has 80 and is skipped; the origin is skipped because the light block
            // itself sits there.
            case MODE_DISC -> {
                for (int ix = -steps; ix <= steps; ix++) {
                    int dx = ix * PHANTOM_SPACING;
                    // A whole row is pruned once dx alone is already outside the radius.
                    if ((long) dx * dx > rSq) continue;
                    for (int iz = -steps; iz <= steps; iz++) {
                        int dz = iz * PHANTOM_SPACING;
                        if (dx == 0 && dz == 0) continue;
                        if ((long) dx * dx + (long) dz * dz <= rSq) {
                            tryPlace(f_58858_.m_7918_(dx, 0, dz), phantomBlock);
                        }
                    }
                }
            }
            case MODE_CONE -> {
                // For aperture 45: the half angle is 22.5° and tan² ≈ 0.1716. At h=4 and h=8 the
                // cross-section allows only the axis point. At h=12, maxPerp2 ≈ 24.7, so the four
                // ±4 neighbours (16) also fit, while diagonals (32) do not.
                double halfAngleRad = Math.toRadians(coneAperture / 2.0);
                double tan2 = Math.pow(Math.tan(halfAngleRad), 2);

                int ax, ay, az;          // axis components
                int p1x, p1y, p1z;      // perp vector 1 (unit, axis-aligned)
                int p2x, p2y, p2z;      // perp vector 2 (unit, axis-aligned)

                // Each direction gives a unit axis plus two perpendicular unit axes spanning the
                // cross-section. The default branch covers DOWN and any other value.
                switch (coneDirection) {
                    case CONE_DIR_UP    -> { ax=0;  ay=1;  az=0;   p1x=1; p1y=0; p1z=0; p2x=0; p2y=0; p2z=1; }
                    case CONE_DIR_NORTH -> { ax=0;  ay=0;  az=-1;  p1x=1; p1y=0; p1z=0; p2x=0; p2y=1; p2z=0; }
                    case CONE_DIR_SOUTH -> { ax=0;  ay=0;  az=1;   p1x=1; p1y=0; p1z=0; p2x=0; p2y=1; p2z=0; }
                    case CONE_DIR_EAST  -> { ax=1;  ay=0;  az=0;   p1x=0; p1y=1; p1z=0; p2x=0; p2y=0; p2z=1; }
                    case CONE_DIR_WEST  -> { ax=-1; ay=0;  az=0;   p1x=0; p1y=1; p1z=0; p2x=0; p2y=0; p2z=1; }
                    default             -> { ax=0;  ay=-1; az=0;   p1x=1; p1y=0; p1z=0; p2x=0; p2y=0; p2z=1; } // DOWN
                }

                // ia starts at 1, so the light's own position is never targeted. The cone's length
                // is limited along the axis by steps, and only the sideways spread is limited by
                // the angle, not by rSq.
                for (int ia = 1; ia <= steps; ia++) {
                    int h = ia * PHANTOM_SPACING;
                    double maxPerp2 = (double) h * h * tan2;
                    // hSteps only bounds the loops: at h=12 above, sqrt(24.7)/4 ≈ 1.24 gives 2,
                    // and the checks below filter the points.
                    int hSteps = (int) Math.ceil(Math.sqrt(maxPerp2) / PHANTOM_SPACING);
                    int bx = ax * h, by = ay * h, bz = az * h;

                    for (int ip = -hSteps; ip <= hSteps; ip++) {
                        int dp1 = ip * PHANTOM_SPACING;
                        double sq1 = (double) dp1 * dp1;
                        // If the first perpendicular offset alone is outside the circle, the whole
                        // row is skipped before the inner loop.
                        if (sq1 > maxPerp2) continue;
                        for (int iq = -hSteps; iq <= hSteps; iq++) {
                            int dp2 = iq * PHANTOM_SPACING;
                            if (sq1 + (double) dp2 * dp2 > maxPerp2) continue;
                            int dx = bx + dp1 * p1x + dp2 * p2x;
                            int dy = by + dp1 * p1y + dp2 * p2y;
                            int dz = bz + dp1 * p1z + dp2 * p2z;
                            tryPlace(f_58858_.m_7918_(dx, dy, dz), phantomBlock);
                        }
                    }
                }
            }
            case MODE_DOME -> {
                // Hemisphere — upward unless the cone direction is down.
                boolean upward = (coneDirection != CONE_DIR_DOWN);
                for (int iy = 0; iy <= steps; iy++) {
                    int dy = upward ? iy * PHANTOM_SPACING : -iy * PHANTOM_SPACING;
                    if ((long) dy * dy > rSq) continue;
                    for (int ix = -steps; ix <= steps; ix++) {
                        int dx = ix * PHANTOM_SPACING;
                        if ((long) dx * dx + (long) dy * dy > rSq) continue;
                        for (int iz = -steps; iz <= steps; iz++) {
                            int dz = iz * PHANTOM_SPACING;
                            if (dx == 0 && dy == 0 && dz == 0) continue;
                            if ((long) dx * dx + (long) dy * dy + (long) dz * dz <= rSq) {
                                tryPlace(f_58858_.m_7918_(dx, dy, dz), phantomBlock);
                            }
                        }
                    }
                }
            }
            case MODE_CYLINDER -> {
                // Horizontal disc at each Y step vertically within cylinder height.
                int halfCyl = cylinderHeight / 2;
                int vSteps  = halfCyl / PHANTOM_SPACING;
                for (int iy = -vSteps; iy <= vSteps; iy++) {
                    int dy = iy * PHANTOM_SPACING;
                    for (int ix = -steps; ix <= steps; ix++) {
                        int dx = ix * PHANTOM_SPACING;
                        if ((long) dx * dx > rSq) continue;
                        for (int iz = -steps; iz <= steps; iz++) {
                            int dz = iz * PHANTOM_SPACING;
                            if (dx == 0 && dy == 0 && dz == 0) continue;
                            if ((long) dx * dx + (long) dz * dz > rSq) continue;
                            tryPlace(f_58858_.m_7918_(dx, dy, dz), phantomBlock);
                        }
                    }
                }
            }
            // Pruning happens at each loop level. For range 8, the layers dy = ±8 contain only the
            // single points directly above and below, because any sideways step adds at least 16
            // to 64.
            case MODE_SPHERE -> {
                for (int iy = -steps; iy <= steps; iy++) {
                    int dy = iy * PHANTOM_SPACING;
                    if ((long) dy * dy > rSq) continue;
                    for (int ix = -steps; ix <= steps; ix++) {
                        int dx = ix * PHANTOM_SPACING;
                        if ((long) dx * dx + (long) dy * dy > rSq) continue;
                        for (int iz = -steps; iz <= steps; iz++) {
                            int dz = iz * PHANTOM_SPACING;
                            if (dx == 0 && dy == 0 && dz == 0) continue;
                            if ((long) dx * dx + (long) dy * dy + (long) dz * dz <= rSq) {
                                tryPlace(f_58858_.m_7918_(dx, dy, dz), phantomBlock);
                            }
                        }
                    }
                }
            }
            // A mode value outside the constants places nothing, but the tracked set has already
            // been cleared above.
            default -> { }
        }

        m_6596_();
        String modeStr = switch (lightMode) {
            case MODE_SPHERE    -> "Sphere";
            case MODE_DISC      -> "Disc";
            default             -> "Cone(" + coneAperture + "°)";
        };
        ModLog.debug("MekaLight @ {} placed {} phantom lights (range={}, spacing={}, mode={}).",
                f_58858_, phantomLightPositions.size(), lightRange, PHANTOM_SPACING, modeStr);
    }

    /**
     * Tries to place one phantom light block at {@code target}.
     * Skips targets in unloaded chunks (will not be tracked for later removal).
     * Only places when the existing block is air or is already a phantom light
     * (so we can update its emission in place).
     */
    private void tryPlace(BlockPos target, Block phantomBlock) {
        // Targets rejected by m_151570_ or m_46749_ are neither placed nor recorded.
        if (f_58857_.m_151570_(target))           return;
        if (!f_58857_.m_46749_(target))           return;
        // The level is recomputed from the current intensity on each call.
        int              lightLevel = lightLevelFor(lightIntensity);
        BlockState phantom    = phantomBlock.m_49966_()
                .m_61124_(MekaPhantomLightBlock.LIGHT_LEVEL, lightLevel);
        BlockState existing   = f_58857_.m_8055_(target);
        // An existing phantom block is rewritten only when its level differs, so intensity changes
        // update blocks in place. Removing the target from pending is needed because
        // flushPendingRemovals deletes any phantom block found at a pending position, which would
        // otherwise erase a block that is part of the new shape.
        if (existing.m_60713_(phantomBlock)) {
            if (existing.m_61143_(MekaPhantomLightBlock.LIGHT_LEVEL) != lightLevel) {
                f_58857_.m_7731_(target, phantom, 3);
            }
            phantomLightPositions.add(target);
            pendingRemovalPositions.remove(target);
        } else if (existing.m_60795_()) {
            f_58857_.m_7731_(target, phantom, 3);
            phantomLightPositions.add(target);
            pendingRemovalPositions.remove(target);
        }
        // Other blocks are left untouched — we do not track them.
    }

    /**
     * Converts user intensity (20–100 %) to a valid Minecraft light level (1–15).
     * Formula: {@code Math.round(intensity * 15 / 100)}, minimum 1.
     *
     * <pre>
     *   20 % →  3
     *   40 % →  6
     *   60 % →  9
     *   80 % → 12
     *  100 % → 15
     * </pre>
     */
    public static int lightLevelFor(int intensityPercent) {
        // Float arithmetic keeps the halves: 30 % gives 4.5, which rounds to 5, where integer
        // division would truncate to 4.
        return Math.max(1, Math.round(intensityPercent * 15f / 100f));
    }

    /** Retries removal of positions that were deferred because their chunk wasn't loaded. */
    private void flushPendingRemovals(Block phantomBlock) {
        // Positions that still fail m_46749_ stay queued. The others are cleared only if they
        // still hold a phantom block, and they leave the queue either way, so a position now
        // holding another block is dropped rather than retried.
        if (pendingRemovalPositions.isEmpty()) return;
        Iterator<BlockPos> it = pendingRemovalPositions.iterator();
        while (it.hasNext()) {
            BlockPos pos = it.next();
            if (!f_58857_.m_46749_(pos)) continue;
            if (f_58857_.m_8055_(pos).m_60713_(phantomBlock)) {
                f_58857_.m_7471_(pos, false);
            }
            it.remove();
        }
    }

    /**
     * Removes all tracked phantom light blocks from the world.
     * Positions in unloaded chunks are moved to {@link #pendingRemovalPositions}
     * and will be retried on a later call once the chunk is loaded.
     */
    public void removeLights() {
        // When the loop ends, phantomLightPositions is always empty, because each entry is either
        // removed from the world, moved to pending or dropped. The counters exist only for the log
        // line.
        if (f_58857_ == null || f_58857_.f_46443_) return;

        Block  phantomBlock = ModBlocks.PHANTOM_LIGHT_BLOCK.get();
        int    removed      = 0;
        int    skipped      = 0;

        // First handle positions deferred from a previous removal attempt.
        flushPendingRemovals(phantomBlock);

        for (Iterator<BlockPos> it = phantomLightPositions.iterator(); it.hasNext();) {
            BlockPos pos = it.next();
            // Moving the position to pending keeps it saved through m_183515_, so the block can
            // still be cleared by a later pass.
            if (!f_58857_.m_46749_(pos)) {
                // Chunk not in memory — defer so we can remove it when it reloads.
                pendingRemovalPositions.add(pos);
                it.remove();
                skipped++;
                continue;
            }
            if (f_58857_.m_8055_(pos).m_60713_(phantomBlock)) {
                f_58857_.m_7471_(pos, false);
                removed++;
            }
            // If it somehow became a different block, just stop tracking it.
            it.remove();
        }

        m_6596_();
        if (skipped > 0) {
            ModLog.debug("MekaLight @ {} removed {} phantom lights ({} in unloaded chunks, will retry).",
                    f_58858_, removed, skipped);
        } else {
            ModLog.debug("MekaLight @ {} removed {} phantom lights.", f_58858_, removed);
        }
    }

    // ── Energy formula ───────────────────────────────────────────────────────

    /**
     * Energy per operating tick for the given settings.
     *
     * @param range          light radius in blocks
     * @param intensity      intensity 0–100 (percentage)
     * @param mode           light mode (one of the MODE_* constants)
     * @param energyUpgrades number of installed energy upgrades
     */
    public static FloatingLong computeEnergyPerTick(int range, int intensity, int mode, int energyUpgrades) {
        // Example: range 8, intensity 100, sphere, 0 upgrades gives 1250 + 60000/36 ≈ 2916.67,
        // which rounds up to 2917. For range 24, intensity 60, disc and 4 upgrades: 60000 × 0.25 ×
        // 0.36 × 0.3 = 1620, plus 1250 is 2870, times 0.92 is 2640.4, which rounds up to 2641.
        double rangeFactor     = (double) range / MAX_RANGE;
        double intensityFactor = (double) intensity / MAX_INTENSITY;
        // The mode is clamped into the array, so a negative mode is charged as a sphere and one
        // above 4 as a cylinder.
        double modeMult        = MODE_ENERGY_MULT[Math.max(0, Math.min(MODE_ENERGY_MULT.length - 1, mode))];
        double upgradeFactor   = 1.0 - ENERGY_SAVING_PER_UPGRADE * Math.max(0, Math.min(MAX_ENERGY_UPGRADES, energyUpgrades));
        double rawEnergy       = BASE_ENERGY_PER_TICK
                + MAX_ENERGY_PER_TICK
                  * rangeFactor * rangeFactor
                  * intensityFactor * intensityFactor
                  * modeMult;
        return FloatingLong.createConst((long) Math.max(1, Math.ceil(rawEnergy * upgradeFactor)));
    }

    public FloatingLong getEnergyPerTick() {
        // The upgrade count is 0 when ENERGY upgrades are not supported, which leaves the upgrade
        // factor at 1.0.
        int energyUpgrades = this.supportsUpgrade(Upgrade.ENERGY)
                ? this.getComponent().getUpgrades(Upgrade.ENERGY) : 0;
        return computeEnergyPerTick(lightRange, lightIntensity, lightMode, energyUpgrades);
    }

    // ── Getters / Setters ────────────────────────────────────────────────────

    public int getLightRange()     { return lightRange; }
    /**
     * Snapping examples: 13/8 = 1.625 rounds to 2, giving 16; 12 gives 1.5, which rounds up to 16;
     * 100 gives 104 and clamps to 48; -5 gives -8 and clamps to 8.
     */
    public void setRange(int newRange) {
        // Quantize to nearest RANGE_STEP and clamp.
        int clamped = Math.round((float) newRange / RANGE_STEP) * RANGE_STEP;
        clamped = Math.max(MIN_RANGE, Math.min(MAX_RANGE, clamped));
        if (clamped != lightRange) {
            lightRange = clamped;
            m_6596_();
            sendUpdatePacket();
            // The shape is rebuilt only while lit, and removeLights must come first because
            // placeLights clears tracking without clearing blocks.
            if (lightsActive) { removeLights(); applyLightState(true); }
        }
    }

    public int getLightIntensity() { return lightIntensity; }
    /**
     * Snapping examples: 50 gives 2.5, which rounds to 3, so 60 %; 10 gives 0.5, which rounds to
     * 1, so 20 %.
     */
    public void setIntensity(int newIntensity) {
        // Quantize to nearest INTENSITY_STEP and clamp.
        int clamped = Math.round((float) newIntensity / INTENSITY_STEP) * INTENSITY_STEP;
        clamped = Math.max(MIN_INTENSITY, Math.min(MAX_INTENSITY, clamped));
        if (clamped != lightIntensity) {
            lightIntensity = clamped;
            m_6596_();
            sendUpdatePacket();
            if (lightsActive) { removeLights(); applyLightState(true); }
        }
    }

    public int getLightMode() { return lightMode; }
    public void setLightMode(int newMode) {
        // Out-of-range modes are clamped to 0 or 4 rather than wrapped, unlike cone directions.
        int clamped = Math.max(0, Math.min(MODE_COUNT - 1, newMode));
        if (clamped != lightMode) {
            lightMode = clamped;
            m_6596_();
            sendUpdatePacket();
            if (lightsActive) { removeLights(); applyLightState(true); }
        }
    }

    public int getConeAperture() { return coneAperture; }
    /**
     * Snapping examples: 50 gives 3.33, which rounds to 3, so 45°; 100 gives 105 and clamps to 90.
     * The shape is rebuilt only in CONE mode, the only mode that reads the aperture.
     */
    public void setConeAperture(int newAperture) {
        int clamped = Math.round((float) newAperture / APERTURE_STEP) * APERTURE_STEP;
        clamped = Math.max(MIN_APERTURE, Math.min(MAX_APERTURE, clamped));
        if (clamped != coneAperture) {
            coneAperture = clamped;
            m_6596_();
            sendUpdatePacket();
            if (lightsActive && lightMode == MODE_CONE) { removeLights(); applyLightState(true); }
        }
    }

    public int getConeDirection() { return coneDirection; }
    public void setConeDirection(int newDir) {
        // Values wrap in both directions: -1 gives ((-1 % 6) + 6) % 6 = 5 (west), and 7 gives 1
        // (up).
        int clamped = ((newDir % CONE_DIR_COUNT) + CONE_DIR_COUNT) % CONE_DIR_COUNT;
        if (clamped != coneDirection) {
            coneDirection = clamped;
            m_6596_();
            sendUpdatePacket();
            // DOME also reads the direction to pick its half, so it is rebuilt as well.
            if (lightsActive && (lightMode == MODE_CONE || lightMode == MODE_DOME)) {
                removeLights(); applyLightState(true);
            }
        }
    }

    public int getCylinderHeight() { return cylinderHeight; }
    public void setCylinderHeight(int newHeight) {
        // Snapping example: 10 gives 2.5, which rounds to 3, so 12. The shape is rebuilt only in
        // CYLINDER mode.
        int clamped = Math.round((float) newHeight / HEIGHT_STEP) * HEIGHT_STEP;
        clamped = Math.max(MIN_HEIGHT, Math.min(MAX_HEIGHT, clamped));
        if (clamped != cylinderHeight) {
            cylinderHeight = clamped;
            m_6596_();
            sendUpdatePacket();
            if (lightsActive && lightMode == MODE_CYLINDER) { removeLights(); applyLightState(true); }
        }
    }

    /**
     * Returns the container assigned in getInitialEnergyContainers.
     */
    public MachineEnergyContainer<MekaLightBlockEntity> getEnergyContainer() {
        return energyContainer;
    }

    // ── Sync (client ↔ server) ───────────────────────────────────────────────

    @Override
    @NotNull
    public CompoundTag getReducedUpdateTag() {
        // The update tag carries only the six settings, not energy or phantom positions, and
        // handleUpdateTag reads the same keys back.
        CompoundTag updateTag = super.getReducedUpdateTag();
        updateTag.m_128405_(NBT_LIGHT_RANGE,     lightRange);
        updateTag.m_128405_(NBT_LIGHT_INTENSITY, lightIntensity);
        updateTag.m_128405_(NBT_LIGHT_MODE,      lightMode);
        updateTag.m_128405_(NBT_CONE_APERTURE,   coneAperture);
        updateTag.m_128405_(NBT_CONE_DIRECTION,  coneDirection);
        updateTag.m_128405_(NBT_CYLINDER_HEIGHT, cylinderHeight);
        return updateTag;
    }

    @Override
    public void handleUpdateTag(@NotNull CompoundTag tag) {
        // Each key is optional, and values are copied as received without the clamping m_142466_
        // applies.
        super.handleUpdateTag(tag);
        if (tag.m_128441_(NBT_LIGHT_RANGE))     lightRange     = tag.m_128451_(NBT_LIGHT_RANGE);
        if (tag.m_128441_(NBT_LIGHT_INTENSITY)) lightIntensity = tag.m_128451_(NBT_LIGHT_INTENSITY);
        if (tag.m_128441_(NBT_LIGHT_MODE))      lightMode      = tag.m_128451_(NBT_LIGHT_MODE);
        if (tag.m_128441_(NBT_CONE_APERTURE))   coneAperture   = tag.m_128451_(NBT_CONE_APERTURE);
        if (tag.m_128441_(NBT_CONE_DIRECTION))  coneDirection  = tag.m_128451_(NBT_CONE_DIRECTION);
        if (tag.m_128441_(NBT_CYLINDER_HEIGHT)) cylinderHeight = tag.m_128451_(NBT_CYLINDER_HEIGHT);
    }

    // ── GUI sync ─────────────────────────────────────────────────────────────

    @Override
    public void addContainerTrackers(MekanismContainer container) {
        // The six settings are tracked both ways through their getters and field setters. Energy
        // per tick and the underpowered flag land in the client-only fields that
        // getClientDisplayEnergyPerTick and isUnderpowered return.
        super.addContainerTrackers(container);
        container.track(SyncableInt.create(this::getLightRange,     value -> lightRange     = value));
        container.track(SyncableInt.create(this::getLightIntensity, value -> lightIntensity = value));
        container.track(SyncableInt.create(this::getLightMode,       value -> lightMode       = value));
        container.track(SyncableInt.create(this::getConeAperture,    value -> coneAperture    = value));
        container.track(SyncableInt.create(this::getConeDirection,   value -> coneDirection   = value));
        container.track(SyncableInt.create(this::getCylinderHeight, value -> cylinderHeight = value));
        container.track(SyncableFloatingLong.create(this::getEnergyPerTick,                value -> clientDisplayEnergyPerTick = value));
        container.track(SyncableBoolean.create( this::isUnderpowered,      value -> clientUnderpowered = value));
    }

    /**
     * Holds ZERO until the container tracker delivers a value.
     */
    public FloatingLong getClientDisplayEnergyPerTick() { return clientDisplayEnergyPerTick; }
    public boolean      isUnderpowered()          { return f_58857_ != null && f_58857_.f_46443_ ? clientUnderpowered : underpowered; }

    // ── NBT persistence ──────────────────────────────────────────────────────

    @Override
    public void m_142466_(@NotNull CompoundTag tag) {
        // Each setting is clamped into its range but not snapped to its step, so a stored range of
        // 13 loads as 13 and 60 loads as 48. Missing keys keep the current values.
        super.m_142466_(tag);

        if (tag.m_128441_(NBT_LIGHT_RANGE)) {
            lightRange = Math.max(MIN_RANGE, Math.min(MAX_RANGE, tag.m_128451_(NBT_LIGHT_RANGE)));
        }
        if (tag.m_128441_(NBT_LIGHT_INTENSITY)) {
            lightIntensity = Math.max(MIN_INTENSITY, Math.min(MAX_INTENSITY, tag.m_128451_(NBT_LIGHT_INTENSITY)));
        }
        if (tag.m_128441_(NBT_LIGHT_MODE)) {
            lightMode = Math.max(0, Math.min(MODE_COUNT - 1, tag.m_128451_(NBT_LIGHT_MODE)));
        }
        if (tag.m_128441_(NBT_CONE_APERTURE)) {
            coneAperture = Math.max(MIN_APERTURE, Math.min(MAX_APERTURE, tag.m_128451_(NBT_CONE_APERTURE)));
        }
        if (tag.m_128441_(NBT_CONE_DIRECTION)) {
            coneDirection = Math.max(0, Math.min(CONE_DIR_COUNT - 1, tag.m_128451_(NBT_CONE_DIRECTION)));
        }
        if (tag.m_128441_(NBT_CYLINDER_HEIGHT)) {
            cylinderHeight = Math.max(MIN_HEIGHT, Math.min(MAX_HEIGHT, tag.m_128451_(NBT_CYLINDER_HEIGHT)));
        }

        // Migrate the legacy "Mode3D" boolean.
        if (!tag.m_128441_(NBT_LIGHT_MODE) && tag.m_128441_("Mode3D")) {
            // Runs only when no LightMode key exists, so a tag holding both keys keeps LightMode;
            // a true legacy value becomes sphere and false becomes disc.
            lightMode = tag.m_128471_("Mode3D") ? MODE_SPHERE : MODE_DISC;
        }

        // 9 = list tag, 4 = long tag
        if (tag.m_128425_(NBT_PHANTOM_LIGHTS, 9)) {
            // Each element is read as a LongTag and unpacked with BlockPos.m_122022_. The set is
            // replaced only when the key is present; otherwise earlier contents remain.
            ListTag list = tag.m_128437_(NBT_PHANTOM_LIGHTS, 4);
            phantomLightPositions.clear();
            for (int i = 0; i < list.size(); i++) {
                phantomLightPositions.add(BlockPos.m_122022_(((LongTag) list.get(i)).m_7046_()));
            }
        }

        if (tag.m_128425_(NBT_PENDING_REMOVAL, 9)) {
            ListTag list = tag.m_128437_(NBT_PENDING_REMOVAL, 4);
            pendingRemovalPositions.clear();
            for (int i = 0; i < list.size(); i++) {
                pendingRemovalPositions.add(BlockPos.m_122022_(((LongTag) list.get(i)).m_7046_()));
            }
        }

        // The lit state is inferred from saved phantom positions: a light saved while lit with
        // nothing placed loads as off and turns on again once the buffer reaches the on level.
        // Pending positions stay queued for the next place or remove pass.
        lightsActive = !phantomLightPositions.isEmpty();
        underpowered = !lightsActive;
    }

    @Override
    public void m_183515_(@NotNull CompoundTag tag) {
        // Writes the same keys m_142466_ reads, packing positions with m_121878_. Both lists are
        // always written, even when empty.
        super.m_183515_(tag);
        tag.m_128405_(NBT_LIGHT_RANGE,     lightRange);
        tag.m_128405_(NBT_LIGHT_INTENSITY, lightIntensity);
        tag.m_128405_(NBT_LIGHT_MODE,      lightMode);
        tag.m_128405_(NBT_CONE_APERTURE,   coneAperture);
        tag.m_128405_(NBT_CONE_DIRECTION,  coneDirection);
        tag.m_128405_(NBT_CYLINDER_HEIGHT, cylinderHeight);

        ListTag list = new ListTag();
        for (BlockPos pos : phantomLightPositions) {
            list.add(LongTag.m_128882_(pos.m_121878_()));
        }
        tag.m_128365_(NBT_PHANTOM_LIGHTS, list);

        // Save positions whose removal is still pending.
        ListTag pending = new ListTag();
        for (BlockPos pos : pendingRemovalPositions) {
            pending.add(LongTag.m_128882_(pos.m_121878_()));
        }
        tag.m_128365_(NBT_PENDING_REMOVAL, pending);
    }

    // ── ISustainedData ───────────────────────────────────────────────────────

    public void writeSustainedData(CompoundTag dataMap) {
        // Stores energy as a compound when the container exists, then the six settings and each
        // component's data. Phantom position sets are not part of this data.
        if (energyContainer != null) {
            dataMap.m_128365_(NBT_SUSTAINED_ENERGY, energyContainer.serializeNBT());
        }
        dataMap.m_128405_(NBT_LIGHT_RANGE,     lightRange);
        dataMap.m_128405_(NBT_LIGHT_INTENSITY, lightIntensity);
        dataMap.m_128405_(NBT_LIGHT_MODE,      lightMode);
        dataMap.m_128405_(NBT_CONE_APERTURE,   coneAperture);
        dataMap.m_128405_(NBT_CONE_DIRECTION,  coneDirection);
        dataMap.m_128405_(NBT_CYLINDER_HEIGHT, cylinderHeight);
        for (ITileComponent component : getComponents()) component.write(dataMap);
    }

    /**
     * Mirrors writeSustainedData with the same clamps as m_142466_, then calls markForSave so the
     * loaded values get saved.
     */
    public void readSustainedData(CompoundTag dataMap) {
        // 10 = compound tag
        if (energyContainer != null && dataMap.m_128425_(NBT_SUSTAINED_ENERGY, 10)) {
            energyContainer.deserializeNBT(dataMap.m_128469_(NBT_SUSTAINED_ENERGY));
        }
        if (dataMap.m_128441_(NBT_LIGHT_RANGE))     lightRange     = Math.max(MIN_RANGE,     Math.min(MAX_RANGE,     dataMap.m_128451_(NBT_LIGHT_RANGE)));
        if (dataMap.m_128441_(NBT_LIGHT_INTENSITY)) lightIntensity = Math.max(MIN_INTENSITY, Math.min(MAX_INTENSITY, dataMap.m_128451_(NBT_LIGHT_INTENSITY)));
        if (dataMap.m_128441_(NBT_LIGHT_MODE))      lightMode      = Math.max(0, Math.min(MODE_COUNT - 1, dataMap.m_128451_(NBT_LIGHT_MODE)));
        if (dataMap.m_128441_(NBT_CONE_APERTURE))   coneAperture   = Math.max(MIN_APERTURE, Math.min(MAX_APERTURE, dataMap.m_128451_(NBT_CONE_APERTURE)));
        if (dataMap.m_128441_(NBT_CONE_DIRECTION))  coneDirection  = Math.max(0, Math.min(CONE_DIR_COUNT - 1, dataMap.m_128451_(NBT_CONE_DIRECTION)));
        if (dataMap.m_128441_(NBT_CYLINDER_HEIGHT)) cylinderHeight = Math.max(MIN_HEIGHT,    Math.min(MAX_HEIGHT,    dataMap.m_128451_(NBT_CYLINDER_HEIGHT)));
        for (ITileComponent component : getComponents()) component.read(dataMap);
        markForSave();
    }

    /**
     * Returns an empty map, so no keys are remapped.
     */
    public Map<String, String> getTileDataRemap() {
        return Map.of();
    }
}
