// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): the upgrade tab right
// of the panel.
package mekanism.client.gui.element.tab.window;

import java.util.function.Supplier;

import mekanism.client.gui.GuiMekanism;
import mekanism.client.gui.element.GuiElement;
import mekanism.common.tile.base.TileEntityMekanism;

import net.minecraft.client.gui.GuiGraphics;

public class GuiUpgradeWindowTab extends GuiElement {
    public GuiUpgradeWindowTab(GuiMekanism<?> gui, TileEntityMekanism tile, Supplier<GuiUpgradeWindowTab> self) {
        super(gui, 176, 6, 26, 26);
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY) {
        drawBox(graphics, 0xFF3CB43C);
    }
}
