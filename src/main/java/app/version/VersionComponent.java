package app.version;

/**
 * Describes the libraries of the app as one text, for the user agent of its requests.
 */
public interface VersionComponent {
    String describe();
}
