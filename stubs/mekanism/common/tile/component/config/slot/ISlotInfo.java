// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): what a data type's
// slots may do.
package mekanism.common.tile.component.config.slot;

public interface ISlotInfo {
    boolean canInput();

    boolean canOutput();
}
