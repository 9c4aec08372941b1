// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): a menu with tracked
// values, synced each tick, and the player's inventory slots.
package mekanism.common.inventory.container;

import java.util.ArrayList;
import java.util.List;

import mekanism.common.inventory.container.sync.ISyncableData;
import mekanism.common.registration.impl.ContainerTypeRegistryObject;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class MekanismContainer extends AbstractContainerMenu {
    protected final Inventory inv;
    private final List<ISyncableData> trackedData = new ArrayList<>();

    protected MekanismContainer(ContainerTypeRegistryObject<?> type, int id, Inventory inv) {
        super(type.get(), id);
        this.inv = inv;
    }

    public void track(ISyncableData data) {
        trackedData.add(data);
    }

    @Override
    public void broadcastChanges() {
        trackedData.forEach(ISyncableData::sync);
    }

    protected int getInventoryYOffset() {
        return 84;
    }

    /** The player's main inventory (3 rows) and, 58 below its top, the hotbar. */
    protected void addSlots() {
        int yOffset = getInventoryYOffset();
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                addSlot(new Slot(inv, 9 + row * 9 + column, 8 + column * 18, yOffset + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            addSlot(new Slot(inv, column, 8 + column * 18, yOffset + 58));
        }
    }
}
