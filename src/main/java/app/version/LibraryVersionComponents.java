package app.version;

import android.content.Context;

import com.google.firebase.components.Dependency;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Component;

public class LibraryVersionComponents {
    /**
     * The version is fixed now, so a null name or version throws at registration.
     */
    public static Component<?> libraryComponent(String str, String str2) {
        return Component.intoSet(LibraryVersion.create(str, str2), LibraryVersion.class);
    }

    /**
     * The version is read from the required Context only when the set is built. A null from the
     * extractor throws at that point.
     */
    public static Component<?> contextComponent(final String str, final VersionExtractor<Context> versionExtractor) {
        return Component.intoSetBuilder(LibraryVersion.class).add(Dependency.required(Context.class)).factory(lookup -> buildVersion(str, versionExtractor, lookup)).build();
    }

    public interface VersionExtractor<T> {
        String extract(T t);
    }

    private static LibraryVersion buildVersion(String str, VersionExtractor versionExtractor, ComponentContainer lookup) {
        return LibraryVersion.create(str, versionExtractor.extract((Context) lookup.get(Context.class)));
    }
}
