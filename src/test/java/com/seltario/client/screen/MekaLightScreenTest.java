/*
 * Opens the light's screen by using the block, clicks its buttons at fixed screen coordinates and
 * checks that both the server's block entity and the open menu take the new values. It also sends
 * every settings packet from a player 70 blocks away, with the chunk unloaded, and expects nothing
 * to change. The remaining tests check which buttons do nothing in which mode, and the up/down
 * toggle of the dome.
 */
package com.seltario.client.screen;

import static com.seltario.common.content.tile.MekaLightBlockEntity.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltario.common.content.tile.MekaLightBlockEntity;
import com.seltario.common.inventory.MekaLightMenu;
import com.seltario.network.ModNetwork;
import com.seltario.network.packet.C2SSetAperturePacket;
import com.seltario.network.packet.C2SSetDirectionPacket;
import com.seltario.network.packet.C2SSetHeightPacket;
import com.seltario.network.packet.C2SSetIntensityPacket;
import com.seltario.network.packet.C2SSetModePacket;
import com.seltario.network.packet.C2SSetRangePacket;

import example.Start;

import java.util.List;

import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;

class MekaLightScreenTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * The minus and plus columns and one row per setting. SHAPE_X lies left of the screen origin,
     * where the shape buttons stand one per mode, 22 pixels apart, starting at y 19.
     */
    private static final int MINUS_X = 71, PLUS_X = 137, RANGE_Y = 56, INTENSITY_Y = 80, APERTURE_Y = 104, DIRECTION_Y = 128,
            SHAPE_X = -15;
    private final Start.Game game = new Start.Game();
    private final MekaLightBlockEntity tile = game.place(POS);

    private MekaLightMenu open() {
        game.level.use(POS, game.player);
        // Using the block must open the client screen and a server menu; the menu is returned so
        // its synced values can be compared too.
        assertInstanceOf(MekaLightScreen.class, game.minecraft.screen);
        return (MekaLightMenu) game.player.containerMenu;
    }

    private void clickShape(int mode) {
        game.click(SHAPE_X, 19 + mode * 22);
        game.tick(1);
    }

    @Test
    void theButtonsChangeTheSettingsOnTheServer() {
        MekaLightMenu menu = open();
        game.click(PLUS_X, RANGE_Y);
        game.click(MINUS_X, INTENSITY_Y);
        clickShape(MODE_CONE);
        game.click(PLUS_X, APERTURE_Y);
        game.click(MINUS_X, DIRECTION_Y);
        game.tick(1);
        // From the defaults (range 8, intensity 100, sphere, aperture 45, direction down), one
        // step each gives range 16, intensity 80, cone mode, aperture 60 and direction west.
        List<Integer> expected = List.of(16, 80, MODE_CONE, 60, CONE_DIR_WEST);
        assertEquals(expected, List.of(tile.getLightRange(), tile.getLightIntensity(), tile.getLightMode(),
                tile.getConeAperture(), tile.getConeDirection()));
        assertEquals(expected, List.of(menu.getLightRange(), menu.getLightIntensity(), menu.getLightMode(),
                menu.getConeAperture(), menu.getConeDirection()));
        assertEquals(tile.getEnergyPerTick(), menu.getEnergyPerTick());
        // The tile was placed without energy, so it reports underpowered and the menu must agree.
        assertTrue(menu.isUnderpowered());
        game.click(PLUS_X, DIRECTION_Y);
        // Plus from west steps the direction back to down, undoing the earlier minus.
        assertEquals(CONE_DIR_DOWN, tile.getConeDirection());
    }

    @Test
    void aSenderOverSixtyFourBlocksAwayChangesNothing() {
        game.player.x = 70;
        // With the player 70 blocks out and the light's chunk unloaded, each packet must be
        // dropped before it reaches the tile, and must not load the chunk to get there.
        game.level.setChunkLoaded(0, 0, false);
        for (Record packet : List.of(new C2SSetRangePacket(POS, 24), new C2SSetIntensityPacket(POS, 40),
                new C2SSetModePacket(POS, MODE_CONE), new C2SSetAperturePacket(POS, 75),
                new C2SSetDirectionPacket(POS, CONE_DIR_WEST), new C2SSetHeightPacket(POS, 12))) {
            ModNetwork.CHANNEL.sendToServer(packet);
        }
        // These are the placement defaults: range 8, intensity 100, sphere, aperture 45, direction
        // down and height 8.
        assertEquals(List.of(8, 100, MODE_SPHERE, 45, CONE_DIR_DOWN, 8), List.of(tile.getLightRange(),
                tile.getLightIntensity(), tile.getLightMode(), tile.getConeAperture(), tile.getConeDirection(),
                tile.getCylinderHeight()));
        assertFalse(game.level.m_46749_(POS)); // nor loads the block's chunk
    }

    @Test
    void aDisabledButtonDoesNothing() {
        open();
        // The light opens in sphere mode, where aperture and direction are disabled, so clicking
        // both buttons of both rows changes nothing.
        for (int x : new int[] {MINUS_X, PLUS_X}) {
            game.click(x, APERTURE_Y);
            game.click(x, DIRECTION_Y);
        }
        // Clicking the current shape, sphere, changes nothing; clicking cylinder twice still
        // leaves cylinder.
        clickShape(MODE_SPHERE);
        clickShape(MODE_CYLINDER);
        clickShape(MODE_CYLINDER);
        // The direction buttons stay disabled in cylinder mode as well.
        game.click(MINUS_X, DIRECTION_Y);
        game.click(PLUS_X, DIRECTION_Y);
        assertEquals(List.of(45, CONE_DIR_DOWN, MODE_CYLINDER),
                List.of(tile.getConeAperture(), tile.getConeDirection(), tile.getLightMode()));
        // In cylinder mode the plus in the aperture row raises the cylinder height instead, from 8
        // to 12.
        game.click(PLUS_X, APERTURE_Y);
        assertEquals(12, tile.getCylinderHeight());
    }

    @Test
    void inDomeModeTheDirectionButtonTogglesUpAndDown() {
        tile.setConeDirection(CONE_DIR_NORTH); // a dome facing north lights upward
        open();
        clickShape(MODE_DOME);
        // In dome mode the direction plus toggles between the two vertical directions: first down,
        // then back to up.
        game.click(PLUS_X, DIRECTION_Y);
        game.tick(1);
        assertEquals(CONE_DIR_DOWN, tile.getConeDirection());
        game.click(PLUS_X, DIRECTION_Y);
        game.tick(1);
        assertEquals(CONE_DIR_UP, tile.getConeDirection());
    }
}
