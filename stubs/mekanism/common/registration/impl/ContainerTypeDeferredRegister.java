// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): registers menu types
// in Forge's menu registry.
package mekanism.common.registration.impl;

import mekanism.common.inventory.container.tile.MekanismTileContainer;
import mekanism.common.tile.base.TileEntityMekanism;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ContainerTypeDeferredRegister {
    private final DeferredRegister<MenuType<?>> register;

    public ContainerTypeDeferredRegister(String modid) {
        register = DeferredRegister.create(ForgeRegistries.MENU_TYPES, modid);
    }

    public <TILE extends TileEntityMekanism, CONTAINER extends MekanismTileContainer<TILE>> ContainerTypeRegistryObject<CONTAINER> register(
            String name, Class<TILE> tileClass, IMekanismContainerFactory<TILE, CONTAINER> factory) {
        // Unlike Mekanism, whose menu type rebuilds the menu from a tile position sent to the
        // client, this type holds no factory.
        return new ContainerTypeRegistryObject<>(register.<MenuType<CONTAINER>>register(name, MenuType::new), tileClass, factory);
    }

    public void register(IEventBus bus) {
        register.register(bus);
    }

    @FunctionalInterface
    public interface IMekanismContainerFactory<TILE, CONTAINER> {
        CONTAINER create(int id, Inventory inventory, TILE tile);
    }
}
