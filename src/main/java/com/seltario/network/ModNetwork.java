/*
 * Creates the mod's single network channel and registers its six client-to-server packet types.
 * init passes each packet's encode, decode and handle methods to a generic helper. That helper
 * assigns sequential ids from a static counter. Because the ids come from call order, client and
 * server must register the same packets in the same order. Otherwise the numeric ids map to
 * different classes.
 */
package com.seltario.network;

import com.seltario.network.packet.C2SSetAperturePacket;
import com.seltario.network.packet.C2SSetDirectionPacket;
import com.seltario.network.packet.C2SSetHeightPacket;
import com.seltario.network.packet.C2SSetIntensityPacket;
import com.seltario.network.packet.C2SSetModePacket;
import com.seltario.network.packet.C2SSetRangePacket;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Registro de paquetes del mod.
 * SimpleChannel con versionado.
 */
public final class ModNetwork {

    /**
     * Both acceptance predicates use equals against this string, so a peer whose protocol string
     * differs in any way is rejected.
     */
    private static final String PROTOCOL_VERSION = "7";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("seltario", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    /** Distancia maxima de interaccion valida, al cuadrado (64 bloques lineales). */
    public static final double MAX_INTERACTION_DIST_SQ = 64.0 * 64.0;

    /**
     * Counts upward from 0 across the registrations in init, so C2SSetRangePacket gets 0 and
     * C2SSetHeightPacket gets 5.
     */
    private static int nextId = 0;

    private ModNetwork() {
    }

    /**
     * The order of these calls fixes each packet's id. Reordering them or inserting a packet
     * shifts the ids of every later packet.
     */
    public static void init() {
        register(C2SSetRangePacket.class,
                C2SSetRangePacket::encode, C2SSetRangePacket::decode, C2SSetRangePacket::handle);
        register(C2SSetIntensityPacket.class,
                C2SSetIntensityPacket::encode, C2SSetIntensityPacket::decode, C2SSetIntensityPacket::handle);
        register(C2SSetModePacket.class,
                C2SSetModePacket::encode, C2SSetModePacket::decode, C2SSetModePacket::handle);
        register(C2SSetAperturePacket.class,
                C2SSetAperturePacket::encode, C2SSetAperturePacket::decode, C2SSetAperturePacket::handle);
        register(C2SSetDirectionPacket.class,
                C2SSetDirectionPacket::encode, C2SSetDirectionPacket::decode, C2SSetDirectionPacket::handle);
        register(C2SSetHeightPacket.class,
                C2SSetHeightPacket::encode, C2SSetHeightPacket::decode, C2SSetHeightPacket::handle);
    }

    /**
     * The shared type parameter T ensures that the encoder, decoder and handler all operate on the
     * same packet class.
     */
    private static <T> void register(Class<T> type,
                                     BiConsumer<T, FriendlyByteBuf> encoder,
                                     Function<FriendlyByteBuf, T> decoder,
                                     BiConsumer<T, Supplier<NetworkEvent.Context>> handler) {
        // The post-increment passes the current id and then advances the counter for the next
        // registration.
        CHANNEL.registerMessage(nextId++, type, encoder, decoder, handler);
    }
}
