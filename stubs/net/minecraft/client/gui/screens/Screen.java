// Stand-in for Minecraft 1.20.1's Screen (a plain host stand-in): its widgets, painted and clicked in turn.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public Font f_96547_;
    public int width, height;
    protected final List<AbstractWidget> renderables = new ArrayList<>();

    /**
     * Drops the title, which Minecraft's screen keeps.
     */
    protected Screen(Component title) {
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.f_96547_ = minecraft.font;
        this.width = width;
        this.height = height;
        renderables.clear();
        init();
    }

    protected void init() {
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        renderables.add(widget);
        return widget;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : renderables) {
            widget.m_88315_(graphics, mouseX, mouseY, partialTick);
        }
    }

    /**
     * Minecraft's screen also focuses the widget that takes the click and starts dragging; this
     * stub does neither.
     */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : renderables) {
            if (widget.m_6375_(mouseX, mouseY, button)) return true;
        }
        return false;
    }
}
