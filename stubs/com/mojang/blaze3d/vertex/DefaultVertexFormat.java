// Stand-in for Mojang's DefaultVertexFormat (a plain host stand-in).
package com.mojang.blaze3d.vertex;

public final class DefaultVertexFormat {
    public static final VertexFormat f_85815_ = new VertexFormat("position_color");
}
