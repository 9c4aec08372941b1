/*
 * Loads the mod once through Start.load and checks what it registers under its mod id: the two
 * blocks, in order, and the light's item, block-entity type and menu type. It also checks the six
 * packet types on the network channel and the single item in the functional-blocks creative tab.
 */
package com.seltario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.seltario.common.registration.ModBlockEntities;
import com.seltario.common.registration.ModBlocks;
import com.seltario.common.registration.ModMenus;
import com.seltario.network.ModNetwork;
import com.seltario.network.packet.C2SSetAperturePacket;
import com.seltario.network.packet.C2SSetDirectionPacket;
import com.seltario.network.packet.C2SSetHeightPacket;
import com.seltario.network.packet.C2SSetIntensityPacket;
import com.seltario.network.packet.C2SSetModePacket;
import com.seltario.network.packet.C2SSetRangePacket;

import example.Start;

import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class SeltaRioLoadingTest {

    @Test
    void theModLoadsAndRegistersItsContent() {
        // Loading comes first because every assertion below reads the registries it fills.
        Start.load();
        ResourceLocation light = new ResourceLocation(SeltaRio.MOD_ID, "meka_light");
        ResourceLocation phantom = new ResourceLocation(SeltaRio.MOD_ID, "meka_phantom_light");

        // Comparing the ordered key list fixes both the count and the order: exactly two blocks,
        // the light before the phantom light.
        assertEquals(List.of(light, phantom), List.copyOf(ForgeRegistries.BLOCKS.getEntries().keySet()));
        assertSame(ModBlocks.MEKA_LIGHT_BLOCK.get(), ForgeRegistries.BLOCKS.getEntries().get(light));
        assertSame(ModBlocks.PHANTOM_LIGHT_BLOCK.get(), ForgeRegistries.BLOCKS.getEntries().get(phantom));
        assertSame(ModBlocks.MEKA_LIGHT_ITEM.get(), ForgeRegistries.ITEMS.getEntries().get(light));
        // The block's own item lookup must give back the very item registered under the light's
        // name.
        assertSame(ModBlocks.MEKA_LIGHT_ITEM.get(), ModBlocks.MEKA_LIGHT.getBlock().m_5456_());
        assertSame(ModBlockEntities.MEKA_LIGHT.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.getEntries().get(light));
        assertSame(ModMenus.MEKA_LIGHT.get(), ForgeRegistries.MENU_TYPES.getEntries().get(light));
        // The channel's message map must hold exactly these six packet classes; Set equality
        // ignores the order they were registered in.
        assertEquals(Set.of(C2SSetRangePacket.class, C2SSetIntensityPacket.class, C2SSetModePacket.class,
                C2SSetAperturePacket.class, C2SSetDirectionPacket.class, C2SSetHeightPacket.class),
                ModNetwork.CHANNEL.messages.keySet());
        // Only items are compared, not stack counts, and the tab must hold exactly one entry, the
        // light's item.
        assertEquals(List.of(ModBlocks.MEKA_LIGHT_ITEM.get()),
                Start.FUNCTIONAL_BLOCKS.entries.stream().map(stack -> stack.getItem()).toList());
    }
}
