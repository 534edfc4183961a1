package converters;

/**
 * Data access type of AdsCompareDatabase. The database registers the type converters this type
 * needs under it (see {@link ConverterRegistry}).
 */
public interface Converter {
}
