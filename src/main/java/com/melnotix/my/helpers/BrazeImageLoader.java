/*
 * Plugs Glide into Braze as its image loader. Card and in-app views are filled asynchronously
 * through into(), while push and in-app bitmaps are fetched synchronously. All four entry points
 * ignore the Braze model objects and view bounds and share one requestOptions field, which
 * setOffline replaces.
 */
package com.melnotix.my.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.braze.enums.BrazeViewBounds;
import com.braze.images.IBrazeImageLoader;
import com.braze.models.cards.Card;
import com.braze.models.inappmessage.IInAppMessage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melnotix.core.utils.CrashReporter;

/**
 * Loads Braze's card, in-app message and push images through Glide.
 */
public class BrazeImageLoader implements IBrazeImageLoader {
    /**
     * Applied at each load, so a change from setOffline affects only loads started after it.
     */
    private RequestOptions requestOptions = new RequestOptions();

    @Override
    public void renderUrlIntoCardView(Context context, Card card, String imageUrl, ImageView imageView, BrazeViewBounds viewBounds) {
        renderUrlIntoView(context, imageUrl, imageView);
    }

    @Override
    public void renderUrlIntoInAppMessageView(Context context, IInAppMessage inAppMessage, String imageUrl, ImageView imageView, BrazeViewBounds viewBounds) {
        renderUrlIntoView(context, imageUrl, imageView);
    }

    @Override
    public Bitmap getPushBitmapFromUrl(Context context, Bundle extras, String imageUrl, BrazeViewBounds viewBounds) {
        // Push and in-app bitmaps take the same blocking path, so both obey the offline flag.
        return getBitmapFromUrl(context, imageUrl);
    }

    @Override
    public Bitmap getInAppMessageBitmapFromUrl(Context context, IInAppMessage inAppMessage, String imageUrl, BrazeViewBounds viewBounds) {
        return getBitmapFromUrl(context, imageUrl);
    }

    /**
     * Offline, images come only from Glide's cache.
     */
    @Override
    public void setOffline(boolean isOffline) {
        // Passing false lifts the cache-only restriction again.
        requestOptions = requestOptions.onlyRetrieveFromCache(isOffline);
    }

    private void renderUrlIntoView(Context context, String imageUrl, ImageView imageView) {
        Glide.with(context).load(imageUrl).apply(requestOptions).into(imageView);
    }

    /**
     * Blocks until the image is loaded; a failed load is recorded and gives null.
     */
    private Bitmap getBitmapFromUrl(Context context, String imageUrl) {
        try {
            // submit().get() blocks the calling thread until Glide finishes, so this must run off
            // the main thread.
            return Glide.with(context).asBitmap().apply(requestOptions).load(imageUrl).submit().get();
        } catch (Exception e) {
            CrashReporter.recordException(e);
            // Braze receives null instead of the exception.
            return null;
        }
    }
}
