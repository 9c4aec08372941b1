package com.seltario.common.registration;

import com.seltario.common.content.block.MekaLightBlock;
import com.seltario.common.content.block.MekaPhantomLightBlock;
import com.seltario.common.content.blocktype.MekaLightBlockTypes;

import mekanism.common.item.block.ItemBlockMekanism;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registro de bloques e items:
 *
 *  - BLOCKS  DeferredRegister para los bloques
 *  - ITEMS   DeferredRegister para los ItemBlocks (con ItemBlockMekanism)
 *  - MEKA_LIGHT  ModBlockProvider que empaqueta los RegistryObject del bloque y de su item
 *                y se usa en todo el codigo donde se necesita Block o Item
 *
 * Los Suppliers de ModBlockProvider resuelven en runtime.
 */
@SuppressWarnings("null")
public final class ModBlocks {

    /**
     * Shares the "seltario" namespace with ITEMS, so the block and its item both use the id
     * "meka_light".
     */
    private static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "seltario");

    /**
     * Only the MekaLight gets an item here; the phantom light block in BLOCKS has no item entry.
     */
    private static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "seltario");

    // Block registry object
    public static final RegistryObject<MekaLightBlock> MEKA_LIGHT_BLOCK =
            BLOCKS.register("meka_light", () -> new MekaLightBlock(MekaLightBlockTypes.MEKA_LIGHT));

    // Item registry object — ItemBlockMekanism, apilable hasta 1
    public static final RegistryObject<ItemBlockMekanism<MekaLightBlock>> MEKA_LIGHT_ITEM =
            ITEMS.register("meka_light",
                    () -> new ItemBlockMekanism<>(MEKA_LIGHT_BLOCK.get(),
                            new Item.Properties().m_41487_(1)));

    /**
     * Provider que agrupa el Block y el Item del MekaLight.
     * Usar MEKA_LIGHT como IBlockProvider en todos los APIs que acepten IBlockProvider,
     * resolviendo Block via getBlock() y Item via m_5456_().
     */
    @SuppressWarnings("null")
    public static final ModBlockProvider MEKA_LIGHT =
            new ModBlockProvider(MEKA_LIGHT_BLOCK::get, MEKA_LIGHT_ITEM::get);

    // ── Bloque de luz fantasma ───────
    public static final RegistryObject<MekaPhantomLightBlock> PHANTOM_LIGHT_BLOCK =
            BLOCKS.register("meka_phantom_light", MekaPhantomLightBlock::new);

    private ModBlocks() {
    }

    /**
     * Both registers must be attached. The item supplier calls MEKA_LIGHT_BLOCK.get(), so without
     * BLOCKS the item cannot be built, and MEKA_LIGHT's suppliers fail on use.
     */
    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
    }
}
