// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): the side
// configuration of one transmission type: its data types' slots and the data type of each side.
package mekanism.common.tile.component.config;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

import mekanism.common.tile.component.config.slot.ISlotInfo;

public class ConfigInfo {
    private final Map<DataType, ISlotInfo> slotInfo = new EnumMap<>(DataType.class);
    private final DataType[] sides = new DataType[6];

    public ConfigInfo() {
        Arrays.fill(sides, DataType.NONE);
    }

    public void addSlotInfo(DataType dataType, ISlotInfo info) {
        slotInfo.put(dataType, info);
    }

    /** Each side takes the first data type that has slots. */
    public void setDefaults() {
        fill(slotInfo.isEmpty() ? DataType.NONE : slotInfo.keySet().iterator().next());
    }

    public void fill(DataType dataType) {
        Arrays.fill(sides, dataType);
    }

    public String write() {
        return String.join(",", Arrays.stream(sides).map(Enum::name).toList());
    }

    public void read(String saved) {
        String[] names = saved.split(",");
        for (int i = 0; i < sides.length && names.length == sides.length; i++) sides[i] = DataType.valueOf(names[i]);
    }
}
