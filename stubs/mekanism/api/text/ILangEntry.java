// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): a translation key.
package mekanism.api.text;

import net.minecraft.network.chat.Component;

@FunctionalInterface
public interface ILangEntry {
    String getTranslationKey();

    default Component translate(Object... args) {
        return Component.m_237110_(getTranslationKey(), args);
    }
}
