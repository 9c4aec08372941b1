/*
 * Builds the Mekanism block type for the light machine: its block entity and menu registrations,
 * sound, facing and active-state attributes, energy use and capacity, and the two upgrades it
 * accepts. MekaLightBlock reads this type to derive its block properties and state. The
 * registrations are passed as suppliers, so they are read only when the type asks for them.
 */
package com.seltario.common.content.blocktype;

import com.seltario.common.content.tile.MekaLightBlockEntity;
import com.seltario.common.registration.ModBlockEntities;
import com.seltario.common.registration.ModMenus;

import java.util.Set;

import mekanism.api.Upgrade;
import mekanism.api.math.FloatingLong;
import mekanism.api.text.ILangEntry;
import mekanism.common.block.attribute.AttributeEnergy;
import mekanism.common.block.attribute.AttributeStateFacing;
import mekanism.common.block.attribute.Attributes;
import mekanism.common.content.blocktype.BlockTypeTile;
import mekanism.common.registries.MekanismSounds;

public final class MekaLightBlockTypes {

    /**
     * Fixed base values of 100 usage and 5,000,000 storage, handed to AttributeEnergy through
     * suppliers.
     */
    public static final FloatingLong BASE_ENERGY_USAGE = FloatingLong.createConst(100);
    public static final FloatingLong BASE_ENERGY_STORAGE = FloatingLong.createConst(5_000_000);

    /**
     * A lambda language entry that always returns the block's translation key.
     */
    private static final ILangEntry DESCRIPTION = () -> "block.seltario.meka_light";

    public static final BlockTypeTile<MekaLightBlockEntity> MEKA_LIGHT = BlockTypeTile.BlockTileBuilder
            .createBlock(() -> ModBlockEntities.MEKA_LIGHT, DESCRIPTION)
            .withGui(() -> ModMenus.MEKA_LIGHT)
            .withSound(MekanismSounds.METALLURGIC_INFUSER)
            .with(new AttributeStateFacing())
            .with(Attributes.ACTIVE)
            .with(new AttributeEnergy(() -> BASE_ENERGY_USAGE, () -> BASE_ENERGY_STORAGE))
            .withSupportedUpgrades(Set.of(Upgrade.ENERGY, Upgrade.MUFFLING))
            .build();

    private MekaLightBlockTypes() {
    }
}
