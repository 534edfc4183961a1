package tracking;

/**
 * Key of the tracking entry in the application's injector map. Its injector sets nothing, so the
 * class has no injected members.
 */
public class Tracking {
}
