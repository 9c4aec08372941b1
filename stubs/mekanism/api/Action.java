// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): whether an
// operation changes anything.
package mekanism.api;

public enum Action {
    /**
     * Only EXECUTE here; Mekanism's Action also has SIMULATE.
     */
    EXECUTE
}
