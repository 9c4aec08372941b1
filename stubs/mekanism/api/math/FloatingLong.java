// Part of the small working replacement for Mekanism 10.4 (not served by any registry here): a non-negative
// energy amount with four decimal digits, kept as a count of ten-thousandths.
package mekanism.api.math;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class FloatingLong {
    private static final long SCALE = 10_000;
    public static final FloatingLong ZERO = new FloatingLong(0);

    private final long units;

    private FloatingLong(long units) {
        if (units < 0) throw new IllegalArgumentException("Energy cannot be negative: " + units);
        this.units = units;
    }

    /**
     * Throws once the value times 10,000 passes Long.MAX_VALUE (about 9.2·10^14), while Mekanism
     * keeps the whole part in a full unsigned long.
     */
    public static FloatingLong createConst(long value) {
        return new FloatingLong(Math.multiplyExact(value, SCALE));
    }

    public static FloatingLong parseFloatingLong(String text) {
        return new FloatingLong(new BigDecimal(text).movePointRight(4).setScale(0, RoundingMode.FLOOR).longValueExact());
    }

    public FloatingLong multiply(double factor) {
        return new FloatingLong((long) (units * factor));
    }

    public FloatingLong add(FloatingLong other) {
        return new FloatingLong(Math.addExact(units, other.units));
    }

    /** Never below zero. */
    public FloatingLong subtract(FloatingLong other) {
        return new FloatingLong(Math.max(0, units - other.units));
    }

    public FloatingLong min(FloatingLong other) {
        return units <= other.units ? this : other;
    }

    public boolean greaterOrEqual(FloatingLong other) {
        return units >= other.units;
    }

    public boolean isZero() {
        return units == 0;
    }

    /** This amount as a share of max, from 0 to 1. */
    public double divideToLevel(FloatingLong max) {
        return max.isZero() ? 1 : Math.min(1, (double) units / max.units);
    }

    public double doubleValue() {
        return units / (double) SCALE;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FloatingLong other && other.units == units;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(units);
    }

    @Override
    public String toString() {
        return BigDecimal.valueOf(units, 4).stripTrailingZeros().toPlainString();
    }
}
