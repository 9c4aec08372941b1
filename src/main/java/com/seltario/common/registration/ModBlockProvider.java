package com.seltario.common.registration;

import java.util.function.Supplier;

import mekanism.api.providers.IBlockProvider;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Agrupa los suppliers de un bloque y de su item, implementando
 * IBlockProvider para ser compatible con APIs de Mekanism.
 *
 * getBlock()  → Block
 * m_5456_()   → Item
 */
public record ModBlockProvider(
        Supplier<? extends Block> blockSupplier,
        Supplier<? extends Item> itemSupplier
) implements IBlockProvider {

    /**
     * Each call reads the supplier again and nothing is cached, so this only works once the
     * registry entry behind it exists.
     */
    @Override
    public Block getBlock() {
        return blockSupplier.get();
    }

    @Override
    public Item m_5456_() {
        return itemSupplier.get();
    }
}
