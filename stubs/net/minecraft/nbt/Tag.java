// Stand-in for Minecraft 1.20.1's NBT Tag (a plain host stand-in): a value with a type id.
package net.minecraft.nbt;

public interface Tag {
    int getId();
}
