/*
 * Holds references to every view of a home screen layout built on ConstraintLayout: three
 * guidelines, ten icons, eighteen labels, two lists, seven plain separator views and five Group
 * objects. Callers change the screen by writing to the views behind these fields; the class itself
 * only stores the references. A concrete subclass locates the views and passes them, in
 * constructor order, to the single constructor, which copies each into its final field.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HomeLayoutBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    /**
     * Guidelines are invisible anchor lines, so moving one, for example by changing its percent,
     * shifts every view constrained to it.
     */
    public final Guideline guidelineStart;
    public final Guideline guidelineMiddle;
    public final Guideline guidelineEnd;
    /**
     * Typed as a bare View, so only generic View properties such as visibility and background can
     * be set through it; the viewSeparator fields below are the same.
     */
    public final View divider;
    /**
     * The icon and label fields are numbered by position only; check the layout before assuming
     * that a given icon pairs with a given label.
     */
    public final AppCompatImageView ivIcon1;
    public final AppCompatImageView ivIcon2;
    public final AppCompatImageView ivIcon3;
    public final AppCompatImageView ivIcon4;
    public final AppCompatImageView ivIcon5;
    public final AppCompatImageView ivIcon6;
    public final AppCompatImageView ivIcon7;
    public final AppCompatImageView ivIcon8;
    public final AppCompatImageView ivIcon9;
    public final AppCompatImageView ivIcon10;
    /**
     * A ConstraintLayout Group sets the visibility of all views it references at once, so a whole
     * section is shown or hidden through its group; visibility set directly on a member view can
     * be overridden when the group is next laid out.
     */
    public final androidx.constraintlayout.widget.Group groupFirst;
    public final androidx.constraintlayout.widget.Group groupSecond;
    public final View viewSeparator1;
    public final View viewSeparator2;
    public final View viewSeparator3;
    public final View viewSeparator4;
    public final androidx.constraintlayout.widget.Group groupThird;
    public final View viewSeparator5;
    public final View viewSeparator6;
    /**
     * Two independent lists; each needs its own adapter and layout manager before it shows any
     * rows.
     */
    public final RecyclerView recyclerFeatured;
    public final RecyclerView recyclerLatest;
    public final androidx.constraintlayout.widget.Group groupEmpty;
    public final AppCompatTextView tvLabel1;
    public final AppCompatTextView tvLabel2;
    public final AppCompatTextView tvLabel3;
    public final AppCompatTextView tvLabel4;
    public final AppCompatTextView tvLabel5;
    public final AppCompatTextView tvLabel6;
    public final AppCompatTextView tvLabel7;
    public final AppCompatTextView tvLabel8;
    public final AppCompatTextView tvLabel9;
    public final AppCompatTextView tvLabel10;
    public final AppCompatTextView tvLabel11;
    public final AppCompatTextView tvLabel12;
    public final AppCompatTextView tvLabel13;
    public final AppCompatTextView tvLabel14;
    public final AppCompatTextView tvLabel15;
    public final AppCompatTextView tvLabel16;
    public final AppCompatTextView tvLabel17;
    public final AppCompatTextView tvLabel18;
    /**
     * Imported as Group, while the other groups are written fully qualified; both name the same
     * ConstraintLayout class.
     */
    public final Group groupFooter;

    /**
     * All arguments are positional and many share a type, so swapping two of the same type, such
     * as tvLabel3 and tvLabel4, still compiles but points each field at the other's view; the
     * subclass must pass them in exactly this order.
     */
    protected HomeLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout, Guideline guidelineStart, Guideline guidelineMiddle
        , Guideline guidelineEnd, View divider, AppCompatImageView ivIcon1
        , AppCompatImageView ivIcon2, AppCompatImageView ivIcon3, AppCompatImageView ivIcon4
        , AppCompatImageView ivIcon5, AppCompatImageView ivIcon6, AppCompatImageView ivIcon7
        , AppCompatImageView ivIcon8, AppCompatImageView ivIcon9, AppCompatImageView ivIcon10
        , androidx.constraintlayout.widget.Group groupFirst, androidx.constraintlayout.widget.Group groupSecond
        , View viewSeparator1, View viewSeparator2, View viewSeparator3, View viewSeparator4
        , androidx.constraintlayout.widget.Group groupThird, View viewSeparator5
        , View viewSeparator6, RecyclerView recyclerFeatured, RecyclerView recyclerLatest
        , androidx.constraintlayout.widget.Group groupEmpty, AppCompatTextView tvLabel1
        , AppCompatTextView tvLabel2, AppCompatTextView tvLabel3, AppCompatTextView tvLabel4
        , AppCompatTextView tvLabel5, AppCompatTextView tvLabel6, AppCompatTextView tvLabel7
        , AppCompatTextView tvLabel8, AppCompatTextView tvLabel9, AppCompatTextView tvLabel10
        , AppCompatTextView tvLabel11, AppCompatTextView tvLabel12, AppCompatTextView tvLabel13
        , AppCompatTextView tvLabel14, AppCompatTextView tvLabel15, AppCompatTextView tvLabel16
        , AppCompatTextView tvLabel17, AppCompatTextView tvLabel18, Group groupFooter) {
        // The base constructor runs first and records the root view and localFieldCount, the
        // number of observable fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.guidelineStart = guidelineStart;
        this.guidelineMiddle = guidelineMiddle;
        this.guidelineEnd = guidelineEnd;
        this.divider = divider;
        this.ivIcon1 = ivIcon1;
        this.ivIcon2 = ivIcon2;
        this.ivIcon3 = ivIcon3;
        this.ivIcon4 = ivIcon4;
        this.ivIcon5 = ivIcon5;
        this.ivIcon6 = ivIcon6;
        this.ivIcon7 = ivIcon7;
        this.ivIcon8 = ivIcon8;
        this.ivIcon9 = ivIcon9;
        this.ivIcon10 = ivIcon10;
        this.groupFirst = groupFirst;
        this.groupSecond = groupSecond;
        this.viewSeparator1 = viewSeparator1;
        this.viewSeparator2 = viewSeparator2;
        this.viewSeparator3 = viewSeparator3;
        this.viewSeparator4 = viewSeparator4;
        this.groupThird = groupThird;
        this.viewSeparator5 = viewSeparator5;
        this.viewSeparator6 = viewSeparator6;
        this.recyclerFeatured = recyclerFeatured;
        this.recyclerLatest = recyclerLatest;
        this.groupEmpty = groupEmpty;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.tvLabel4 = tvLabel4;
        this.tvLabel5 = tvLabel5;
        this.tvLabel6 = tvLabel6;
        this.tvLabel7 = tvLabel7;
        this.tvLabel8 = tvLabel8;
        this.tvLabel9 = tvLabel9;
        this.tvLabel10 = tvLabel10;
        this.tvLabel11 = tvLabel11;
        this.tvLabel12 = tvLabel12;
        this.tvLabel13 = tvLabel13;
        this.tvLabel14 = tvLabel14;
        this.tvLabel15 = tvLabel15;
        this.tvLabel16 = tvLabel16;
        this.tvLabel17 = tvLabel17;
        this.tvLabel18 = tvLabel18;
        this.groupFooter = groupFooter;
    }

}
