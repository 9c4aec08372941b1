// Stand-in for Jade 11's API (a plain host stand-in): the block looked at, its block
// entity and the server data filled for it.
package snownee.jade.api;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

public class BlockAccessor {
    private final Level level;
    private final BlockPos pos;
    private final CompoundTag serverData = new CompoundTag();

    public BlockAccessor(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public Block getBlock() {
        return level.m_8055_(pos).m_60734_();
    }

    public BlockEntity getBlockEntity() {
        return level.m_7702_(pos);
    }

    public CompoundTag getServerData() {
        return serverData;
    }
}
