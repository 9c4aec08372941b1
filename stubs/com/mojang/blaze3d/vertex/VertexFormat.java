// Stand-in for Mojang's VertexFormat (a plain host stand-in).
package com.mojang.blaze3d.vertex;

public record VertexFormat(String name) {
    public enum Mode {
        /**
         * Only DEBUG_LINES here; Mojang's Mode has more kinds, such as QUADS.
         */
        DEBUG_LINES
    }
}
