// Stand-in for Minecraft 1.20.1's MenuType (a plain host stand-in): the key of a kind of menu.
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {
}
