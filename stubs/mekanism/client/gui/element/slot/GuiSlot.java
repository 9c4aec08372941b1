// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): an 18x18 slot.
package mekanism.client.gui.element.slot;

import mekanism.client.gui.GuiMekanism;
import mekanism.client.gui.element.GuiElement;

import net.minecraft.client.gui.GuiGraphics;

public class GuiSlot extends GuiElement {
    public GuiSlot(SlotType type, GuiMekanism<?> gui, int x, int y) {
        super(gui, x, y, 18, 18);
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280509_(x, y, x + 18, y + 18, 0xFF373737);
        graphics.m_280509_(x + 1, y + 1, x + 18, y + 18, 0xFFFFFFFF);
        graphics.m_280509_(x + 1, y + 1, x + 17, y + 17, 0xFF8B8B8B);
    }
}
