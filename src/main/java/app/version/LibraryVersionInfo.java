/*
 * Provides a VersionComponent that describes the registered library versions as one
 * space-separated string. The factory collects every LibraryVersion in the container's set and
 * formats them once at construction. It pairs them with the VersionProvider singleton, whose
 * libraries are formatted and appended on each describe call.
 */
package app.version;

import java.util.Iterator;
import java.util.Set;

import com.google.firebase.components.Dependency;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Component;

public class LibraryVersionInfo implements VersionComponent {
    private final String libraries;
    private final VersionProvider versionProvider;

    LibraryVersionInfo(Set<LibraryVersion> set, VersionProvider versionProvider) {
        this.libraries = formatLibraries(set);
        this.versionProvider = versionProvider;
    }

    public static Component<VersionComponent> getComponent() {
        // Depends on the whole set, so the components from LibraryVersionComponents contribute
        // entries here.
        return Component.builder(VersionComponent.class).add(Dependency.setOf(LibraryVersion.class)).factory(lookup -> createComponent(lookup)).build();
    }

    // Joins the entries as "name/version" separated by spaces.
    private static String formatLibraries(Set<LibraryVersion> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = it.next();
            sb.append(libraryVersion.getLibraryName());
            sb.append('/');
            sb.append(libraryVersion.getVersion());
            // A space goes only between entries: {a/1, b/2} gives "a/1 b/2", and an empty set
            // gives an empty string. The order follows the set's iterator.
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String describe() {
        // Skipping the join when the provider has nothing avoids a trailing space.
        if (this.versionProvider.getLibraries().isEmpty()) {
            return this.libraries;
        }
        return this.libraries + " " + formatLibraries(this.versionProvider.getLibraries());
    }

    private static VersionComponent createComponent(ComponentContainer lookup) {
        return new LibraryVersionInfo(lookup.setOf(LibraryVersion.class), VersionProvider.getInstance());
    }
}
