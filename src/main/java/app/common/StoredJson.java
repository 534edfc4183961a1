package app.common;

import com.google.gson.stream.MalformedJsonException;

/**
 * Prepares JSON text stored in the preferences for parsing.
 */
final class StoredJson {

    private StoredJson() {
    }

    /** The stored text without the blank space around it; blank text reads as nothing stored. */
    static String normalize(String json) throws MalformedJsonException {
        return json == null ? "" : json.trim();
    }
}
