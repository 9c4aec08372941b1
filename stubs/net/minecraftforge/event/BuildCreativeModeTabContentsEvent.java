// Stand-in for Forge 47's BuildCreativeModeTabContentsEvent (a plain host stand-in): one tab's items.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceLocation tabKey;
    public final List<ItemStack> entries = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(ResourceLocation tabKey) {
        this.tabKey = tabKey;
    }

    /**
     * Gives a ResourceLocation here, while Forge's event gives the tab's ResourceKey.
     */
    public ResourceLocation getTabKey() {
        return tabKey;
    }

    public void m_246326_(ItemLike item) {
        entries.add(new ItemStack(item));
    }
}
