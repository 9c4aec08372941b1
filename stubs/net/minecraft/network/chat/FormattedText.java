// Stand-in for Minecraft 1.20.1's FormattedText (a plain host stand-in).
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
