/*
 * Keeps one GravityAds together with a banner flag in a single mutable object. The ad reference
 * can never be null.
 */
package com.melnotix.model.adview;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs one GravityAds with the isDFPBannerShown flag. Only the ad setter goes through Intrinsics.checkNotNullParameter.
 */
public final class GravityAdsContainer {

    private boolean isDFPBannerShown;

    private GravityAds gravityAds;

    /**
     * Any flag value is accepted; only the ad is null-checked, under its own name.
     */
    public GravityAdsContainer(boolean isDFPBannerShown, GravityAds gravityAds) {
        Intrinsics.checkNotNullParameter(gravityAds, "gravityAds");

        this.isDFPBannerShown = isDFPBannerShown;
        this.gravityAds = gravityAds;
    }

    public GravityAdsContainer() {
        // Starts with the flag false and a fresh all-empty GravityAds, so getGravityAds never
        // returns null.
        this(false, new GravityAds());
    }

    public final GravityAds getGravityAds() {
        return gravityAds;
    }

    public final boolean isDFPBannerShown() {
        return isDFPBannerShown;
    }

    public final void setDFPBannerShown(boolean isDFPBannerShown) {
        this.isDFPBannerShown = isDFPBannerShown;
    }

    public final void setGravityAds(GravityAds gravityAds) {
        // Swaps the reference itself; the previous GravityAds is left unchanged.
        Intrinsics.checkNotNullParameter(gravityAds, "<set-?>");

        this.gravityAds = gravityAds;
    }
}
