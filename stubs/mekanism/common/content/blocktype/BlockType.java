// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): a block type and
// its attributes.
package mekanism.common.content.blocktype;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import mekanism.api.text.ILangEntry;
import mekanism.common.block.attribute.Attribute;

public class BlockType {
    private final ILangEntry description;
    private final Map<Class<?>, Attribute> attributes = new LinkedHashMap<>();

    public BlockType(ILangEntry description) {
        this.description = description;
    }

    public ILangEntry getDescription() {
        return description;
    }

    public Collection<Attribute> getAll() {
        return attributes.values();
    }

    public boolean has(Class<? extends Attribute> type) {
        return attributes.containsKey(type);
    }

    public <T extends Attribute> T get(Class<T> type) {
        return type.cast(attributes.get(type));
    }

    void add(Attribute... added) {
        for (Attribute attribute : added) attributes.put(attribute.getClass(), attribute);
    }
}
