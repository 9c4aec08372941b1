package com.seltario.common.inventory;

import com.seltario.common.content.tile.MekaLightBlockEntity;
import com.seltario.common.registration.ModMenus;

import mekanism.api.math.FloatingLong;
import mekanism.common.inventory.container.sync.SyncableBoolean;
import mekanism.common.inventory.container.sync.SyncableFloatingLong;
import mekanism.common.inventory.container.sync.SyncableInt;
import mekanism.common.inventory.container.tile.MekanismTileContainer;

import net.minecraft.world.entity.player.Inventory;

/**
 * Menu del bloque MekaLight.
 *
 * Sincroniza los parametros de configuracion, energia y estado underpowered
 * para que la GUI cliente pueda mostrarlos sin acceder directamente al BlockEntity.
 */
public class MekaLightMenu extends MekanismTileContainer<MekaLightBlockEntity> {

    /** Offset vertical del inventario del jugador en la GUI. */
    public static final int INVENTORY_Y_OFFSET = 172;

    // Campos cliente sincronizados desde el servidor
    private int clientLightRange = MekaLightBlockEntity.MIN_RANGE;
    /**
     * Defaults the GUI shows until the first server sync arrives; aperture and cylinder height
     * start from literals, not tile constants.
     */
    private int clientLightIntensity = MekaLightBlockEntity.MAX_INTENSITY;
    private int clientLightMode = MekaLightBlockEntity.MODE_SPHERE;
    private int clientConeAperture = 45;
    private int clientConeDirection = MekaLightBlockEntity.CONE_DIR_DOWN;
    private int clientCylinderHeight = 8;
    private FloatingLong clientEnergyPerTick = FloatingLong.ZERO;
    private boolean clientUnderpowered = false;

    /**
     * Built with the tile directly; the values read through the getters below come from the
     * syncables registered in addSlots.
     */
    public MekaLightMenu(int containerId, Inventory inv, MekaLightBlockEntity tile) {
        super(ModMenus.MEKA_LIGHT, containerId, inv, tile);
    }

    protected int getInventoryYOffset() {
        return INVENTORY_Y_OFFSET;
    }

    @Override
    protected void addSlots() {
        // The base container's slots and trackers are set up first, then this menu's trackers are
        // appended after them.
        super.addSlots();

        // Sync de enteros
        track(SyncableInt.create(() -> tile.getLightRange(),       v -> clientLightRange = v));
        // Client and server both run this method, so entries register in the same order on each
        // side; add or reorder them here only, never on one side.
        track(SyncableInt.create(() -> tile.getLightIntensity(),   v -> clientLightIntensity = v));
        track(SyncableInt.create(() -> tile.getLightMode(),        v -> clientLightMode = v));
        track(SyncableInt.create(() -> tile.getConeAperture(),     v -> clientConeAperture = v));
        track(SyncableInt.create(() -> tile.getConeDirection(),    v -> clientConeDirection = v));
        track(SyncableInt.create(() -> tile.getCylinderHeight(),   v -> clientCylinderHeight = v));

        // Sync de FloatingLong via Mekanism
        track(SyncableFloatingLong.create(() -> tile.getEnergyPerTick(), v -> clientEnergyPerTick = v));

        // Sync de booleano — usado por la GUI para mostrar el indicador underpowered
        track(SyncableBoolean.create(() -> tile.isUnderpowered(), v -> clientUnderpowered = v));
    }

    // -------------------------------------------------------------------------
    // Acceso de solo lectura para la GUI (salvo getTile, todos desde campos del cliente)
    // -------------------------------------------------------------------------
    public MekaLightBlockEntity getTile()              { return tile; }
    /**
     * Only as fresh as the last sync; before it these return the field defaults.
     */
    public int getLightRange()                         { return clientLightRange; }
    public int getLightIntensity()                     { return clientLightIntensity; }
    public int getLightMode()                          { return clientLightMode; }
    public int getConeAperture()                       { return clientConeAperture; }
    public int getConeDirection()                      { return clientConeDirection; }
    public int getCylinderHeight()                     { return clientCylinderHeight; }
    public FloatingLong getEnergyPerTick()             { return clientEnergyPerTick; }
    public boolean isUnderpowered()                    { return clientUnderpowered; }
}
