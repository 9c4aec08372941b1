package com.seltario.common.registration;

import com.seltario.common.content.tile.MekaLightBlockEntity;

import mekanism.common.registration.impl.TileEntityTypeRegistryObject;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

// ── TileEntityTypeRegistryObject en vez de RegistryObject<BlockEntityType<?>> ─
// El tipo se registra en un DeferredRegister de Forge y se envuelve en el
// TileEntityTypeRegistryObject de Mekanism.
@SuppressWarnings("null")
public final class ModBlockEntities {

    /**
     * Uses the same "seltario" namespace as the block, item and menu registers.
     */
    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "seltario");

    // Type-safe wrapper de Mekanism alrededor del RegistryObject del tipo
    public static final TileEntityTypeRegistryObject<MekaLightBlockEntity> MEKA_LIGHT =
            new TileEntityTypeRegistryObject<>(BLOCK_ENTITY_TYPES.register("meka_light",
                    () -> BlockEntityType.Builder
                            .m_155273_(MekaLightBlockEntity::new, ModBlocks.MEKA_LIGHT.getBlock())
                            .m_58966_(null)));

    private ModBlockEntities() {
    }

    /**
     * Must be attached to the mod bus, or MEKA_LIGHT never holds a registered type and its
     * factory, which reads ModBlocks.MEKA_LIGHT.getBlock(), never runs.
     */
    public static void register(IEventBus modBus) {
        BLOCK_ENTITY_TYPES.register(modBus);
    }
}
