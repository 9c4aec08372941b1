// Stand-in for Mojang's BufferBuilder (a plain host stand-in): keeps each vertex (x, y, z with the pose
// applied, then r, g, b, a) so that a run can read back what was drawn.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder {
    final List<float[]> vertices = new ArrayList<>();
    private float[] vertex;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        vertices.clear();
    }

    public BufferBuilder m_252986_(Matrix4f pose, float x, float y, float z) {
        Vector3f position = pose.transformPosition(new Vector3f(x, y, z));
        vertex = new float[] {position.x, position.y, position.z, 0, 0, 0, 0};
        return this;
    }

    public BufferBuilder m_85950_(float r, float g, float b, float a) {
        vertex[3] = r;
        vertex[4] = g;
        vertex[5] = b;
        vertex[6] = a;
        return this;
    }

    public void m_5752_() {
        vertices.add(vertex);
    }
}
