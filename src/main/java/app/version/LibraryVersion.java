package app.version;

import javax.annotation.Nonnull;

/**
 * A name/version pair. create() rejects null for either field.
 */
abstract class LibraryVersion {
    static LibraryVersion create(String str, String str2) {
        return new LibraryVersionValue(str, str2);
    }

    @Nonnull
    public abstract String getLibraryName();

    @Nonnull
    public abstract String getVersion();
}
