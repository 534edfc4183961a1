/*
 * Declares the binding type for filter_bubble_selection, holding a LinearLayout and a TagLayout
 * that the constructor sets once; both inflate methods end in inflateInternal with that layout id.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;
import com.melnotix.my.activities.TagLayout;

abstract public class FilterBubbleSelectionBinding extends ViewDataBinding {

    public final LinearLayout bubbleContainer;

    public final TagLayout tagLayout;

    protected FilterBubbleSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bubbleContainer, TagLayout tagLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bubbleContainer = bubbleContainer;
        this.tagLayout = tagLayout;
    }

    /**
     * Delegates with DataBindingUtil's default component. The cast in the other overload holds
     * only if the class mapped to filter_bubble_selection extends this type.
     */
    public static FilterBubbleSelectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FilterBubbleSelectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ((FilterBubbleSelectionBinding)inflateInternal(inflater, R.layout.filter_bubble_selection, root, attachToRoot, bindingComponent));
    }
}
