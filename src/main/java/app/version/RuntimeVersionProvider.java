package app.version;

import runtime.LanguageVersion;

public final class RuntimeVersionProvider {
    // Returns null when the runtime version class is not on the classpath.
    public static String getVersion() {
        try {
            // Touching LanguageVersion loads its class, and that load fails when the class is
            // absent.
            return LanguageVersion.CURRENT.toString();
        } catch (NoClassDefFoundError unused) {
            return null;
        }
    }
}
