package com.melnotix.model.adview;

import fa.b_2;

/**
 * The no-arg constructor leaves publisherAdView null. The field is mutable, so the getter can
 * return null.
 */
public final class DfpAdView {
    private b_2 publisherAdView;

    public DfpAdView() {
        this(null);
    }

    public DfpAdView(b_2 publisherAdView) {
        this.publisherAdView = publisherAdView;
    }

    public final b_2 getPublisherAdView() {
        return this.publisherAdView;
    }

    public final void setPublisherAdView(b_2 publisherAdView) {
        this.publisherAdView = publisherAdView;
    }
}
