package app.inject;

import java.util.LinkedHashMap;

/**
 * Sizes a linked map so that the expected number of entries fits without rehashing.
 */
final class Maps {
    private static final int MAX_POWER_OF_TWO = 1 << (Integer.SIZE - 2);

    private Maps() {
    }

    static <K, V> LinkedHashMap<K, V> newLinkedHashMapWithSize(int expectedSize) {
        return new LinkedHashMap<K, V>(calculateInitialCapacity(expectedSize));
    }

    private static int calculateInitialCapacity(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < MAX_POWER_OF_TWO) {
            // The default load factor is 0.75.
            return (int) (expectedSize / 0.75F + 1.0F);
        }
        return Integer.MAX_VALUE;
    }
}
