package app.version;

import android.content.Context;

import components.ComponentDependency;
import components.ComponentLookup;
import components.ServiceComponent;

public class LibraryVersionComponents {
    /**
     * The version is fixed now, so a null name or version throws at registration.
     */
    public static ServiceComponent<?> libraryComponent(String str, String str2) {
        return ServiceComponent.intoSet(LibraryVersion.create(str, str2), LibraryVersion.class);
    }

    /**
     * The version is read from the required Context only when the set is built. A null from the
     * extractor throws at that point.
     */
    public static ServiceComponent<?> contextComponent(final String str, final VersionExtractor<Context> versionExtractor) {
        return ServiceComponent.intoSetBuilder(LibraryVersion.class).add(ComponentDependency.required(Context.class)).factory(lookup -> buildVersion(str, versionExtractor, lookup)).build();
    }

    public interface VersionExtractor<T> {
        String extract(T t);
    }

    private static LibraryVersion buildVersion(String str, VersionExtractor versionExtractor, ComponentLookup lookup) {
        return LibraryVersion.create(str, versionExtractor.extract((Context) lookup.get(Context.class)));
    }
}
