/*
 * Each check throws at its first failed condition and otherwise returns normally; containsNoNulls
 * and notNullOrEmpty build on notNull and isNullOrEmpty.
 */
package com.rennorix.sdk;

import java.util.Collection;

/**
 * Argument checks used across the SDK. A failed check throws with the argument's name.
 */
public final class Validate {

    private Validate() {
    }

    public static void notNull(Object arg, String name) {
        if (arg == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }

    public static void notNullOrEmpty(String arg, String name) {
        if (isNullOrEmpty(arg)) {
            throw new IllegalArgumentException("Argument '" + name + "' cannot be null or empty");
        }
    }

    /**
     * A null collection fails with the "Argument" message from notNull, while an empty one passes.
     */
    public static <T> void containsNoNulls(Collection<T> container, String name) {
        notNull(container, name);
        for (T item : container) {
            if (item == null) {
                throw new NullPointerException("Container '" + name + "' cannot contain null values");
            }
        }
    }

    public static boolean isNullOrEmpty(String s) {
        // Only null and an empty string count; a single space has length 1 and passes.
        return s == null || s.length() == 0;
    }
}
