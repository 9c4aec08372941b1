// Stand-in for Mojang's Tesselator (a plain host stand-in): "drawing" keeps the built vertices of the frame.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();

    private final BufferBuilder builder = new BufferBuilder();
    public final List<float[]> drawn = new ArrayList<>();

    public static Tesselator m_85913_() {
        return INSTANCE;
    }

    public BufferBuilder m_85915_() {
        return builder;
    }

    public void m_85914_() {
        drawn.addAll(builder.vertices);
        builder.vertices.clear();
    }
}
