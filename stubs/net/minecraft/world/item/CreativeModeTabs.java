// Stand-in for Minecraft 1.20.1's CreativeModeTabs (a plain host stand-in): the tabs' keys.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    public static final ResourceLocation f_256791_ = new ResourceLocation("minecraft", "functional_blocks");
}
