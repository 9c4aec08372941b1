// Stand-in for Forge 47's Event (a plain host stand-in).
package net.minecraftforge.eventbus.api;

public class Event {
}
