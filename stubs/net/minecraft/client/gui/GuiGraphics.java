// Stand-in for Minecraft 1.20.1's GuiGraphics (a plain host stand-in): paints into a BufferedImage.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final Graphics2D graphics;

    public GuiGraphics(BufferedImage image, int scale) {
        graphics = image.createGraphics();
        graphics.scale(scale, scale);
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    /** Moves the origin, as the pose stack's translation does. */
    public void translate(int dx, int dy) {
        graphics.translate(dx, dy);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        graphics.setColor(new Color(argb, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** A color without alpha is drawn opaque, as Minecraft does. */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        graphics.setFont(font.awtFont);
        if (shadow) {
            graphics.setColor(new Color((color & 0xFCFCFC) >> 2 | color & 0xFF000000, true));
            graphics.drawString(text.getString(), x + 1, y + 8);
        }
        graphics.setColor(new Color(color, true));
        graphics.drawString(text.getString(), x, y + 7);
        return x + font.m_92852_(text);
    }

    /**
     * This stub draws a flat box with one border line along the top at a fixed offset; Minecraft's
     * tooltip has a full gradient frame and is moved to stay on screen.
     */
    public void m_280557_(Font font, Component text, int x, int y) {
        int width = font.m_92852_(text);
        m_280509_(x + 9, y - 15, x + width + 15, y - 1, 0xF0100010);
        m_280509_(x + 9, y - 15, x + width + 15, y - 14, 0xFF5000FF);
        m_280614_(font, text, x + 12, y - 12, 0xFFFFFF, false);
    }
}
