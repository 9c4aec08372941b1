// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): a trait of a block type.
package mekanism.common.block.attribute;

import net.minecraft.world.level.block.state.BlockBehaviour;

public interface Attribute {
    default void adjustProperties(BlockBehaviour.Properties properties) {
    }
}
