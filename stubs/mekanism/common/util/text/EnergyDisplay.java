// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): an energy amount as
// text, in joules with a unit prefix.
package mekanism.common.util.text;

import java.math.BigDecimal;
import java.math.RoundingMode;

import mekanism.api.math.FloatingLong;

import net.minecraft.network.chat.Component;

public record EnergyDisplay(FloatingLong energy) {
    private static final String[] PREFIXES = {"", "k", "M", "G", "T", "P"};

    public static EnergyDisplay of(FloatingLong energy) {
        return new EnergyDisplay(energy);
    }

    public Component getTextComponent() {
        double value = energy.doubleValue();
        int prefix = 0;
        while (value >= 1000 && prefix < PREFIXES.length - 1) {
            value /= 1000;
            prefix++;
        }
        // Always shown in joules, unlike Mekanism, which shows the configured energy unit.
        String number = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        return Component.literal(number + " " + PREFIXES[prefix] + "J");
    }
}
