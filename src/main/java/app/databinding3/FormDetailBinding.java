/*
 * Abstract binding for a form detail screen. It keeps sixteen final references handed in by a
 * subclass constructor: fourteen views, plus header and footer, which are themselves bindings
 * (ActionBarBinding and ItemBadgeBinding) rather than views. A Form variable is set through the
 * abstract setForm and held in the protected mForm.
 */
package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.melnotix.model.adview.badge.Form;

public abstract class FormDetailBinding extends ViewDataBinding {

    /**
     * A nested binding, so its views are reached through its own fields.
     */
    public final ActionBarBinding header;

    public final AppCompatImageView icon;

    public final ItemBadgeBinding footer;

    public final AppCompatImageView closeIcon;

    public final LinearLayoutCompat badgeLayout;

    /**
     * flContainer is stored as badgeFrame and llBadge as badgeLayout; several other fields are
     * likewise renamed from their parameters, e.g. nsvContainer becomes scrollView.
     */
    public final FrameLayout badgeFrame;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    public final AppCompatTextView valueView;

    public final AppCompatTextView labelView;

    /**
     * descriptionView is a plain TextView, while the other text fields are AppCompatTextView.
     */
    public final TextView descriptionView;

    public final AppCompatTextView actionView;

    public final AppCompatTextView footerView;

    public final View topDivider;

    public final View bottomDivider;

    public final ScrollView scrollView;

    /**
     * Protected so a subclass's setForm can keep the value for its bindings.
     */
    protected Form mForm;


    protected FormDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ActionBarBinding tbHeader, AppCompatImageView ivIcon, ItemBadgeBinding badgeFooter, AppCompatImageView ivClose, LinearLayoutCompat llBadge, FrameLayout flContainer, AppCompatTextView tvTitle, AppCompatTextView tvSubtitle, AppCompatTextView tvValue, AppCompatTextView tvLabel, TextView tvDescription, AppCompatTextView tvAction, AppCompatTextView tvFooter, View dividerTop, View dividerBottom, ScrollView nsvContainer) {
        super(_bindingComponent, _root, _localFieldCount);

        this.header = tbHeader;
        this.icon = ivIcon;
        this.footer = badgeFooter;
        this.closeIcon = ivClose;
        this.badgeLayout = llBadge;
        this.badgeFrame = flContainer;
        this.titleView = tvTitle;
        this.subtitleView = tvSubtitle;
        this.valueView = tvValue;
        this.labelView = tvLabel;
        this.descriptionView = tvDescription;
        this.actionView = tvAction;
        this.footerView = tvFooter;
        this.topDivider = dividerTop;
        this.bottomDivider = dividerBottom;
        this.scrollView = nsvContainer;
    }

        /**
         * No body here; a subclass decides how the form reaches the views.
         */
        public abstract void setForm(Form form);


}
