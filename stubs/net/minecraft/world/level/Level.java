// Stand-in for Minecraft 1.20.1's Level (a plain host stand-in): block states by position (air elsewhere),
// block entities, loaded chunks, build height -64..319, the server tick, and the host's calls on blocks.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;

public class Level implements BlockGetter {
    public static final Block AIR = new Block(BlockBehaviour.Properties.m_284310_().m_60996_());

    public final boolean f_46443_;
    public final List<Player> players = new ArrayList<>();
    /** The client's copy of this world: it hears each block change, as the block update packets carry it. */
    public Level client;

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Set<Long> unloadedChunks = new HashSet<>();

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : AIR.m_49966_();
    }

    /** On the server, as the host's, it loads the chunk that holds pos. */
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        if (!f_46443_) setChunkLoaded(SectionPos.m_123171_(pos.m_123341_()), SectionPos.m_123171_(pos.m_123343_()), true);
        return blockEntities.get(pos);
    }

    public Map<BlockPos, BlockState> blocks() {
        return blocks;
    }

    public Map<BlockPos, BlockEntity> blockEntities() {
        return blockEntities;
    }

    /**
     * Unlike the game's setBlock, a position outside the build height is still set here. Flags are
     * ignored too: the client copy hears every change, where the game sends it only with flag 2.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old.equals(state)) return false;
        blocks.put(pos, state);
        // onRemove runs here only when the block itself changes, on either side; the game's runs
        // on the server for every state change.
        if (old.m_60734_() != state.m_60734_()) {
            old.m_60734_().m_6810_(old, this, pos, state, false);
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
                blockEntity.f_58857_ = this;
                blockEntities.put(pos, blockEntity);
            }
        } else if (blockEntities.containsKey(pos)) {
            blockEntities.get(pos).setBlockState(state);
        }
        if (client != null) {
            client.m_7731_(pos, state, flags);
            sendBlockUpdated(pos);
        }
        return true;
    }

    /** The block entity data packet: the client's copy of the block entity hears the update tag. */
    public void sendBlockUpdated(BlockPos pos) {
        BlockEntity blockEntity = blockEntities.get(pos);
        BlockEntity copy = client == null ? null : client.m_7702_(pos);
        if (blockEntity != null && copy != null) copy.handleUpdateTag(blockEntity.getUpdateTag());
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, AIR.m_49966_(), 3);
    }

    public void removeBlockEntity(BlockPos pos) {
        blockEntities.remove(pos);
    }

    private static long chunkKey(int chunkX, int chunkZ) {
        return (long) chunkX << 32 | (chunkZ & 0xFFFFFFFFL);
    }

    public boolean isChunkLoaded(int chunkX, int chunkZ) {
        return !unloadedChunks.contains(chunkKey(chunkX, chunkZ));
    }

    /** The host loads or unloads a chunk; what stands in it is kept. */
    public void setChunkLoaded(int chunkX, int chunkZ, boolean loaded) {
        if (loaded) unloadedChunks.remove(chunkKey(chunkX, chunkZ));
        else unloadedChunks.add(chunkKey(chunkX, chunkZ));
    }

    public boolean m_46749_(BlockPos pos) {
        return isChunkLoaded(SectionPos.m_123171_(pos.m_123341_()), SectionPos.m_123171_(pos.m_123343_()));
    }

    public boolean m_151570_(BlockPos pos) {
        return pos.m_123342_() < -64 || pos.m_123342_() > 319;
    }

    public ChunkSource m_7726_() {
        return new ChunkSource(this);
    }

    /** One server tick: each block entity's ticker, then the sync of each player's open menu. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            BlockState state = m_8055_(blockEntity.m_58899_());
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntityTicker ticker = entityBlock.m_142354_(this, state, blockEntity.getType());
                if (ticker != null) ticker.tick(this, blockEntity.m_58899_(), state, blockEntity);
            }
        }
        for (Player player : players) {
            if (player.containerMenu != null) player.containerMenu.broadcastChanges();
        }
    }

    /** The host's right-click of a player on a block. */
    public InteractionResult use(BlockPos pos, Player player) {
        BlockState state = m_8055_(pos);
        return state.m_60734_().m_6227_(state, this, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
    }

    /** The host's breaking of a block with drops: the drops are taken before the block is removed. */
    public List<ItemStack> destroyBlock(BlockPos pos) {
        BlockState state = m_8055_(pos);
        List<ItemStack> drops = state.m_60734_().m_49635_(state,
                new LootParams.Builder(this).withParameter(LootContextParams.f_81462_, m_7702_(pos)));
        m_7471_(pos, false);
        return drops;
    }
}
