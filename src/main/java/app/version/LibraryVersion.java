/*
 * Abstract pair of a library name and version; create returns a LibraryVersionValue, which rejects
 * null fields.
 */
package app.version;

import javax.annotation.Nonnull;

abstract class LibraryVersion {
    static LibraryVersion create(String libraryName, String version) {
        return new LibraryVersionValue(libraryName, version);
    }

    @Nonnull
    public abstract String getLibraryName();

    @Nonnull
    public abstract String getVersion();
}
