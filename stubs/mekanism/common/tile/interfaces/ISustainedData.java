// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): a tile whose data its
// item keeps.
package mekanism.common.tile.interfaces;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;

public interface ISustainedData {
    void writeSustainedData(CompoundTag dataMap);

    void readSustainedData(CompoundTag dataMap);

    Map<String, String> getTileDataRemap();
}
