package com.seltario.client;

import com.seltario.client.screen.MekaLightScreen;
import com.seltario.common.registration.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client-only wiring. Only initialised when running on the physical client,
 * so the dedicated server never sees client classes.
 *
 * Currently registers the {@link MekaLightScreen} factory on
 * {@link com.seltario.common.registration.ModMenus#MEKA_LIGHT}.
 */
public final class ClientBootstrap {

    private static boolean initialized;

    private ClientBootstrap() {
    }

    public static void init(IEventBus modEventBus) {
        // Repeated calls do nothing, so the setup listener is added once and the screen factory is
        // not queued twice.
        if (initialized) {
            return;
        }
        initialized = true;
        modEventBus.addListener(ClientBootstrap::onClientSetup);
    }

    private static void onClientSetup(FMLClientSetupEvent event) {
        // Setup listeners may run off the main thread, so the call is deferred with enqueueWork.
        // MEKA_LIGHT.get() is read here because registration has finished by setup time.
        event.enqueueWork(() -> MenuScreens.m_96206_(
                ModMenus.MEKA_LIGHT.get(),
                (menu, inventory, name) -> new MekaLightScreen(menu, inventory, name)
        ));
    }
}
