/*
 * Builds a themed context for a view. It reads the materialThemeOverlay attribute from the view's
 * attributes and default style, wraps the context in a ContextThemeWrapper with that overlay, and
 * then reapplies the view's own theme attribute on top. The original context is returned when no
 * overlay is set or when the context already uses that overlay.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.melnotix.my.R;

public class ThemeOverlays {
    private static final int[] THEME_ATTRS = new int[]{android.R.attr.theme, R.attr.theme};
    private static final int[] OVERLAY_ATTRS = new int[]{R.attr.materialThemeOverlay};

    /**
     * Returns the view's own theme resource, preferring android.R.attr.theme over
     * R.attr.theme; 0 when neither is set.
     */
    private static int readThemeAttr(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        int resourceId2 = obtainStyledAttributes.getResourceId(1, 0);
        // Recycled right after the reads, because TypedArray instances are pooled and must not be
        // used after recycle.
        obtainStyledAttributes.recycle();
        // Index 0 is the platform attribute and index 1 R.attr.theme, matching the order in
        // THEME_ATTRS.
        return resourceId == 0 ? resourceId2 : resourceId;
    }

    private static int readOverlayAttr(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        // defStyleAttr and defStyleRes let the overlay come from a style as well as from the XML
        // attributes.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        return resourceId;
    }

    // Wraps the context in the overlay theme unless it already carries that overlay.
    public static Context wrapWithOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        int readOverlayAttr = readOverlayAttr(context, attributeSet, defStyleAttr, defStyleRes);
        // Comparing theme ids avoids nesting a second wrapper with the same overlay when a view is
        // inflated from an already wrapped context.
        boolean alreadyWrapped = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == readOverlayAttr;
        if (readOverlayAttr == 0 || alreadyWrapped) {
            return context;
        }
        Context contextWrapper = new ContextThemeWrapper(context, readOverlayAttr);
        int readThemeAttr = readThemeAttr(context, attributeSet);
        if (readThemeAttr != 0) {
            // force set to true lets the view's own theme override values that the overlay set.
            contextWrapper.getTheme().applyStyle(readThemeAttr, true);
        }
        return contextWrapper;
    }
}
