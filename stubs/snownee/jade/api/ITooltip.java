// Stand-in for Jade 11's API (a plain host stand-in): the tooltip's lines.
package snownee.jade.api;

import net.minecraft.network.chat.Component;

@FunctionalInterface
public interface ITooltip {
    void add(Component line);
}
