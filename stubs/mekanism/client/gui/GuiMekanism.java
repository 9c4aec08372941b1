// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): a machine's screen.
// Init adds the GUI elements, then the slots; render draws the panel, the widgets, then the foreground text
// at the panel's origin.
package mekanism.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class GuiMekanism<CONTAINER extends AbstractContainerMenu> extends AbstractContainerScreen<CONTAINER> {
    protected boolean dynamicSlots;

    protected GuiMekanism(CONTAINER container, Inventory inv, Component title) {
        super(container, inv, title);
    }

    @Override
    protected void init() {
        super.init();
        addGuiElements();
        addSlots();
    }

    protected void addGuiElements() {
    }

    protected void addSlots() {
    }

    protected void drawForegroundText(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }

    public int getGuiLeft() {
        return leftPos;
    }

    public int getGuiTop() {
        return topPos;
    }

    public int titleTextColor() {
        return 0x404040;
    }

    public int screenTextColor() {
        return 0xFF3CFE9A;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        int right = leftPos + f_97726_, bottom = topPos + f_97727_;
        guiGraphics.m_280509_(leftPos, topPos, right, bottom, 0xFF000000);
        guiGraphics.m_280509_(leftPos + 1, topPos + 1, right - 1, bottom - 1, 0xFFFFFFFF);
        guiGraphics.m_280509_(leftPos + 2, topPos + 2, right - 1, bottom - 1, 0xFF555555);
        guiGraphics.m_280509_(leftPos + 2, topPos + 2, right - 2, bottom - 2, 0xFFC6C6C6);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        guiGraphics.translate(leftPos, topPos);
        drawForegroundText(guiGraphics, mouseX, mouseY);
        guiGraphics.translate(-leftPos, -topPos);
    }
}
