/*
 * Adds the light block's item to one creative tab when the tab-contents event fires for that tab
 * key; other tabs are left unchanged.
 */
package com.seltario.common;

import com.seltario.common.registration.ModBlocks;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;

public final class CommonEvents {

    public static void onBuildCreativeTabContents(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.f_256791_) {
            event.m_246326_(ModBlocks.MEKA_LIGHT_ITEM.get());
        }
    }
}
