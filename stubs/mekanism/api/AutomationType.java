// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): who moves contents.
package mekanism.api;

public enum AutomationType {
    /**
     * Mekanism's AutomationType also has MANUAL.
     */
    EXTERNAL, INTERNAL
}
