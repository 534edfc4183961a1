/*
 * Keeps one process-wide instance, created on the first getInstance call by double-checked locking
 * on the class. The volatile field lets other threads see the finished object. getLibraries hands
 * out a snapshot, copied while holding the set's own lock.
 */
package app.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The process-wide set of libraries registered outside the component graph; LibraryVersionInfo adds
 * them after its own.
 */
public class VersionProvider {
    private static volatile VersionProvider instance;

    private final Set<LibraryVersion> libraries = new HashSet<>();

    VersionProvider() {
    }

    public static VersionProvider getInstance() {
        VersionProvider provider = instance;
        if (provider == null) {
            synchronized (VersionProvider.class) {
                provider = instance;
                if (provider == null) {
                    provider = new VersionProvider();
                    instance = provider;
                }
            }
        }
        return provider;
    }

    Set<LibraryVersion> getLibraries() {
        synchronized (libraries) {
            // Copies and then wraps the set. Callers cannot change what they receive, and later
            // changes to the set never show up in it.
            return Collections.unmodifiableSet(new HashSet<>(libraries));
        }
    }
}
