// Stand-in for Minecraft 1.20.1's ClientLevel (a plain host stand-in): the client's copy of the world.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }
}
