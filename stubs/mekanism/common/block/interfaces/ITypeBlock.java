// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): a block of a block type.
package mekanism.common.block.interfaces;

import mekanism.common.content.blocktype.BlockType;

public interface ITypeBlock {
    BlockType getType();
}
