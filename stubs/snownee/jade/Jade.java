// Stand-in for Jade 11 itself (a plain host stand-in): keeps the plugins' providers by class and, when the
// player looks at a block, fills its server data and asks for its tooltip lines.
package snownee.jade;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.config.IPluginConfig;

public final class Jade implements IWailaCommonRegistration, IWailaClientRegistration {
    private final List<Map.Entry<Class<?>, IServerDataProvider<BlockAccessor>>> dataProviders = new ArrayList<>();
    private final List<Map.Entry<Class<?>, IBlockComponentProvider>> componentProviders = new ArrayList<>();
    private final IPluginConfig config = new IPluginConfig() {
    };

    public void register(IWailaPlugin plugin) {
        plugin.register(this);
        plugin.registerClient(this);
    }

    @Override
    public void registerBlockDataProvider(IServerDataProvider<BlockAccessor> provider, Class<? extends BlockEntity> type) {
        dataProviders.add(Map.entry(type, provider));
    }

    @Override
    public void registerBlockComponent(IBlockComponentProvider provider, Class<? extends Block> type) {
        componentProviders.add(Map.entry(type, provider));
    }

    /** The player looks at the block at pos: the tooltip's lines. */
    public List<Component> lookAt(Level level, BlockPos pos) {
        BlockAccessor accessor = new BlockAccessor(level, pos);
        // Fills the server data on the client in the same call; Jade asks the server and shows its
        // reply on a later tick.
        for (var entry : dataProviders) {
            if (entry.getKey().isInstance(accessor.getBlockEntity())) {
                entry.getValue().appendServerData(accessor.getServerData(), accessor);
            }
        }
        List<Component> lines = new ArrayList<>();
        // Runs providers in the order registered; Jade sorts them by priority.
        for (var entry : componentProviders) {
            if (entry.getKey().isInstance(accessor.getBlock())) entry.getValue().appendTooltip(lines::add, accessor, config);
        }
        return lines;
    }
}
