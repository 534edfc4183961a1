package converters;

import java.util.Collections;
import java.util.List;

/**
 * Type converters required by {@link Converter}. The AdsCompare columns are all plain integers
 * and text, so none are needed.
 */
public final class ConverterRegistry {
    private ConverterRegistry() {
    }

    public static List<Class<?>> getConverters() {
        return Collections.emptyList();
    }
}
