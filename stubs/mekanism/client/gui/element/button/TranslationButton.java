// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): a button labelled by its
// lang entry that runs its action when clicked while active.
package mekanism.client.gui.element.button;

import mekanism.api.text.ILangEntry;
import mekanism.client.gui.GuiMekanism;
import mekanism.client.gui.element.GuiElement;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class TranslationButton extends GuiElement {
    private final GuiMekanism<?> gui;
    private final ILangEntry text;
    private final Runnable onPress;

    public TranslationButton(GuiMekanism<?> gui, int x, int y, int width, int height, ILangEntry text, Runnable onPress) {
        super(gui, x, y, width, height);
        this.gui = gui;
        this.text = text;
        this.onPress = onPress;
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        onPress.run();
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY) {
        drawBox(graphics, f_93623_ ? 0xFF8B8B8B : 0xFF6B6B6B);
        Component label = text.translate();
        int labelWidth = gui.f_96547_.m_92852_(label);
        graphics.m_280614_(gui.f_96547_, label, x + (width - labelWidth) / 2, y + (height - 8) / 2,
                f_93623_ ? 0xFFFFFF : 0xA0A0A0, true);
    }
}
