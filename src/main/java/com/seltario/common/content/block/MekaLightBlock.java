/*
 * Defines a directional, light-emitting machine block backed by MekaLightBlockEntity and a
 * Mekanism block type. The constructor puts the type in a thread-local before calling super, so
 * getType can answer while the superclass constructor runs, before the type field is assigned.
 * Properties come from that type's attributes plus a light function that reads LIGHT_LEVEL. The
 * ticker routes the block entity to Mekanism's client or server tick, and right-click opens its
 * GUI on the server. Sustained data moves from the block entity to the dropped stack and back on
 * placement, and replacing the block with a different one makes the block entity remove its lights
 * first.
 */
package com.seltario.common.content.block;

import com.seltario.common.content.tile.MekaLightBlockEntity;
import com.seltario.common.registration.ModBlockEntities;

import java.util.List;

import mekanism.common.block.attribute.Attribute;
import mekanism.common.block.interfaces.IHasTileEntity;
import mekanism.common.block.interfaces.ITypeBlock;
import mekanism.common.block.states.BlockStateHelper;
import mekanism.common.content.blocktype.BlockType;
import mekanism.common.content.blocktype.BlockTypeTile;
import mekanism.common.registration.impl.TileEntityTypeRegistryObject;
import mekanism.common.tile.base.TileEntityMekanism;
import mekanism.common.util.ItemDataUtils;
import mekanism.common.util.WorldUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MekaLightBlock extends Block implements ITypeBlock, IHasTileEntity<MekaLightBlockEntity> {

    /**
     * Holds the type for the current thread only from prepareProperties to the end of the
     * constructor; remove() at the end keeps it from leaking into the next block built on the same
     * thread.
     */
    private static final ThreadLocal<BlockTypeTile<MekaLightBlockEntity>> CONSTRUCTING_TYPE = new ThreadLocal<>();
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    // Dynamic light level 0-15
    public static final IntegerProperty LIGHT_LEVEL = IntegerProperty.m_61631_("light_level", 0, 15);

    private final BlockTypeTile<MekaLightBlockEntity> type;

    public MekaLightBlock(BlockTypeTile<MekaLightBlockEntity> type) {
        super(prepareProperties(type));
        this.type = type;
        // The helper adjusts the default state for the type, then LIGHT_LEVEL is forced to 0, so a
        // freshly placed block emits light level 0 until its state is changed.
        this.m_49959_(BlockStateHelper.getDefaultState(this.m_49966_()).m_61124_(LIGHT_LEVEL, 0));
        // Cleared only once the field is set, since from here on getType reads the field instead.
        CONSTRUCTING_TYPE.remove();
    }

    private static BlockBehaviour.Properties prepareProperties(BlockTypeTile<MekaLightBlockEntity> type) {
        // Runs inside the super(...) argument, the only place code can execute before the
        // superclass constructor.
        CONSTRUCTING_TYPE.set(type);
        return createProperties(type);
    }

    /**
     * Starts from fixed base properties, then lets each attribute of the type adjust them in
     * order. The light function returns the state's own LIGHT_LEVEL, so a state with light_level
     * 12 emits 12.
     */
    private static BlockBehaviour.Properties createProperties(BlockType type) {
        BlockBehaviour.Properties properties = BlockBehaviour.Properties.m_284310_()
                .m_60913_(3.5F, 16)
                .m_60999_()
                .m_60953_(state -> state.m_61143_(LIGHT_LEVEL)); // Dynamic light level
        for (Attribute attribute : type.getAll()) {
            attribute.adjustProperties(properties);
        }
        return properties;
    }

    @Override
    public BlockType getType() {
        // Falls back to the thread-local while the field is still null during construction.
        return type != null ? type : CONSTRUCTING_TYPE.get();
    }

    @Override
    public TileEntityTypeRegistryObject<MekaLightBlockEntity> getTileType() {
        return ModBlockEntities.MEKA_LIGHT;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(@NotNull Level level, @NotNull BlockState state,
                                                                  @NotNull BlockEntityType<T> blockEntityType) {
        // Only the MEKA_LIGHT block-entity type gets a ticker; any other type gets null, so it is
        // not ticked through this block.
        if (blockEntityType != ModBlockEntities.MEKA_LIGHT.get()) {
            return null;
        }
        return (tickerLevel, pos, tickerState, blockEntity) -> {
            // The pattern match skips block entities of another class instead of failing a cast.
            if (blockEntity instanceof MekaLightBlockEntity tile) {
                // The f_46443_ flag picks the client tick when set and the server tick otherwise.
                if (tickerLevel.f_46443_) {
                    TileEntityMekanism.tickClient(tickerLevel, pos, tickerState, tile);
                } else {
                    TileEntityMekanism.tickServer(tickerLevel, pos, tickerState, tile);
                }
            }
        };
    }

    @Override
    public RenderShape m_7514_(@NotNull BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        BlockStateHelper.fillBlockStateContainer(this, builder);
        // LIGHT_LEVEL is added after the helper's properties, so the light function and the
        // constructor's default state can read and set it.
        builder.m_61104_(LIGHT_LEVEL);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return BlockStateHelper.getStateForPlacement(this, this.m_49966_(), context);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        // Rotation and mirroring change only FACING; LIGHT_LEVEL and any other properties carry
        // over unchanged.
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_61124_(FACING, mirror.m_54848_(state.m_61143_(FACING)));
    }

    @Deprecated
    @NotNull
    @Override
    public InteractionResult m_6227_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos,
                                     @NotNull Player player, @NotNull InteractionHand hand, @NotNull BlockHitResult hit) {
        MekaLightBlockEntity tile = WorldUtils.getTileEntity(MekaLightBlockEntity.class, level, pos);
        // Without a matching block entity, the click passes on to other handlers.
        if (tile == null) {
            return InteractionResult.PASS;
        }
        // The GUI opens only on the server for a ServerPlayer; any other case returns the result
        // m_19078_ gives for the f_46443_ flag.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            return tile.openGui(serverPlayer);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // Always drops exactly one item of this block, ignoring loot tables. When the loot context
        // supplies the block entity, its sustained data is written into the stack's data map.
        ItemStack stack = new ItemStack(this.m_5456_());
        BlockEntity blockEntity = builder.m_287159_(LootContextParams.f_81462_);
        if (blockEntity instanceof MekaLightBlockEntity tile) {
            tile.writeSustainedData(ItemDataUtils.getDataMap(stack));
        }
        return List.of(stack);
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        // Sustained data is restored only on the server, and only when the stack already has a
        // data map, so a plain item places a block with default settings.
        if (level.f_46443_) {
            return;
        }
        MekaLightBlockEntity tile = WorldUtils.getTileEntity(MekaLightBlockEntity.class, level, pos);
        if (tile != null) {
            CompoundTag dataMap = ItemDataUtils.getDataMapIfPresent(stack);
            if (dataMap != null) {
                tile.readSustainedData(dataMap);
            }
        }
    }

    @Override
    public void m_6810_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos,
                        @NotNull BlockState newState, boolean isMoving) {
        // Lights are removed only when a different block replaces this one, not on a state change
        // such as a new LIGHT_LEVEL or FACING. The block entity is looked up before super is
        // called.
        if (!state.m_60713_(newState.m_60734_())) {
            MekaLightBlockEntity tile = WorldUtils.getTileEntity(MekaLightBlockEntity.class, level, pos);
            if (tile != null) {
                tile.removeLights();
            }
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }
}
