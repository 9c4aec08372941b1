// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): a machine's energy
// buffer, its capacity taken from the block type's energy attribute.
package mekanism.common.capabilities.energy;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.IContentsListener;
import mekanism.api.math.FloatingLong;
import mekanism.common.block.attribute.AttributeEnergy;
import mekanism.common.tile.base.TileEntityMekanism;

import net.minecraft.nbt.CompoundTag;

/**
 * Insert and extract ignore their Action and AutomationType, so a simulated call still changes the
 * stored energy, unlike Mekanism, where Action.SIMULATE leaves the container unchanged.
 */
public class MachineEnergyContainer<TILE extends TileEntityMekanism> {
    private static final String NBT_STORED = "stored";
    private final FloatingLong maxEnergy;
    private final IContentsListener listener;
    private FloatingLong stored = FloatingLong.ZERO;

    private MachineEnergyContainer(FloatingLong maxEnergy, IContentsListener listener) {
        this.maxEnergy = maxEnergy;
        this.listener = listener;
    }

    public static <TILE extends TileEntityMekanism> MachineEnergyContainer<TILE> input(TILE tile, IContentsListener listener) {
        AttributeEnergy energy = tile.getBlockType().get(AttributeEnergy.class);
        if (energy == null) throw new IllegalArgumentException("The block type of " + tile + " stores no energy");
        return new MachineEnergyContainer<>(energy.getStorage(), listener);
    }

    public FloatingLong getEnergy() {
        return stored;
    }

    public FloatingLong getMaxEnergy() {
        return maxEnergy;
    }

    public void setEnergy(FloatingLong energy) {
        if (!energy.equals(stored)) {
            stored = energy.min(maxEnergy);
            listener.onContentsChanged();
        }
    }

    /** Returns what did not fit. */
    public FloatingLong insert(FloatingLong amount, Action action, AutomationType automationType) {
        FloatingLong accepted = amount.min(maxEnergy.subtract(stored));
        if (!accepted.isZero()) setEnergy(stored.add(accepted));
        return amount.subtract(accepted);
    }

    /** Returns what was taken. */
    public FloatingLong extract(FloatingLong amount, Action action, AutomationType automationType) {
        FloatingLong taken = amount.min(stored);
        if (!taken.isZero()) setEnergy(stored.subtract(taken));
        return taken;
    }

    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_(NBT_STORED, stored.toString());
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        stored = tag.m_128441_(NBT_STORED) ? FloatingLong.parseFloatingLong(tag.m_128461_(NBT_STORED)).min(maxEnergy) : FloatingLong.ZERO;
    }
}
