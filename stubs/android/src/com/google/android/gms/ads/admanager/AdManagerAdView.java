/*
 * Stand-in for Google Mobile Ads (play-services-ads is not served by Maven Central); see README
 * "Stand-ins". An empty view that keeps its sizes and ad unit; it fetches and shows no ad.
 */
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.VideoController;

public class AdManagerAdView extends FrameLayout {

    private final VideoController videoController = new VideoController();
    private AdSize[] adSizes = new AdSize[0];
    private String adUnitId;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes.clone();
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(AdManagerAdRequest request) {
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
