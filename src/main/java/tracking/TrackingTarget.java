package tracking;

/**
 * The AppsFlyer event that an ad's values are sent as.
 */
public final class TrackingTarget {
    private final String eventName;

    public TrackingTarget(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
