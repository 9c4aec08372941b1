// Stand-in for Minecraft 1.20.1's BlockBehaviour and its Properties (a plain host stand-in).
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    public final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public static class Properties {
        public boolean hasCollision = true, replaceable, isAir, noLootTable;
        public ToIntFunction<BlockState> lightEmission = state -> 0;

        public static Properties m_284310_() {
            return new Properties();
        }

        /**
         * Drops hardness and resistance, which Minecraft's properties store.
         */
        public Properties m_60913_(float hardness, float resistance) {
            return this;
        }

        public Properties m_60999_() {
            return this;
        }

        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        /**
         * Drops the map colour, which Minecraft keeps.
         */
        public Properties m_284180_(MapColor mapColor) {
            return this;
        }

        public Properties m_60910_() {
            hasCollision = false;
            return this;
        }

        public Properties m_280170_() {
            replaceable = true;
            return this;
        }

        public Properties m_60955_() {
            return this;
        }

        public Properties m_60996_() {
            isAir = true;
            return this;
        }

        public Properties m_222994_() {
            noLootTable = true;
            return this;
        }
    }
}
