/*
 * Stand-in for the audience-data SDK com.lotame:cc-android-sdk (not served here); see README
 * "Stand-ins". It collects the behaviours added to it and sends nothing: bcpAsync drops them.
 */
package com.lotame.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class CrowdControl {

    public enum Protocol { HTTP, HTTPS }

    private final List<String[]> behaviours = new ArrayList<>();

    public CrowdControl(Context context, int clientId, Protocol protocol) {
    }

    public void add(String type, String value) {
        behaviours.add(new String[] {type, value});
    }

    public boolean isInitialized() {
        return true;
    }

    public void bcpAsync() {
        behaviours.clear();
    }
}
