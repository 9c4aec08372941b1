// Stand-in for Minecraft 1.20.1's ListTag (a plain host stand-in).
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public int getId() {
        return 9;
    }
}
