// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): an inventory slot.
package mekanism.api.inventory;

public interface IInventorySlot {
}
