// Stand-in for Minecraft 1.20.1's ChunkSource (a plain host stand-in).
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.Level;

public record ChunkSource(Level level) {
    public LevelChunk m_62227_(int chunkX, int chunkZ, boolean load) {
        return load || level.isChunkLoaded(chunkX, chunkZ) ? new LevelChunk(level, chunkX, chunkZ) : null;
    }
}
