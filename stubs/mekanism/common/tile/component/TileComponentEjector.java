// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): a tile's ejector, which
// in this replacement ejects nothing.
package mekanism.common.tile.component;

import mekanism.common.lib.transmitter.TransmissionType;
import mekanism.common.tile.base.TileEntityMekanism;

public class TileComponentEjector {
    public TileComponentEjector(TileEntityMekanism tile) {
    }

    public TileComponentEjector setOutputData(TileComponentConfig config, TransmissionType... types) {
        return this;
    }
}
