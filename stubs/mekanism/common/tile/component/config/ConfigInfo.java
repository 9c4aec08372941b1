// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): the side
// configuration of one transmission type, which this replacement takes and keeps nothing of.
package mekanism.common.tile.component.config;

import mekanism.common.tile.component.config.slot.ISlotInfo;

public class ConfigInfo {
    public void addSlotInfo(DataType dataType, ISlotInfo info) {
    }

    public void setDefaults() {
    }
}
