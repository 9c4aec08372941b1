// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): the side
// configuration of a tile, by transmission type.
package mekanism.common.tile.component;

import java.util.EnumMap;
import java.util.Map;

import mekanism.common.lib.transmitter.TransmissionType;
import mekanism.common.tile.base.TileEntityMekanism;
import mekanism.common.tile.component.config.ConfigInfo;
import mekanism.common.tile.component.config.DataType;
import mekanism.common.tile.component.config.slot.ISlotInfo;

import net.minecraft.nbt.CompoundTag;

public class TileComponentConfig implements ITileComponent {
    private static final String NBT_KEY = "componentConfig";
    private final Map<TransmissionType, ConfigInfo> configInfo = new EnumMap<>(TransmissionType.class);

    public TileComponentConfig(TileEntityMekanism tile, TransmissionType... types) {
        for (TransmissionType type : types) configInfo.put(type, new ConfigInfo());
        tile.addComponent(this);
    }

    public ConfigInfo getConfig(TransmissionType type) {
        return configInfo.get(type);
    }

    /** Every side of the type takes the container in. */
    public void setupInputConfig(TransmissionType type, Object container) {
        ConfigInfo config = getConfig(type);
        if (config == null) return;
        config.addSlotInfo(DataType.INPUT, new ISlotInfo() {
            @Override
            public boolean canInput() {
                return true;
            }

            @Override
            public boolean canOutput() {
                return false;
            }
        });
        config.fill(DataType.INPUT);
    }

    @Override
    public void read(CompoundTag tag) {
        CompoundTag saved = tag.m_128469_(NBT_KEY);
        configInfo.forEach((type, config) -> {
            if (saved.m_128441_(type.name())) config.read(saved.m_128461_(type.name()));
        });
    }

    @Override
    public void write(CompoundTag tag) {
        CompoundTag saved = new CompoundTag();
        configInfo.forEach((type, config) -> saved.m_128359_(type.name(), config.write()));
        tag.m_128365_(NBT_KEY, saved);
    }
}
