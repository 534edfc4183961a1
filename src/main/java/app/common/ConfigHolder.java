package app.common;

import settings.AppSettings;

/**
 * Lazily created holder of the current AppSettings. It starts with builder defaults until
 * setConfig replaces them.
 */
public class ConfigHolder {

    private static ConfigHolder instance;
    private AppSettings config;

    private ConfigHolder() {

        config = new AppSettings.Builder().build();
    }

    public static ConfigHolder getInstance() {
        if (instance == null) instance = new ConfigHolder();
        return instance;
    }

    public AppSettings getConfig() {
        return config;
    }

    public void setConfig(AppSettings config)
    {
        this.config = config;
    }
}
