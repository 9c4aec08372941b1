// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): kinds of slot.
package mekanism.client.gui.element.slot;

public enum SlotType {
    NORMAL
}
