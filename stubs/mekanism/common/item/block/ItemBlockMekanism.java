// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): the item of a Mekanism block.
package mekanism.common.item.block;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ItemBlockMekanism<BLOCK extends Block> extends BlockItem {
    public ItemBlockMekanism(BLOCK block, Item.Properties properties) {
        super(block, properties);
    }
}
