// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): a synced int.
package mekanism.common.inventory.container.sync;

import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

public final class SyncableInt implements ISyncableData {
    private final IntSupplier getter;
    private final IntConsumer setter;

    private SyncableInt(IntSupplier getter, IntConsumer setter) {
        this.getter = getter;
        this.setter = setter;
    }

    public static SyncableInt create(IntSupplier getter, IntConsumer setter) {
        return new SyncableInt(getter, setter);
    }

    @Override
    public void sync() {
        setter.accept(getter.getAsInt());
    }
}
