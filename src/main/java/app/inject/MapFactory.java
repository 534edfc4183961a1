/*
 * Factory yielding a fixed map from keys to value providers. Callers get a MapFactoryBuilder from
 * builder(size), add entries with putProvider, which rejects null keys and providers, and then
 * call build. get returns the same unmodifiable map each time and never calls any of the
 * providers.
 */
package app.inject;

import java.util.Map;

import javax.inject.Provider;

public final class MapFactory<K, V> extends MapProviders<K, V, Provider<V>> {

    public static final class MapFactoryBuilder<K, V>
            extends MapProvidersBuilder<K, V, Provider<V>> {

        private MapFactoryBuilder(int size) {
            super(size);
        }

        /**
         * Delegates to the inherited put, then returns this typed as MapFactoryBuilder so chained
         * calls can still reach this class's build.
         */
        public MapFactoryBuilder<K, V> putProvider(K key, Provider<V> providerOfValue) {
            super.put(key, providerOfValue);
            return this;
        }

        public MapFactory<K, V> build() {
            return new MapFactory<K, V>(providers);
        }
    }

    public static <K, V> MapFactoryBuilder<K, V> builder(int size) {
        return new MapFactoryBuilder<K, V>(size);
    }

    private MapFactory(Map<K, Provider<V>> providers) {
        super(providers);
    }

    @Override
    public Map<K, Provider<V>> get() {
        return getProviders();
    }
}
