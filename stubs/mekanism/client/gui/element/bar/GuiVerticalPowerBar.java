// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): a bar filled from the
// bottom by the share of the container's capacity that is stored.
package mekanism.client.gui.element.bar;

import mekanism.client.gui.GuiMekanism;
import mekanism.client.gui.element.GuiElement;
import mekanism.common.capabilities.energy.MachineEnergyContainer;

import net.minecraft.client.gui.GuiGraphics;

public class GuiVerticalPowerBar extends GuiElement {
    private final MachineEnergyContainer<?> container;

    public GuiVerticalPowerBar(GuiMekanism<?> gui, MachineEnergyContainer<?> container, int x, int y) {
        super(gui, x, y, 6, 56);
        this.container = container;
    }

    public double getLevel() {
        return container.getEnergy().divideToLevel(container.getMaxEnergy());
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY) {
        int filled = (int) Math.round(getLevel() * height);
        graphics.m_280509_(x, y, x + width, y + height, 0xFF1B1B1B);
        graphics.m_280509_(x, y + height - filled, x + width, y + height, 0xFFE03C3C);
    }
}
