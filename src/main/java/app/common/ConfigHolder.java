package app.common;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

/**
 * Lazily created holder of the current ad request settings. It starts with builder defaults until
 * setConfig replaces them.
 */
public class ConfigHolder {

    private static ConfigHolder instance;
    private AdManagerAdRequest config;

    private ConfigHolder() {

        config = new AdManagerAdRequest.Builder().build();
    }

    public static ConfigHolder getInstance() {
        if (instance == null) instance = new ConfigHolder();
        return instance;
    }

    public AdManagerAdRequest getConfig() {
        return config;
    }

    public void setConfig(AdManagerAdRequest config)
    {
        this.config = config;
    }
}
