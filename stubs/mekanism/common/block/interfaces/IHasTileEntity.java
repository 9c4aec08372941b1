// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): a block whose block
// entity comes from its tile type.
package mekanism.common.block.interfaces;

import mekanism.common.registration.impl.TileEntityTypeRegistryObject;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public interface IHasTileEntity<TILE extends BlockEntity> extends EntityBlock {
    TileEntityTypeRegistryObject<? extends TILE> getTileType();

    @Override
    default BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return getTileType().get().create(pos, state);
    }
}
