// Stand-in for Minecraft 1.20.1's LevelChunk (a plain host stand-in): a 16x16 column of a level.
package net.minecraft.world.level.chunk;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public record LevelChunk(Level level, int chunkX, int chunkZ) {
    public Map<BlockPos, BlockEntity> m_62954_() {
        // A fresh copy, unlike the game's live map.
        Map<BlockPos, BlockEntity> inChunk = new LinkedHashMap<>();
        level.blockEntities().forEach((pos, blockEntity) -> {
            if (SectionPos.m_123171_(pos.m_123341_()) == chunkX && SectionPos.m_123171_(pos.m_123343_()) == chunkZ) {
                inChunk.put(pos, blockEntity);
            }
        });
        return inChunk;
    }
}
