/*
 * Checks that the light's settings, energy and upgrades survive three paths: breaking the block
 * into its item and placing it elsewhere, saving and loading its tag, and the update tag sent to
 * the client. It also checks that loading clamps out-of-range values and turns the old Mode3D flag
 * into a light mode. configured() places a lit light and moves every setting off its default.
 * load() builds a fresh block entity at POS and reads a tag into it.
 */
package com.seltario.common.content.tile;

import static com.seltario.common.content.tile.MekaLightBlockEntity.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.seltario.common.registration.ModBlockEntities;

import example.Start;

import java.util.List;

import mekanism.api.Upgrade;
import mekanism.common.util.ItemDataUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class MekaLightPersistenceTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private final Start.Game game = new Start.Game();

    private static List<Integer> settings(MekaLightBlockEntity tile) {
        return List.of(tile.getLightRange(), tile.getLightIntensity(), tile.getLightMode(), tile.getConeAperture(),
                tile.getConeDirection(), tile.getCylinderHeight());
    }

    private MekaLightBlockEntity load(CompoundTag tag) {
        MekaLightBlockEntity tile = ModBlockEntities.MEKA_LIGHT.get().create(POS, game.level.m_8055_(POS));
        // The level is set by hand because this tile is never placed; removeLights later needs it
        // to clear blocks.
        tile.f_58857_ = game.level;
        tile.m_142466_(tag);
        return tile;
    }

    private MekaLightBlockEntity configured() {
        MekaLightBlockEntity tile = game.placeLit(POS);
        tile.setIntensity(60);
        tile.setConeAperture(30);
        tile.setConeDirection(CONE_DIR_EAST);
        tile.setCylinderHeight(12);
        tile.setLightMode(MODE_CONE);
        tile.setRange(24);
        return tile;
    }

    @Test
    void aBrokenMachineDropsItsSettingsEnergyAndUpgradesAndLeavesNoLight() {
        MekaLightBlockEntity tile = configured();
        tile.getComponent().addUpgrades(Upgrade.ENERGY, 3);
        int lights = game.phantomLights().size();
        // Breaking removes every phantom light and drops exactly one stack, whose item carries the
        // machine's data map.
        List<ItemStack> drops = game.level.destroyBlock(POS);
        assertEquals(0, game.phantomLights().size());
        assertEquals(1, drops.size());
        assertNotNull(ItemDataUtils.getDataMapIfPresent(drops.get(0)));

        // Placed at x 100, the item restores the settings, energy, three upgrades and cost, and
        // one tick later as many lights as before.
        MekaLightBlockEntity placed = game.place(new BlockPos(100, 64, 0), drops.get(0));
        assertEquals(settings(tile), settings(placed));
        assertEquals(tile.getEnergyContainer().getEnergy(), placed.getEnergyContainer().getEnergy());
        assertEquals(3, placed.getComponent().getUpgrades(Upgrade.ENERGY));
        assertEquals(tile.getEnergyPerTick(), placed.getEnergyPerTick());
        game.tick(1);
        assertEquals(lights, game.phantomLights().size());
    }

    @Test
    void saveAndLoadKeepSettingsEnergyAndLightPositions() {
        MekaLightBlockEntity tile = configured();
        // With chunk (0, 0) unloaded, switching to sphere cannot remove the cone's lights. After
        // saving, loading and reloading the chunk, removeLights on the loaded copy must still find
        // and clear them all.
        game.level.setChunkLoaded(0, 0, false);
        tile.setLightMode(MODE_SPHERE); // the lights in the unloaded chunk wait for removal
        CompoundTag saved = new CompoundTag();
        tile.m_183515_(saved);

        MekaLightBlockEntity loaded = load(saved);
        assertEquals(settings(tile), settings(loaded));
        assertEquals(tile.getEnergyContainer().getEnergy(), loaded.getEnergyContainer().getEnergy());
        // Loading restores the energy, so the copy is not underpowered straight away.
        assertFalse(loaded.isUnderpowered());
        game.level.setChunkLoaded(0, 0, true);
        loaded.removeLights();
        assertEquals(0, game.phantomLights().size());
    }

    @Test
    void loadingClampsValuesAndMigratesMode3D() {
        game.place(POS);
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("LightRange", 100);
        tag.m_128405_("LightIntensity", 5);
        tag.m_128405_("ConeAperture", 200);
        tag.m_128405_("ConeDirection", 9);
        tag.m_128405_("CylinderHeight", 1);
        tag.m_128379_("Mode3D", false);
        // Range 100 clamps to the maximum and intensity 5 to the minimum. Aperture 200 clamps to
        // its maximum, height 1 to its minimum, and direction 9 gives west. Without a LightMode
        // key, Mode3D false becomes the disc.
        assertEquals(List.of(MAX_RANGE, MIN_INTENSITY, MODE_DISC, MAX_APERTURE, CONE_DIR_WEST, MIN_HEIGHT), settings(load(tag)));
        tag.m_128379_("Mode3D", true);
        // Mode3D true becomes the sphere, and an explicit LightMode key takes precedence over
        // Mode3D.
        assertEquals(MODE_SPHERE, load(tag).getLightMode());
        tag.m_128405_("LightMode", MODE_CONE);
        assertEquals(MODE_CONE, load(tag).getLightMode());
    }

    @Test
    void theUpdateTagCarriesTheSettingsToTheClient() {
        MekaLightBlockEntity tile = configured();
        // The client level's copy at POS must hold the same six settings, which it receives
        // through the update tag.
        assertEquals(settings(tile), settings((MekaLightBlockEntity) game.clientLevel.m_7702_(POS)));
    }
}
