// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): the block faces a
// horizontal direction (Minecraft's HORIZONTAL_FACING state property).
package mekanism.common.block.attribute;

public class AttributeStateFacing implements Attribute {
}
