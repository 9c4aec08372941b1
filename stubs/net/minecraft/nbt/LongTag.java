// Stand-in for Minecraft 1.20.1's LongTag (a plain host stand-in).
package net.minecraft.nbt;

public record LongTag(long value) implements Tag {
    public static LongTag m_128882_(long value) {
        return new LongTag(value);
    }

    public long m_7046_() {
        return value;
    }

    @Override
    public int getId() {
        return 4;
    }
}
