// Stand-in for Minecraft 1.20.1's FriendlyByteBuf (a plain host stand-in): a byte buffer written, then read.
package net.minecraft.network;

import java.nio.ByteBuffer;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    /**
     * Fixed at 1024 bytes, where Minecraft's buffer grows; writing past it throws.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(1024);
    private int readIndex;

    public FriendlyByteBuf writeInt(int value) {
        bytes.putInt(value);
        return this;
    }

    public int readInt() {
        int value = bytes.getInt(readIndex);
        readIndex += 4;
        return value;
    }

    public FriendlyByteBuf m_130064_(BlockPos pos) {
        bytes.putLong(pos.m_121878_());
        return this;
    }

    public BlockPos m_130135_() {
        long packed = bytes.getLong(readIndex);
        readIndex += 8;
        return BlockPos.m_122022_(packed);
    }
}
