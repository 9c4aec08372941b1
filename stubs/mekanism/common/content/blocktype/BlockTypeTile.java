// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): a block type with a
// tile: its menu and supported upgrades.
package mekanism.common.content.blocktype;

import java.util.Set;
import java.util.function.Supplier;

import mekanism.api.Upgrade;
import mekanism.api.text.ILangEntry;
import mekanism.common.block.attribute.Attribute;
import mekanism.common.registration.impl.ContainerTypeRegistryObject;
import mekanism.common.registration.impl.TileEntityTypeRegistryObject;
import mekanism.common.tile.base.TileEntityMekanism;

import net.minecraft.sounds.SoundEvent;

public class BlockTypeTile<TILE extends TileEntityMekanism> extends BlockType {
    private Supplier<ContainerTypeRegistryObject<?>> containerType;
    private Set<Upgrade> supportedUpgrades = Set.of();

    private BlockTypeTile(ILangEntry description) {
        super(description);
    }

    public ContainerTypeRegistryObject<?> getContainerType() {
        return containerType == null ? null : containerType.get();
    }

    public Set<Upgrade> getSupportedUpgrades() {
        return supportedUpgrades;
    }

    public static class BlockTileBuilder<TILE extends TileEntityMekanism> {
        private final BlockTypeTile<TILE> type;

        private BlockTileBuilder(BlockTypeTile<TILE> type) {
            this.type = type;
        }

        /**
         * tileType is ignored here, unlike Mekanism, which keeps it on the block type as its tile
         * attribute.
         */
        public static <TILE extends TileEntityMekanism> BlockTileBuilder<TILE> createBlock(
                Supplier<TileEntityTypeRegistryObject<TILE>> tileType, ILangEntry description) {
            return new BlockTileBuilder<>(new BlockTypeTile<>(description));
        }

        public BlockTileBuilder<TILE> withGui(Supplier<ContainerTypeRegistryObject<?>> containerType) {
            type.containerType = containerType;
            return this;
        }

        /**
         * The sound is dropped in this stub, whereas Mekanism records it on the block type as an
         * attribute.
         */
        public BlockTileBuilder<TILE> withSound(SoundEvent sound) {
            return this;
        }

        public BlockTileBuilder<TILE> with(Attribute... attributes) {
            type.add(attributes);
            return this;
        }

        public BlockTileBuilder<TILE> withSupportedUpgrades(Set<Upgrade> upgrades) {
            type.supportedUpgrades = upgrades;
            return this;
        }

        public BlockTypeTile<TILE> build() {
            return type;
        }
    }
}
