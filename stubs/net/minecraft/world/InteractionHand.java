// Stand-in for Minecraft 1.20.1's InteractionHand (a plain host stand-in).
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND
}
