// Stand-in for Minecraft 1.20.1's ShaderInstance (a plain host stand-in): only a name, nothing is shaded.
package net.minecraft.client.renderer;

public record ShaderInstance(String name) {
}
