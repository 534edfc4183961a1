/*
 * Holds a library name and version, both required to be non-null, with value equality against any
 * LibraryVersion.
 */
package app.version;

import javax.annotation.Nonnull;

final class LibraryVersionValue extends LibraryVersion {
    private final String libraryName;
    private final String version;

    LibraryVersionValue(String libraryName, String version) {
        if (libraryName != null) {
            this.libraryName = libraryName;
            if (version != null) {
                this.version = version;
                return;
            }
            throw new NullPointerException("Null version");
        }
        // The name is checked first, so when both are null the message is "Null libraryName".
        throw new NullPointerException("Null libraryName");
    }

    @Override
    @Nonnull
    public String getLibraryName() {
        return this.libraryName;
    }

    @Override
    @Nonnull
    public String getVersion() {
        return this.version;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion libraryVersion = (LibraryVersion) obj;
        // Compares through the getters, so any LibraryVersion with equal name and version strings
        // counts as equal.
        return this.libraryName.equals(libraryVersion.getLibraryName()) && this.version.equals(libraryVersion.getVersion());
    }

    @Override
    public int hashCode() {
        // The name hash is mixed with the constant 1000003 before the XOR with the version hash,
        // so equal pairs hash alike and swapping the name and version usually changes the result.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }
}
