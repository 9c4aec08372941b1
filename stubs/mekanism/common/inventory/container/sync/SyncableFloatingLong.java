// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): a synced energy amount.
package mekanism.common.inventory.container.sync;

import java.util.function.Consumer;
import java.util.function.Supplier;

import mekanism.api.math.FloatingLong;

public final class SyncableFloatingLong implements ISyncableData {
    private final Supplier<FloatingLong> getter;
    private final Consumer<FloatingLong> setter;

    private SyncableFloatingLong(Supplier<FloatingLong> getter, Consumer<FloatingLong> setter) {
        this.getter = getter;
        this.setter = setter;
    }

    public static SyncableFloatingLong create(Supplier<FloatingLong> getter, Consumer<FloatingLong> setter) {
        return new SyncableFloatingLong(getter, setter);
    }

    @Override
    public void sync() {
        setter.accept(getter.get());
    }
}
