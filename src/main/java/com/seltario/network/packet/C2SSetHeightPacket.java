/*
 * Requests a new cylinder height for a light block from the client and applies it on the server.
 * handle queues the work so the world is read on the server thread. It then rejects a missing
 * sender, a position beyond MAX_INTERACTION_DIST_SQ, or any block entity that is not a
 * MekaLightBlockEntity.
 */
package com.seltario.network.packet;

import com.seltario.common.content.tile.MekaLightBlockEntity;
import com.seltario.network.ModNetwork;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public record C2SSetHeightPacket(BlockPos pos, int height) {

    public static void encode(C2SSetHeightPacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pos);
        buf.writeInt(msg.height);
    }

    public static C2SSetHeightPacket decode(FriendlyByteBuf buf) {
        return new C2SSetHeightPacket(buf.m_130135_(), buf.readInt());
    }

    public static void handle(C2SSetHeightPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // enqueueWork defers the lambda, while setPacketHandled below runs at once, so the packet
        // is marked handled even when the checks later reject it.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;

            double dist = player.m_20275_(msg.pos.m_123341_() + 0.5, msg.pos.m_123342_() + 0.5, msg.pos.m_123343_() + 0.5);
            if (dist > ModNetwork.MAX_INTERACTION_DIST_SQ) return;
            BlockEntity be = player.m_9236_().m_7702_(msg.pos);
            if (be instanceof MekaLightBlockEntity tile) {
                tile.setCylinderHeight(msg.height);
            }
        });
        context.setPacketHandled(true);
    }
}
