// Stand-in for Minecraft 1.20.1's AbstractContainerScreen (a plain host stand-in): a menu's panel, centred.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T f_97732_;
    protected int f_97726_ = 176, f_97727_ = 166, f_97731_ = 72;
    protected int leftPos, topPos;
    protected final Component f_169604_ = Component.literal("Inventory");

    /**
     * Ignores the inventory, which Minecraft's container screen reads for its labels.
     */
    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
    }

    @Override
    protected void init() {
        leftPos = (width - f_97726_) / 2;
        topPos = (height - f_97727_) / 2;
    }
}
