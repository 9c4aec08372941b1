// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): hears each change.
package mekanism.api;

@FunctionalInterface
public interface IContentsListener {
    void onContentsChanged();
}
