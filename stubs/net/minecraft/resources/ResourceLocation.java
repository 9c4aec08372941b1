// Stand-in for Minecraft's ResourceLocation (a plain host stand-in): namespace:path.
package net.minecraft.resources;

/**
 * Unlike Minecraft's, nothing checks the characters of namespace or path here.
 */
public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
