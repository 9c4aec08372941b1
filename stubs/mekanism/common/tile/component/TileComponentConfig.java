// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): the side
// configuration of a tile, by transmission type.
package mekanism.common.tile.component;

import java.util.EnumMap;
import java.util.Map;

import mekanism.common.lib.transmitter.TransmissionType;
import mekanism.common.tile.base.TileEntityMekanism;
import mekanism.common.tile.component.config.ConfigInfo;

public class TileComponentConfig {
    private final Map<TransmissionType, ConfigInfo> configInfo = new EnumMap<>(TransmissionType.class);

    public TileComponentConfig(TileEntityMekanism tile, TransmissionType... types) {
        for (TransmissionType type : types) configInfo.put(type, new ConfigInfo());
    }

    public ConfigInfo getConfig(TransmissionType type) {
        return configInfo.get(type);
    }

    public void setupInputConfig(TransmissionType type, Object container) {
    }
}
