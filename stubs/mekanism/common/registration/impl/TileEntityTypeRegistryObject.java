// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): a registered block
// entity type.
package mekanism.common.registration.impl;

import java.util.function.Supplier;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.RegistryObject;

public class TileEntityTypeRegistryObject<TILE extends BlockEntity> implements Supplier<BlockEntityType<TILE>> {
    private final RegistryObject<BlockEntityType<TILE>> registryObject;

    public TileEntityTypeRegistryObject(RegistryObject<BlockEntityType<TILE>> registryObject) {
        this.registryObject = registryObject;
    }

    @Override
    public BlockEntityType<TILE> get() {
        return registryObject.get();
    }
}
