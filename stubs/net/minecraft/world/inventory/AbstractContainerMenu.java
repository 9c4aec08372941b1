// Stand-in for Minecraft 1.20.1's AbstractContainerMenu (a plain host stand-in).
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final MenuType<?> menuType;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
    }

    protected Slot addSlot(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    /** The game's per-tick sync of the open menu's values to the client. */
    public void broadcastChanges() {
    }
}
