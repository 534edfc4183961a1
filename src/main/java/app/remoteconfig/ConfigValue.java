/*
 * Exposes one config value as a string, int, long, double or boolean.
 */
package app.remoteconfig;

public interface ConfigValue {

    String getString();

    int getInt();

    long getLong() throws IllegalArgumentException;

    double getDouble() throws IllegalArgumentException;

    boolean getBoolean() throws IllegalArgumentException;
}
