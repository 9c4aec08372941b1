// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): the data map kept in
// an item stack's tag.
package mekanism.common.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public final class ItemDataUtils {
    public static final String DATA_ID = "mekData";

    private ItemDataUtils() {
    }

    public static CompoundTag getDataMap(ItemStack stack) {
        CompoundTag tag = stack.getOrCreateTag();
        if (!tag.m_128425_(DATA_ID, 10)) tag.m_128365_(DATA_ID, new CompoundTag());
        return tag.m_128469_(DATA_ID);
    }

    public static CompoundTag getDataMapIfPresent(ItemStack stack) {
        CompoundTag tag = stack.getTag();
        return tag != null && tag.m_128425_(DATA_ID, 10) ? tag.m_128469_(DATA_ID) : null;
    }
}
