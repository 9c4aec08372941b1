// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): a tile's energy containers.
package mekanism.common.capabilities.holder.energy;

import java.util.List;

import mekanism.common.capabilities.energy.MachineEnergyContainer;

@FunctionalInterface
public interface IEnergyContainerHolder {
    List<MachineEnergyContainer<?>> getEnergyContainers();
}
