package app.version;

import kotlin.KotlinVersion;

public final class RuntimeVersionProvider {
    // Returns null when the runtime version class is not on the classpath.
    public static String getVersion() {
        try {
            // Touching LanguageVersion loads its class, and that load fails when the class is
            // absent.
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError unused) {
            return null;
        }
    }
}
