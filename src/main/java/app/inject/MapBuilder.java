/*
 * Collects key-value pairs into a map sized for the expected count, then hands out a read-only
 * result. build returns the shared empty map when nothing was put; otherwise it returns an
 * unmodifiable view over the builder's own map.
 */
package app.inject;

import java.util.Collections;
import java.util.Map;

public final class MapBuilder<K, V> {
    private final Map<K, V> map;

    private MapBuilder(int size) {
        map = Maps.newLinkedHashMapWithSize(size);
    }

    public static <K, V> MapBuilder<K, V> create(int size) {
        return new MapBuilder<K, V>(size);
    }

    public Map<K, V> build() {
        switch (map.size()) {
            case 0:
                return Collections.<K, V>emptyMap();
            default:
                return Collections.unmodifiableMap(map);
        }
    }

    /**
     * Returns this so puts can be chained; a repeated key replaces the earlier value.
     */
    public MapBuilder<K, V> put(K key, V value) {
        map.put(key, value);
        return this;
    }
}
