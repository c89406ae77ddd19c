// Stand-in for AndEngine's MathUtils: random numbers from one shared generator (seed it through RANDOM).
package org.andengine.util.math;

import java.util.Random;

public final class MathUtils {
    public static final Random RANDOM = new Random(System.nanoTime());

    private MathUtils() {
    }

    /** A random int from min to max, both included; max below min throws. */
    public static int random(final int pMin, final int pMax) {
        return pMin + RANDOM.nextInt(pMax - pMin + 1);
    }
}
