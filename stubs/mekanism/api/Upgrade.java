// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): the machine upgrades.
package mekanism.api;

public enum Upgrade {
    /**
     * Only two of Mekanism's upgrade types exist here.
     */
    ENERGY, MUFFLING
}
