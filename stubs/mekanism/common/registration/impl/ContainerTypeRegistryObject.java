// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): a registered menu type
// and the factory that makes its menu for a tile.
package mekanism.common.registration.impl;

import java.util.function.Supplier;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.registries.RegistryObject;

public class ContainerTypeRegistryObject<CONTAINER extends AbstractContainerMenu> implements Supplier<MenuType<CONTAINER>> {
    private final RegistryObject<MenuType<CONTAINER>> registryObject;
    private final Class<?> tileClass;
    private final ContainerTypeDeferredRegister.IMekanismContainerFactory<?, CONTAINER> factory;

    <TILE> ContainerTypeRegistryObject(RegistryObject<MenuType<CONTAINER>> registryObject, Class<TILE> tileClass,
                                       ContainerTypeDeferredRegister.IMekanismContainerFactory<TILE, CONTAINER> factory) {
        this.registryObject = registryObject;
        this.tileClass = tileClass;
        this.factory = factory;
    }

    @Override
    public MenuType<CONTAINER> get() {
        return registryObject.get();
    }

    @SuppressWarnings("unchecked")
    public CONTAINER create(int id, Inventory inventory, Object tile) {
        return ((ContainerTypeDeferredRegister.IMekanismContainerFactory<Object, CONTAINER>) factory)
                .create(id, inventory, tileClass.cast(tile));
    }
}
