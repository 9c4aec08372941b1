// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): a machine with side
// configuration and an ejector.
package mekanism.common.tile.prefab;

import mekanism.api.providers.IBlockProvider;
import mekanism.common.tile.base.TileEntityMekanism;
import mekanism.common.tile.component.TileComponentConfig;
import mekanism.common.tile.component.TileComponentEjector;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public abstract class TileEntityConfigurableMachine extends TileEntityMekanism {
    protected TileComponentConfig configComponent;
    protected TileComponentEjector ejectorComponent;

    public TileEntityConfigurableMachine(IBlockProvider blockProvider, BlockPos pos, BlockState state) {
        super(blockProvider, pos, state);
    }

    public TileComponentConfig getConfig() {
        return configComponent;
    }
}
