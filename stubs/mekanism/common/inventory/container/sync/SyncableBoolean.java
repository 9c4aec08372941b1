// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): a synced boolean.
package mekanism.common.inventory.container.sync;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

public final class SyncableBoolean implements ISyncableData {
    private final BooleanSupplier getter;
    private final Consumer<Boolean> setter;

    private SyncableBoolean(BooleanSupplier getter, Consumer<Boolean> setter) {
        this.getter = getter;
        this.setter = setter;
    }

    public static SyncableBoolean create(BooleanSupplier getter, Consumer<Boolean> setter) {
        return new SyncableBoolean(getter, setter);
    }

    @Override
    public void sync() {
        setter.accept(getter.getAsBoolean());
    }
}
