// Stand-in for Mojang's RenderSystem (a plain host stand-in): the calls only set state, nothing is drawn.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;

public final class RenderSystem {
    public static ShaderInstance shader;
    public static boolean blend, depthTest = true;
    public static float lineWidth = 1;

    public static void setShader(Supplier<ShaderInstance> supplier) { shader = supplier.get(); }
    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void defaultBlendFunc() { }
    public static void enableDepthTest() { depthTest = true; }
    public static void disableDepthTest() { depthTest = false; }
    public static void lineWidth(float width) { lineWidth = width; }
}
