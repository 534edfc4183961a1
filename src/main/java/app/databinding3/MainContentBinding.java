/*
 * Holds typed references to a screen with a header (back icon, title and filter bar), a tab strip,
 * a list, and a block of views for when no results are found. A concrete subclass passes the
 * inflated views to the constructor, which stores each one in a final public field, so callers
 * reach views directly rather than looking them up by id. The header filter is a binding object
 * rather than a view, so the views inside it are reached through that object. This class declares
 * no variables and no inflate helpers.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MainContentBinding extends ViewDataBinding {

    protected MainContentBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout containerLayout
            , android.widget.ImageView logoImage
            , androidx.constraintlayout.widget.ConstraintLayout container
            , android.widget.LinearLayout filterCenterHorizontal
            , android.view.View filterDivider
            , android.widget.TextView headerTitle
            , CardDetailBinding headerFilter
            , android.widget.ImageView iconBack
            , androidx.constraintlayout.widget.ConstraintLayout resultContainerLayout
            , android.widget.ImageView capsuleImage
            , com.melnotix.core.utils.tabs.MdsTabLayout propertyFilterTabs
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , android.widget.LinearLayout resultBuyAgain
            , androidx.appcompat.widget.AppCompatTextView resultImage
            , android.widget.TextView resultScrollBuyText
            , androidx.appcompat.widget.AppCompatTextView resultTextNotFound
    ) {
        // The base constructor takes the root and the local field count first. The fifteen views
        // and the one nested binding are then stored in declaration order, each exactly once.
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.logoImage = logoImage;
        this.container = container;
        this.filterCenterHorizontal = filterCenterHorizontal;
        this.filterDivider = filterDivider;
        this.headerTitle = headerTitle;
        this.headerFilter = headerFilter;
        this.iconBack = iconBack;
        this.resultContainerLayout = resultContainerLayout;
        this.capsuleImage = capsuleImage;
        this.propertyFilterTabs = propertyFilterTabs;
        this.recyclerView = recyclerView;
        this.resultBuyAgain = resultBuyAgain;
        this.resultImage = resultImage;
        this.resultScrollBuyText = resultScrollBuyText;
        this.resultTextNotFound = resultTextNotFound;
    }

    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

    public final android.widget.ImageView logoImage;

    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public final android.widget.LinearLayout filterCenterHorizontal;

    /**
     * Declared as a plain View, so only generic view operations apply to it.
     */
    public final android.view.View filterDivider;

    public final android.widget.TextView headerTitle;

    /**
     * Typed as a binding rather than a view; the filter header's own views are reached through
     * this object, not through this class.
     */
    public final CardDetailBinding headerFilter;

    public final android.widget.ImageView iconBack;

    public final androidx.constraintlayout.widget.ConstraintLayout resultContainerLayout;

    public final android.widget.ImageView capsuleImage;

    public final com.melnotix.core.utils.tabs.MdsTabLayout propertyFilterTabs;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final android.widget.LinearLayout resultBuyAgain;

    /**
     * Declared as a text view, so it takes text and drawables through the text view API.
     */
    public final androidx.appcompat.widget.AppCompatTextView resultImage;

    public final android.widget.TextView resultScrollBuyText;

    public final androidx.appcompat.widget.AppCompatTextView resultTextNotFound;
}
