// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): a value a menu syncs.
package mekanism.common.inventory.container.sync;

public interface ISyncableData {
    /** Hands the server's value to the client's setter. */
    void sync();
}
