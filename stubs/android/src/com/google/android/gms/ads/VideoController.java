/*
 * Stand-in for Google Mobile Ads (play-services-ads is not served by Maven Central); see README
 * "Stand-ins". The stand-in ad view never holds video content.
 */
package com.google.android.gms.ads;

public final class VideoController {

    public boolean hasVideoContent() {
        return false;
    }

    public void pause() {
    }

    public void stop() {
    }
}
