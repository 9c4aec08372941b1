// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): a block type's energy storage.
package mekanism.common.block.attribute;

import java.util.function.Supplier;

import mekanism.api.math.FloatingLong;

public class AttributeEnergy implements Attribute {
    private final Supplier<FloatingLong> storage;

    public AttributeEnergy(Supplier<FloatingLong> usage, Supplier<FloatingLong> storage) {
        this.storage = storage;
    }

    public FloatingLong getStorage() {
        return storage.get();
    }
}
