// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): a slot drawn by its
// GUI element rather than as a plain slot.
package mekanism.common.inventory.container.slot;

public interface IVirtualSlot {
}
