/*
 * Mutable holder for one AdManagerAdView from the Google Mobile Ads library; the no-argument
 * constructor starts the field as null.
 */
package com.melnotix.model.adview;

import com.google.android.gms.ads.admanager.AdManagerAdView;

public final class DfpAdView {
    private AdManagerAdView publisherAdView;

    public DfpAdView() {
        this(null);
    }

    public DfpAdView(AdManagerAdView publisherAdView) {
        this.publisherAdView = publisherAdView;
    }

    public final AdManagerAdView getPublisherAdView() {
        return this.publisherAdView;
    }

    /**
     * Stores the argument without checking it, so null may be set.
     */
    public final void setPublisherAdView(AdManagerAdView publisherAdView) {
        this.publisherAdView = publisherAdView;
    }
}
