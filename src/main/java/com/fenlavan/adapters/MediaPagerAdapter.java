/*
 * Builds one ViewPager page per string in the given list, where each string is a web address, a
 * local file path or the no-image marker. instantiateItem wraps each page in a FrameLayout that
 * holds a spinner and an image, adds it to the pager and returns it as the page key. destroyItem
 * later removes that same view.
 */
package com.fenlavan.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.melnotix.my.R;
import com.fenlavan.widgets.ImageViewZoomable;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class MediaPagerAdapter extends PagerAdapter {
	public static final String DEFAULT_NO_IMAGE = "no_image";

    private static final String HTTP 				= "http";

    protected final ArrayList<String> mResources;

    protected final Context mContext;
    private View.OnClickListener mClickListener;

    public MediaPagerAdapter(Context context, ArrayList<String> resources) {

        mResources = resources;

        mContext = context;

    }

    public MediaPagerAdapter(Context context, ArrayList<String> resources, View.OnClickListener onClickListener) {
        this(context, resources);
        mClickListener = onClickListener;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {

        FrameLayout view = new FrameLayout(mContext);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // An exact match with the marker shows the bundled placeholder, with no spinner and no
        // click handling.
        boolean noImageAd = DEFAULT_NO_IMAGE.equals(mResources.get(position));

        ImageView image = new ImageView(mContext);
        if (noImageAd) {
            Picasso.with(mContext).load(R.drawable.default_no_image).into(image);

        } else {
            // A click listener gives a plain clickable image; without one, the page gets a
            // zoomable view instead.
            if (null != mClickListener) {
                image.setOnClickListener(mClickListener);
            } else {
                image = new ImageViewZoomable(mContext);
            }

            ProgressBar pb = new ProgressBar(mContext);
            pb.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            pb.setIndeterminate(true);
            // The spinner is added before the image, so the FrameLayout draws the image on top of
            // it once loaded.
            view.addView(pb);

            String selectedImgPath = mResources.get(position);

            if(selectedImgPath.startsWith(HTTP)) {
                Picasso.with(mContext).load(selectedImgPath).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(image);
            } else {
                Picasso.with(mContext).load(new File(selectedImgPath)).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(image);
            }
        }

        view.addView(image);

        collection.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return mResources.size();
    }

    @Override
    public void startUpdate(ViewGroup viewGroup) {}

    @Override
    public void finishUpdate(ViewGroup viewGroup) {}

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object is the FrameLayout itself, so a page matches only the view
        // instantiateItem returned for it.
        return view.equals(object);
    }

    @Override
    public Parcelable saveState() {
        // Returning null keeps no page state across recreation.
        return null;
    }
    @Override
    public void restoreState(Parcelable parcelable, ClassLoader loader) {}

}
