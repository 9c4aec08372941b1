// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): Mekanism's sounds.
package mekanism.common.registries;

import net.minecraft.sounds.SoundEvent;

public final class MekanismSounds {
    public static final SoundEvent METALLURGIC_INFUSER = new SoundEvent("mekanism:tile.machine.metallurgic_infuser");
}
