/*
 * Stand-in for PhotoView (served only by JitPack, not Maven Central); see README "Stand-ins".
 * A plain image view: it shows the image but does not zoom.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }
}
