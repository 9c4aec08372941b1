// Stand-in for Minecraft 1.20.1's Camera (a plain host stand-in).
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public record Camera(Vec3 position) {
    public Vec3 m_90583_() {
        return position;
    }
}
