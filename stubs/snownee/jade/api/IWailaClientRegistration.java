// Stand-in for Jade 11's API (a plain host stand-in): the client-side registrations.
package snownee.jade.api;

import net.minecraft.world.level.block.Block;

public interface IWailaClientRegistration {
    void registerBlockComponent(IBlockComponentProvider provider, Class<? extends Block> type);
}
