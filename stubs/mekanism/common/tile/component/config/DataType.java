// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): what a side does.
package mekanism.common.tile.component.config;

public enum DataType {
    INPUT, OUTPUT, INPUT_OUTPUT
}
