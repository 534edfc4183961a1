/*
 * Static null checks used by the injection classes. checkSet throws IllegalStateException naming
 * the class; requireNonNull and both checkNotNull overloads throw NullPointerException. Where a
 * reference is returned, it is the argument unchanged, so calls can wrap expressions inline.
 */
package app.inject;

public final class Preconditions {

    public static <T> void checkSet(T field, Class<T> clazz) {
        if (field == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }

    public static <T> T requireNonNull(T obj) {
        if (obj == null)
            throw new NullPointerException();
        return obj;
    }

    public static <T> T checkNotNull(T reference, String errorMessageTemplate) {
        if (reference == null) {
            throw new NullPointerException(errorMessageTemplate);
        }
        return reference;
    }

    /**
     * The template is checked only on the null path; a non-null reference returns right away
     * without looking at the message.
     */
    public static <T> T checkNotNull(T reference, String errorMessageTemplate, Object errorMessageArg) {
        if (reference == null) {
            if (!errorMessageTemplate.contains("%s")) {
                throw new IllegalArgumentException("errorMessageTemplate has no format specifiers");
            }
            // Equal first and last indexes mean exactly one "%s"; for example "%s missing" gives 0
            // and 0, while "%s and %s" gives 0 and 7 and is rejected.
            boolean firstIndex = errorMessageTemplate.indexOf("%s") == errorMessageTemplate.lastIndexOf("%s");
            if (!firstIndex) {
                throw new IllegalArgumentException("errorMessageTemplate has more than " +
                        "one format specifier");
            }
            String errorMessage;
            // Class arguments print by canonical name, e.g. String.class becomes java.lang.String;
            // anything else goes through String.valueOf, so a null argument prints as "null".
            if (errorMessageArg instanceof Class<?>) {
                errorMessage = ((Class<?>) errorMessageArg).getCanonicalName();
            } else {
                errorMessage = String.valueOf(errorMessageArg);
            }
            throw new NullPointerException(errorMessageTemplate.replace("%s", errorMessage));
        }
        return reference;
    }

}
