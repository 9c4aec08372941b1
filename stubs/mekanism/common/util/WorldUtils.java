// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): typed block entity look-up.
package mekanism.common.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class WorldUtils {
    private WorldUtils() {
    }

    /** The block entity at pos if it is loaded and of the class, else null. */
    public static <T extends BlockEntity> T getTileEntity(Class<T> type, BlockGetter level, BlockPos pos) {
        if (level instanceof Level world && !world.m_46749_(pos)) return null;
        BlockEntity blockEntity = level.m_7702_(pos);
        return type.isInstance(blockEntity) ? type.cast(blockEntity) : null;
    }
}
