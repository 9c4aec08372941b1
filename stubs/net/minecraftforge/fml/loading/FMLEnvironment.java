// Stand-in for Forge 47's FMLEnvironment (a plain host stand-in): the physical side, set by the start.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLEnvironment {
    /**
     * Forge's is final; here it can be reassigned.
     */
    public static Dist dist = Dist.DEDICATED_SERVER;
}
