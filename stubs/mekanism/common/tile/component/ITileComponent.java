// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): a part of a tile
// that saves itself.
package mekanism.common.tile.component;

import net.minecraft.nbt.CompoundTag;

public interface ITileComponent {
    void read(CompoundTag tag);

    void write(CompoundTag tag);
}
