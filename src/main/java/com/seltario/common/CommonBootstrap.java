/*
 * Registers the shared event handlers once: the creative-tab listener on the given mod bus and a
 * CommonEvents instance on the global Forge bus.
 */
package com.seltario.common;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;

public final class CommonBootstrap {

    private static boolean initialized = false;

    private CommonBootstrap() {
    }

    public static void init(IEventBus modEventBus) {
        // Repeat calls return early, so no handler is registered twice.
        if (initialized) {
            return;
        }
        initialized = true;

        modEventBus.addListener(CommonEvents::onBuildCreativeTabContents);
        MinecraftForge.EVENT_BUS.register(new CommonEvents());
    }
}
