// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): the slots of a data
// type.
package mekanism.common.tile.component.config.slot;

public interface ISlotInfo {
}
