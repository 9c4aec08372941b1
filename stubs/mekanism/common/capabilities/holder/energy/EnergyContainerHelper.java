// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): gathers a tile's energy
// containers.
package mekanism.common.capabilities.holder.energy;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import mekanism.common.capabilities.energy.MachineEnergyContainer;
import mekanism.common.tile.component.TileComponentConfig;

import net.minecraft.core.Direction;

public class EnergyContainerHelper {
    private final List<MachineEnergyContainer<?>> containers = new ArrayList<>();

    private EnergyContainerHelper() {
    }

    /**
     * This stub ignores both arguments, unlike Mekanism, whose holder uses them to expose
     * containers by side.
     */
    public static EnergyContainerHelper forSideWithConfig(Supplier<Direction> facing, Supplier<TileComponentConfig> config) {
        return new EnergyContainerHelper();
    }

    public EnergyContainerHelper addContainer(MachineEnergyContainer<?> container) {
        containers.add(container);
        return this;
    }

    public IEnergyContainerHolder build() {
        List<MachineEnergyContainer<?>> built = List.copyOf(containers);
        return () -> built;
    }
}
