/*
 * Holds two fetch settings, a timeout and a minimum interval between fetches, and builds them
 * through the nested builder. The builder starts from defaults. Each setter rejects a negative
 * value before storing it. build() copies the builder's current values into a new instance, so
 * later setter calls on the same builder never change settings already built.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public class FetchSettings {

    private final long fetchTimeout;
    private final long minimumFetchInterval;

    public long getFetchTimeout() {
        return fetchTimeout;
    }

    public long getMinimumFetchInterval() {
        return minimumFetchInterval;
    }

    private FetchSettings(FetchSettingsBuilder builder) {
        fetchTimeout = builder.fetchTimeout;
        minimumFetchInterval = builder.minimumFetchInterval;
    }

    public static class FetchSettingsBuilder {
        private long fetchTimeout = 60L;
        /**
         * The default interval is the Firebase Remote Config fetch handler's own default constant,
         * so it tracks that library rather than a local number.
         */
        private long minimumFetchInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

        public FetchSettings build() {
            return new FetchSettings(this);
        }

        /**
         * Zero passes the check. A value such as -5 throws with -5 in the message and leaves the
         * previous timeout in place. Returns this so calls can be chained.
         */
        public FetchSettingsBuilder setFetchTimeout(long fetchTimeout) throws IllegalArgumentException {
            if (fetchTimeout < 0) {
                throw new IllegalArgumentException(
                        String.format("Fetch connection timeout has to be a non-negative number." +
                                " %d is an invalid argument", fetchTimeout));
            }
            this.fetchTimeout = fetchTimeout;
            return this;
        }

        /**
         * Same rule as the timeout: 0 is accepted, and a negative value throws before the field is
         * touched.
         */
        public FetchSettingsBuilder setMinimumFetchInterval(long minimumFetchInterval) {
            if (minimumFetchInterval < 0) {
                throw new IllegalArgumentException("Minimum interval between fetches has to " +
                        "be a non-negative number. " + minimumFetchInterval + " is an invalid argument");
            }
            this.minimumFetchInterval = minimumFetchInterval;
            return this;
        }
    }
}
