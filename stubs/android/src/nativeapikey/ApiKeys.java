package nativeapikey;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the keys of the native key library (see stubs/native-apikey): the keys map comes
 * from the properties file that the system property {@code app.apikeys} names. Without it, the map
 * is empty.
 */
public final class ApiKeys {

    private ApiKeys() {
    }

    public static Map<String, String> load() {
        Map<String, String> keys = new HashMap<>();
        String file = System.getProperty("app.apikeys");
        if (file == null) {
            return keys;
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        } catch (IOException e) {
            return keys;
        }
        for (String name : properties.stringPropertyNames()) {
            keys.put(name, properties.getProperty(name));
        }
        return keys;
    }
}
