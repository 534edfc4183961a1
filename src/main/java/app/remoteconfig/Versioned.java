package app.remoteconfig;

/**
 * Encapsulates a version.
 */
public interface Versioned {

    /**
     * @return the version.
     */
    int getVersion();
}
