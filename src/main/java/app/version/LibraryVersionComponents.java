/*
 * Builds Firebase components that contribute LibraryVersion entries to a set. One is built from
 * fixed strings; the other computes its version from the Android Context when the container
 * creates it.
 */
package app.version;

import android.content.Context;

import com.google.firebase.components.Dependency;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Component;

public class LibraryVersionComponents {
    public static Component<?> libraryComponent(String libraryName, String version) {
        return Component.intoSet(LibraryVersion.create(libraryName, version), LibraryVersion.class);
    }

    public static Component<?> contextComponent(final String libraryName, final VersionExtractor<Context> versionExtractor) {
        // Because Context is declared as a required dependency, the container must supply it
        // before the factory runs.
        return Component.intoSetBuilder(LibraryVersion.class).add(Dependency.required(Context.class)).factory(lookup -> buildVersion(libraryName, versionExtractor, lookup)).build();
    }

    public interface VersionExtractor<T> {
        String extract(T t);
    }

    private static LibraryVersion buildVersion(String libraryName, VersionExtractor versionExtractor, ComponentContainer lookup) {
        // The extractor's result goes to LibraryVersionValue, which throws NullPointerException if
        // that result is null.
        return LibraryVersion.create(libraryName, versionExtractor.extract(lookup.get(Context.class)));
    }
}
