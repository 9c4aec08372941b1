// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): a widget placed
// relative to its screen's panel.
package mekanism.client.gui.element;

import mekanism.client.gui.GuiMekanism;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;

public abstract class GuiElement extends AbstractWidget {
    protected GuiElement(GuiMekanism<?> gui, int x, int y, int width, int height) {
        super(gui.getGuiLeft() + x, gui.getGuiTop() + y, width, height);
    }

    /** A raised box with a light top-left and a dark bottom-right edge. */
    protected void drawBox(GuiGraphics graphics, int fill) {
        graphics.m_280509_(x, y, x + width, y + height, 0xFF000000);
        graphics.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF555555);
        graphics.m_280509_(x + 1, y + 1, x + width - 2, y + height - 2, 0xFFFFFFFF);
        graphics.m_280509_(x + 2, y + 2, x + width - 2, y + height - 2, fill);
    }
}
