/*
 * Singleton with a private constructor and a static ready flag that markReady sets to true.
 */
package app.state;

public final class StateHolder {
    private static final String className = StateHolder.class.getCanonicalName();
    public static final StateHolder instance = new StateHolder();
    private static boolean ready;

    private StateHolder() {}

    public static final void markReady() {
        ready = true;
    }
}
