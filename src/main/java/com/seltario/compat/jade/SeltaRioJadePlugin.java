/*
 * Exposes MekaLight energy and state in Jade tooltips through a single enum provider that runs on
 * both sides. On the server, appendServerData copies the energy per tick (as text), the active
 * flag and the underpowered flag from the block entity into a CompoundTag. On the client,
 * appendTooltip reads those keys back and either shows only an insufficient-energy warning or
 * shows usage and active/inactive lines. The writer and the reader must agree on the tag keys,
 * which is why both use the same constants.
 */
package com.seltario.compat.jade;

import com.seltario.common.content.block.MekaLightBlock;
import com.seltario.common.content.tile.MekaLightBlockEntity;

import mekanism.api.math.FloatingLong;
import mekanism.common.util.text.EnergyDisplay;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.api.config.IPluginConfig;

/**
 * Compatibilidad con Jade (Waila).
 * Muestra el consumo energetico por tick y el estado del MekaLight en la tooltip al apuntar.
 */
@WailaPlugin
public class SeltaRioJadePlugin implements IWailaPlugin {

    @Override
    public void register(IWailaCommonRegistration registration) {
        // The data provider is keyed to the block entity class, while the tooltip component below
        // is keyed to the block class; both point at the same INSTANCE.
        registration.registerBlockDataProvider(MekaLightProvider.INSTANCE, MekaLightBlockEntity.class);
    }

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.registerBlockComponent(MekaLightProvider.INSTANCE, MekaLightBlock.class);
    }

    /**
     * A single enum constant implements both interfaces, so the UID and tag names are shared by
     * the server writer and the client reader.
     */
    public enum MekaLightProvider implements IBlockComponentProvider, IServerDataProvider<BlockAccessor> {
        INSTANCE;

        private static final ResourceLocation UID =
                ResourceLocation.fromNamespaceAndPath("seltario", "meka_light");
        private static final String TAG_ENERGY = "MekaLightEnergyPerTick";
        private static final String TAG_ACTIVE = "MekaLightActive";
        private static final String TAG_UNDERPOWERED = "MekaLightUnderpowered";

        @Override
        public void appendServerData(CompoundTag data, BlockAccessor accessor) {
            // If the block entity is missing or of another type, nothing is written, and the
            // client's key-presence checks then add no lines.
            if (accessor.getBlockEntity() instanceof MekaLightBlockEntity tile) {
                // El FloatingLong se guarda como texto
                data.m_128359_(TAG_ENERGY, tile.getEnergyPerTick().toString());
                data.m_128379_(TAG_ACTIVE, tile.getActive());
                data.m_128379_(TAG_UNDERPOWERED, tile.isUnderpowered());
            }
        }

        @Override
        public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
            CompoundTag data = accessor.getServerData();
            boolean underpowered = data.m_128471_(TAG_UNDERPOWERED);

            // Example: underpowered with an energy value of 120 adds only the insufficient line;
            // the return below skips the usage and active lines.
            if (underpowered && data.m_128441_(TAG_ENERGY)) {
                // Parses the string written on the server back into a FloatingLong.
                FloatingLong perTick = FloatingLong.parseFloatingLong(data.m_128461_(TAG_ENERGY));
                // Sin energia suficiente — solo se muestra el aviso
                tooltip.add(Component.m_237110_("seltario.jade.insufficient",
                        EnergyDisplay.of(perTick).getTextComponent()));
                return;
            }

            // This is reached when the light is not underpowered, or when it is underpowered but
            // the energy key is missing.
            if (data.m_128441_(TAG_ENERGY)) {
                FloatingLong perTick = FloatingLong.parseFloatingLong(data.m_128461_(TAG_ENERGY));
                tooltip.add(Component.m_237110_("seltario.jade.usage",
                        EnergyDisplay.of(perTick).getTextComponent()));
            }
            if (data.m_128441_(TAG_ACTIVE)) {
                tooltip.add(Component.m_237115_(data.m_128471_(TAG_ACTIVE)
                        ? "seltario.jade.active" : "seltario.jade.inactive"));
            }
        }

        @Override
        public ResourceLocation getUid() {
            return UID;
        }
    }
}
