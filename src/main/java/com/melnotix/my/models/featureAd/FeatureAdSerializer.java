/*
 * Holds a list of Ad items together with a filtered string and a row number, each settable.
 * clearAds empties the held list in place.
 */
package com.melnotix.my.models.featureAd;

import java.util.List;

public class FeatureAdSerializer {

    public FeatureAdSerializer() {
    }

    private String filtered = null;

    private List<Ad> ads = null;

    private int row;

    public void clearAds() {
        // ads starts out null, so clearing before any setAds does nothing.
        if (ads != null) {
            ads.clear();
        }

    }

    public List<Ad> getAds() {
        return ads;
    }

    public String getFiltered() {
        return filtered;
    }

    public int getRow() {
        return row;
    }

    public void setAds(List<Ad> ads) {
        this.ads = ads;
    }

    public void setFiltered(String filtered) {
        this.filtered = filtered;
    }

    public void setRow(int row) {
        this.row = row;
    }
}
