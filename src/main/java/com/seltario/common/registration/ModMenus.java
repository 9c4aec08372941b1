package com.seltario.common.registration;

import com.seltario.common.content.tile.MekaLightBlockEntity;
import com.seltario.common.inventory.MekaLightMenu;

import mekanism.common.registration.impl.ContainerTypeDeferredRegister;
import mekanism.common.registration.impl.ContainerTypeRegistryObject;

import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Registro de menus (containers) del mod:
 * cada menu queda envuelto en un ContainerTypeRegistryObject que pasa por el
 * ContainerTypeDeferredRegister de Mekanism.
 */
public final class ModMenus {

    /**
     * Same "seltario" namespace as the block and block entity registers.
     */
    private static final ContainerTypeDeferredRegister MENUS =
            new ContainerTypeDeferredRegister("seltario");

    /**
     * Bound to MekaLightBlockEntity.class, so the menu is always built around that tile type
     * through the (containerId, Inventory, tile) constructor.
     */
    public static final ContainerTypeRegistryObject<MekaLightMenu> MEKA_LIGHT =
            MENUS.register("meka_light", MekaLightBlockEntity.class, MekaLightMenu::new);

    private ModMenus() {
    }

    /**
     * Without this call MEKA_LIGHT never resolves, and MekaLightMenu's super constructor receives
     * an unregistered type.
     */
    public static void register(IEventBus modBus) {
        MENUS.register(modBus);
    }
}
