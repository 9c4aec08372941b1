// Stand-in for Minecraft 1.20.1's LocalPlayer (a plain host stand-in): the client's player and its
// connection to the server's player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ServerPlayer connection;

    public LocalPlayer(ClientLevel level, ServerPlayer connection) {
        super(level, connection.x, connection.y, connection.z);
        this.connection = connection;
    }
}
