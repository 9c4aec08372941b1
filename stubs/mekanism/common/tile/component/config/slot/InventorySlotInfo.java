// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): the inventory slots
// of a data type.
package mekanism.common.tile.component.config.slot;

import mekanism.api.inventory.IInventorySlot;

public class InventorySlotInfo implements ISlotInfo {
    public InventorySlotInfo(boolean canInput, boolean canOutput, IInventorySlot... slots) {
    }
}
