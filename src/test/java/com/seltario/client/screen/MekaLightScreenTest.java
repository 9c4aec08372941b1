package com.seltario.client.screen;

import static com.seltario.common.content.tile.MekaLightBlockEntity.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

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
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.simple.SimpleChannel;

import org.junit.jupiter.api.Test;

class MekaLightScreenTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private static final int PLUS_X = 137, RANGE_Y = 56, APERTURE_Y = 104, DIRECTION_Y = 128, SHAPE_X = -15;
    private final Start.Game game = new Start.Game();
    private final MekaLightBlockEntity tile = game.place(POS);

    private MekaLightMenu open() {
        game.level.use(POS, game.player);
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
        clickShape(MODE_CONE);
        assertEquals(List.of(16, MODE_CONE), List.of(tile.getLightRange(), tile.getLightMode()));
        assertEquals(List.of(16, MODE_CONE), List.of(menu.getLightRange(), menu.getLightMode()));
        assertEquals(tile.getEnergyPerTick(), menu.getEnergyPerTick());
    }

    @Test
    @SuppressWarnings("unchecked")
    void eachPacketComesThroughItsEncoderAndDecoder() {
        BlockPos pos = new BlockPos(-300, -60, 7000);
        for (Record packet : List.of(new C2SSetRangePacket(pos, 24), new C2SSetIntensityPacket(pos, 40),
                new C2SSetModePacket(pos, 3), new C2SSetAperturePacket(pos, 75), new C2SSetDirectionPacket(pos, 5),
                new C2SSetHeightPacket(pos, 12))) {
            SimpleChannel.Message<Record> message = (SimpleChannel.Message<Record>) ModNetwork.CHANNEL.messages.get(packet.getClass());
            FriendlyByteBuf buf = new FriendlyByteBuf();
            message.encoder().accept(packet, buf);
            assertEquals(packet, message.decoder().apply(buf));
        }
    }

    @Test
    void aSenderOverSixtyFourBlocksAwayChangesNothing() {
        open();
        game.player.x = 70;
        game.click(PLUS_X, RANGE_Y);
        assertEquals(MIN_RANGE, tile.getLightRange());
    }

    @Test
    void aDisabledButtonDoesNothing() {
        open();
        game.click(PLUS_X, APERTURE_Y);
        game.click(PLUS_X, DIRECTION_Y);
        clickShape(MODE_SPHERE);
        clickShape(MODE_CYLINDER);
        clickShape(MODE_CYLINDER);
        game.click(PLUS_X, DIRECTION_Y);
        assertEquals(List.of(45, CONE_DIR_DOWN, MODE_CYLINDER),
                List.of(tile.getConeAperture(), tile.getConeDirection(), tile.getLightMode()));
        game.click(PLUS_X, APERTURE_Y);
        assertEquals(12, tile.getCylinderHeight());
    }

    @Test
    void inDomeModeTheDirectionButtonTogglesUpAndDown() {
        tile.setConeDirection(CONE_DIR_NORTH); // a dome facing north lights upward
        open();
        clickShape(MODE_DOME);
        game.click(PLUS_X, DIRECTION_Y);
        game.tick(1);
        assertEquals(CONE_DIR_DOWN, tile.getConeDirection());
        game.click(PLUS_X, DIRECTION_Y);
        game.tick(1);
        assertEquals(CONE_DIR_UP, tile.getConeDirection());
    }
}
