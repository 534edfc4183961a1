package app.common;

import com.google.gson.stream.MalformedJsonException;

/**
 * Prepares JSON text stored in the preferences for parsing.
 */
final class AnalyticsSource {

    private AnalyticsSource() {
    }

    /** The stored text without the blank space around it; blank text is malformed JSON. */
    static String normalize(String json) throws MalformedJsonException {
        String trimmed = json == null ? "" : json.trim();
        if (trimmed.isEmpty()) {
            throw new MalformedJsonException("No JSON text");
        }
        return trimmed;
    }
}
