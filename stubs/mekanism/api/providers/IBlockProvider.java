// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): a block and its item.
package mekanism.api.providers;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public interface IBlockProvider extends ItemLike {
    Block getBlock();
}
