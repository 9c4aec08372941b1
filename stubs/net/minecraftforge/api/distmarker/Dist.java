// Stand-in for Forge 47's Dist (a plain host stand-in).
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
