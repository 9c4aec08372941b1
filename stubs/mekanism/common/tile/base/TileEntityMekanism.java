// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): the base of Mekanism's
// machines: built from its block provider, with its energy containers, components, active state, menu and sync.
package mekanism.common.tile.base;

import java.util.ArrayList;
import java.util.List;

import mekanism.api.Upgrade;
import mekanism.api.IContentsListener;
import mekanism.api.providers.IBlockProvider;
import mekanism.common.block.interfaces.IHasTileEntity;
import mekanism.common.block.interfaces.ITypeBlock;
import mekanism.common.block.states.BlockStateHelper;
import mekanism.common.capabilities.energy.MachineEnergyContainer;
import mekanism.common.capabilities.holder.energy.IEnergyContainerHolder;
import mekanism.common.content.blocktype.BlockType;
import mekanism.common.content.blocktype.BlockTypeTile;
import mekanism.common.inventory.container.MekanismContainer;
import mekanism.common.registration.impl.ContainerTypeRegistryObject;
import mekanism.common.tile.component.ITileComponent;
import mekanism.common.tile.component.TileComponentUpgrade;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public abstract class TileEntityMekanism extends BlockEntity {
    private static final String NBT_ENERGY = "EnergyContainers";
    private static int nextContainerId = 1;

    private final IBlockProvider blockProvider;
    private final List<ITileComponent> components = new ArrayList<>();
    private final TileComponentUpgrade upgradeComponent;
    private final IEnergyContainerHolder energyContainerHolder;

    public TileEntityMekanism(IBlockProvider blockProvider, BlockPos pos, BlockState state) {
        super(((IHasTileEntity<?>) blockProvider.getBlock()).getTileType().get(), pos, state);
        this.blockProvider = blockProvider;
        this.upgradeComponent = new TileComponentUpgrade(this);
        IContentsListener listener = this::markForSave;
        this.energyContainerHolder = getInitialEnergyContainers(listener);
    }

    protected IEnergyContainerHolder getInitialEnergyContainers(IContentsListener listener) {
        return null;
    }

    private List<MachineEnergyContainer<?>> energyContainers() {
        return energyContainerHolder == null ? List.of() : energyContainerHolder.getEnergyContainers();
    }

    public BlockType getBlockType() {
        return ((ITypeBlock) blockProvider.getBlock()).getType();
    }

    public void addComponent(ITileComponent component) {
        components.add(component);
    }

    public List<ITileComponent> getComponents() {
        return components;
    }

    public TileComponentUpgrade getComponent() {
        return upgradeComponent;
    }

    public boolean supportsUpgrade(Upgrade upgrade) {
        return getBlockType() instanceof BlockTypeTile<?> type && type.getSupportedUpgrades().contains(upgrade);
    }

    public static void tickServer(Level level, BlockPos pos, BlockState state, TileEntityMekanism tile) {
        tile.onUpdateServer();
    }

    public static void tickClient(Level level, BlockPos pos, BlockState state, TileEntityMekanism tile) {
        tile.onUpdateClient();
    }

    protected void onUpdateServer() {
    }

    protected void onUpdateClient() {
    }

    public boolean getActive() {
        BlockState state = m_58900_();
        return state.m_61138_(BlockStateHelper.activeProperty) && state.m_61143_(BlockStateHelper.activeProperty);
    }

    public void setActive(boolean active) {
        BlockState state = m_58900_();
        if (f_58857_ != null && state.m_61138_(BlockStateHelper.activeProperty) && getActive() != active) {
            f_58857_.m_7731_(f_58858_, state.m_61124_(BlockStateHelper.activeProperty, active), 3);
        }
    }

    public Direction getDirection() {
        BlockState state = m_58900_();
        return state.m_61138_(BlockStateProperties.f_61374_) ? state.m_61143_(BlockStateProperties.f_61374_) : Direction.NORTH;
    }

    public void markForSave() {
        m_6596_();
    }

    /** Opens the block type's menu for the player and, in a single-player game, its screen on the client. */
    public InteractionResult openGui(ServerPlayer player) {
        ContainerTypeRegistryObject<?> containerType = ((BlockTypeTile<?>) getBlockType()).getContainerType();
        if (containerType == null) return InteractionResult.PASS;
        // Ids come from one counter shared by every tile in this stub, while Minecraft takes them
        // from each player's own counter, which wraps within 1 to 100.
        AbstractContainerMenu menu = containerType.create(nextContainerId++, player.inventory, this);
        player.containerMenu = menu;
        menu.broadcastChanges();
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft != null && minecraft.f_91074_ != null && minecraft.f_91074_.connection == player) {
            // This stub builds the client screen directly, but with Forge the server sends an
            // open-screen packet and the client opens the screen when it arrives.
            MenuScreens.create(menu, minecraft, getBlockType().getDescription().translate());
        }
        return InteractionResult.CONSUME;
    }

    public void addContainerTrackers(MekanismContainer container) {
    }

    public CompoundTag getReducedUpdateTag() {
        return new CompoundTag();
    }

    @Override
    public CompoundTag getUpdateTag() {
        return getReducedUpdateTag();
    }

    /**
     * This stub ignores the tag, whereas Mekanism's tile reads the update tag back into its fields
     * on the client.
     */
    @Override
    public void handleUpdateTag(CompoundTag tag) {
    }

    public void sendUpdatePacket() {
        if (f_58857_ != null && !f_58857_.f_46443_) f_58857_.sendBlockUpdated(f_58858_);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        ListTag saved = tag.m_128437_(NBT_ENERGY, 10);
        List<MachineEnergyContainer<?>> containers = energyContainers();
        for (int i = 0; i < saved.size() && i < containers.size(); i++) {
            containers.get(i).deserializeNBT((CompoundTag) saved.get(i));
        }
        for (ITileComponent component : components) component.read(tag);
    }

    @Override
    public void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ListTag saved = new ListTag();
        for (MachineEnergyContainer<?> container : energyContainers()) saved.add(container.serializeNBT());
        tag.m_128365_(NBT_ENERGY, saved);
        for (ITileComponent component : components) component.write(tag);
    }
}
