// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): the upgrades
// installed in a tile.
package mekanism.common.tile.component;

import java.util.EnumMap;
import java.util.Map;

import mekanism.api.Upgrade;
import mekanism.api.inventory.IInventorySlot;
import mekanism.common.tile.base.TileEntityMekanism;

import net.minecraft.nbt.CompoundTag;

public class TileComponentUpgrade implements ITileComponent {
    private static final String NBT_KEY = "componentUpgrade";
    private final Map<Upgrade, Integer> upgrades = new EnumMap<>(Upgrade.class);
    private final IInventorySlot upgradeSlot = new IInventorySlot() {
    };
    private final IInventorySlot upgradeOutputSlot = new IInventorySlot() {
    };

    public TileComponentUpgrade(TileEntityMekanism tile) {
        tile.addComponent(this);
    }

    public int getUpgrades(Upgrade upgrade) {
        return upgrades.getOrDefault(upgrade, 0);
    }

    /** Installs upgrades, as the upgrade slot does with the upgrade items put in it. */
    public void addUpgrades(Upgrade upgrade, int count) {
        // Counts add up without limit here, whereas Mekanism caps each upgrade at its maximum and
        // reports how many were taken.
        upgrades.merge(upgrade, count, Integer::sum);
    }

    public IInventorySlot getUpgradeSlot() {
        return upgradeSlot;
    }

    public IInventorySlot getUpgradeOutputSlot() {
        return upgradeOutputSlot;
    }

    @Override
    public void read(CompoundTag tag) {
        if (!tag.m_128441_(NBT_KEY)) return;
        CompoundTag saved = tag.m_128469_(NBT_KEY);
        upgrades.clear();
        for (Upgrade upgrade : Upgrade.values()) {
            if (saved.m_128441_(upgrade.name())) upgrades.put(upgrade, saved.m_128451_(upgrade.name()));
        }
    }

    @Override
    public void write(CompoundTag tag) {
        CompoundTag saved = new CompoundTag();
        upgrades.forEach((upgrade, count) -> saved.m_128405_(upgrade.name(), count));
        tag.m_128365_(NBT_KEY, saved);
    }
}
