// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): the energy tab left of
// the panel, lit while the machine is active.
package mekanism.client.gui.element.tab;

import java.util.function.BooleanSupplier;

import mekanism.client.gui.GuiMekanism;
import mekanism.client.gui.element.GuiElement;
import mekanism.common.capabilities.energy.MachineEnergyContainer;

import net.minecraft.client.gui.GuiGraphics;

public class GuiEnergyTab extends GuiElement {
    private final MachineEnergyContainer<?> container;
    private final BooleanSupplier active;

    public GuiEnergyTab(GuiMekanism<?> gui, MachineEnergyContainer<?> container, BooleanSupplier active) {
        super(gui, -26, 138, 26, 26);
        this.container = container;
        this.active = active;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY) {
        drawBox(graphics, active.getAsBoolean() ? 0xFFFFD23C : 0xFF8B8B8B);
        int filled = (int) Math.round(container.getEnergy().divideToLevel(container.getMaxEnergy()) * 18);
        graphics.m_280509_(x + 11, y + 22 - filled, x + 15, y + 22, 0xFFE03C3C);
    }
}
