// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): what a side moves.
package mekanism.common.lib.transmitter;

public enum TransmissionType {
    ENERGY, ITEM
}
