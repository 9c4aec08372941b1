/*
 * Checks the Jade tooltip lines for a lit light and for one placed without energy.
 */
package com.seltario.compat.jade;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.seltario.common.content.tile.MekaLightBlockEntity;

import example.Start;

import java.util.List;

import mekanism.common.util.text.EnergyDisplay;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class SeltaRioJadePluginTest {
    private final Start.Game game = new Start.Game();

    private List<String> lookAt(BlockPos pos) {
        return Start.JADE.lookAt(game.level, pos).stream().map(Component::getString).toList();
    }

    private static String perTick(MekaLightBlockEntity tile) {
        // Formats the cost as the tooltip does, energy text plus "/t", so the expected lines
        // follow whatever unit EnergyDisplay picks.
        return EnergyDisplay.of(tile.getEnergyPerTick()).getTextComponent().getString() + "/t";
    }

    @Test
    void theTooltipShowsUsageAndStateOrInsufficientEnergy() {
        BlockPos lit = new BlockPos(0, 64, 0);
        MekaLightBlockEntity tile = game.placeLit(lit);
        tile.setIntensity(60);
        assertEquals(List.of("Usage: " + perTick(tile), "Active"), lookAt(lit));

        BlockPos unpowered = new BlockPos(40, 64, 0);
        // Placed without energy and ticked once, this light shows only the insufficient-energy
        // line with its cost, and no usage or state line.
        MekaLightBlockEntity dark = game.place(unpowered);
        game.tick(1);
        assertEquals(List.of("Insufficient energy (" + perTick(dark) + " needed)"), lookAt(unpowered));
    }
}
