package com.seltario;

import com.seltario.client.ClientBootstrap;
import com.seltario.common.CommonBootstrap;
import com.seltario.common.registration.ModBlockEntities;
import com.seltario.common.registration.ModBlocks;
import com.seltario.common.registration.ModMenus;
import com.seltario.network.ModNetwork;
import com.seltario.util.ModLog;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Mod entry point.
 *
 * Boot order:
 *   1. ModBlocks / ModBlockEntities / ModMenus register their content
 *      on the mod event bus, then the network channel is initialised.
 *   2. CommonBootstrap is initialised with the mod event bus.
 *   3. ClientBootstrap (only on physical client) registers the GUI factory.
 */
@Mod(SeltaRio.MOD_ID)
public final class SeltaRio {

    public static final String MOD_ID = "seltario";
    public static final String MOD_NAME = "SeltaRio";
    public static final String MEKANISM_MOD_ID = "mekanism";

    public SeltaRio() {
        ModLog.info("Bootstrapping {}.", MOD_NAME);

        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModBlocks.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModMenus.register(modEventBus);
        ModNetwork.init();

        // CommonBootstrap gets the same mod bus after all content registration, so anything it
        // subscribes there runs alongside the registrations above.
        CommonBootstrap.init(modEventBus);

        // The ClientBootstrap reference is only resolved when this branch runs, so a dedicated
        // server never loads client classes.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientBootstrap.init(modEventBus);
        }
    }
}
