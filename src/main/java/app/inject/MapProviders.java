/*
 * Shared base for factories that yield a map of keys to providers. Its nested builder gathers
 * non-null keys and providers into a LinkedHashMap, and the constructor stores an unmodifiable
 * view of that map for subclasses to read through getProviders. V2 is only the value type of the
 * produced map; subclasses decide how it relates to Provider<V>.
 */
package app.inject;

import static app.inject.Preconditions.checkNotNull;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

abstract class MapProviders<K, V, V2> implements Factory<Map<K, V2>> {

    public abstract static class MapProvidersBuilder<K, V, V2> {
        /**
         * Package-private so subclass builders can pass it straight to their factory's
         * constructor.
         */
        final LinkedHashMap<K, Provider<V>> providers;

        MapProvidersBuilder(int expectedSize) {
            providers = Maps.newLinkedHashMapWithSize(expectedSize);
        }

        MapProvidersBuilder<K, V, V2> put(K key, Provider<V> provider) {
            // Null key or provider throws NullPointerException; a duplicate key replaces the
            // earlier provider.
            providers.put(
                    checkNotNull(key, "key"),
                    checkNotNull(provider, "provider"));
            return this;
        }
    }

    private final Map<K, Provider<V>> providers;

    MapProviders(Map<K, Provider<V>> providers) {
        this.providers = Collections.unmodifiableMap(providers);
    }

    final Map<K, Provider<V>> getProviders() {
        return providers;
    }
}
