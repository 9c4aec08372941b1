// Stand-in for Minecraft 1.20.1's DirectionProperty (a plain host stand-in).
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.core.Direction;

public class DirectionProperty extends Property<Direction> {
    DirectionProperty(String name, List<Direction> values) {
        super(name, values);
    }
}
