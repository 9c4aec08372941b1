// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): the common attributes.
package mekanism.common.block.attribute;

public final class Attributes {
    /** The block has the "active" state property. */
    public static final Attribute ACTIVE = new Attribute() {
    };
}
