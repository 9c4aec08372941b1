// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): which configured
// types a tile ejects, and whether it takes input only on its input sides.
package mekanism.common.tile.component;

import java.util.EnumMap;
import java.util.Map;

import mekanism.common.lib.transmitter.TransmissionType;
import mekanism.common.tile.base.TileEntityMekanism;
import mekanism.common.tile.component.config.ConfigInfo;

import net.minecraft.nbt.CompoundTag;

public class TileComponentEjector implements ITileComponent {
    private static final String NBT_KEY = "componentEjector";
    private final Map<TransmissionType, ConfigInfo> outputs = new EnumMap<>(TransmissionType.class);
    private boolean strictInput;

    public TileComponentEjector(TileEntityMekanism tile) {
        tile.addComponent(this);
    }

    public TileComponentEjector setOutputData(TileComponentConfig config, TransmissionType... types) {
        for (TransmissionType type : types) {
            ConfigInfo info = config.getConfig(type);
            if (info != null) outputs.put(type, info);
        }
        return this;
    }

    @Override
    public void read(CompoundTag tag) {
        strictInput = tag.m_128469_(NBT_KEY).m_128471_("strictInput");
    }

    @Override
    public void write(CompoundTag tag) {
        CompoundTag saved = new CompoundTag();
        saved.m_128379_("strictInput", strictInput);
        tag.m_128365_(NBT_KEY, saved);
    }
}
