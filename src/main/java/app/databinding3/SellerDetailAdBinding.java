/*
 * Abstract binding for the seller detail section of an ad view. Fourteen views come from the
 * concrete subclass through the constructor. Five more are looked up by id on the root inside the
 * constructor, so those five depend only on the inflated layout containing their ids. inflate
 * supplies the default binding component and delegates to inflateWithComponent, which inflates
 * R.layout.ad_view_seller_detail.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SellerDetailAdBinding extends ViewDataBinding {
    public final TextView sellerName;
    public final ImageView sellerBadge;
    public final ImageView sellerIcon;

    public final TextView sellerLocation;

    /**
     * sellerAvatar is passed in by the subclass, unlike adViewSellerTypeIcon below, which is found
     * by id; both are CircleImageView.
     */
    public final CircleImageView sellerAvatar;
    public final ImageView verifiedIcon;

    public final TextView ratingText;
    public final ImageView ratingIcon;

    public final ConstraintLayout contentLayout;


    public final RelativeLayout actionLayout;
    public final TextView actionText;

    public final AppCompatTextView priceText;

    public final TextView dateText;

    public final View divider;

    /**
     * These five fields are filled by findViewById rather than by the data-binding view map.
     * findViewById returns null when the id is absent under the root, so these fields are null if
     * the inflated layout lacks those ids.
     */
    public final CircleImageView adViewSellerTypeIcon;
    public final TextView adViewVerifiedText;
    public final ImageView adviewProfileBadgeIcon;
    public final TextView onlineStatusLabel;
    public final AppCompatTextView tvBuildingName;

    protected SellerDetailAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView sellerName, ImageView sellerBadge, ImageView sellerIcon,
                                    TextView sellerLocation, CircleImageView sellerAvatar, ImageView verifiedIcon,
                                    TextView ratingText, ImageView ratingIcon, ConstraintLayout contentLayout,
                                    RelativeLayout actionLayout, TextView actionText, AppCompatTextView priceText,
                                    TextView dateText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        // findViewById searches the whole subtree under _root and is typed by the field it is
        // assigned to. A view of a different class under that id throws ClassCastException.
        this.adViewSellerTypeIcon = _root.findViewById(R.id.ad_view_seller_type_icon);
        this.adViewVerifiedText = _root.findViewById(R.id.ad_view_verified_text);
        this.adviewProfileBadgeIcon = _root.findViewById(R.id.adview_profile_badge_icon);
        // The field name differs from the id: this field reads R.id.ad_view_seller_online_text.
        this.onlineStatusLabel = _root.findViewById(R.id.ad_view_seller_online_text);
        this.tvBuildingName = _root.findViewById(R.id.tv_building_name);
        this.sellerName = sellerName;
        this.sellerBadge = sellerBadge;
        this.sellerIcon = sellerIcon;
        this.sellerLocation = sellerLocation;
        this.sellerAvatar = sellerAvatar;
        this.verifiedIcon = verifiedIcon;
        this.ratingText = ratingText;
        this.ratingIcon = ratingIcon;
        this.contentLayout = contentLayout;
        this.actionLayout = actionLayout;
        this.actionText = actionText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.divider = divider;
    }

    public static SellerDetailAdBinding inflate(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            boolean attachToParent
    ) {
        return inflateWithComponent(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SellerDetailAdBinding inflateWithComponent(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            boolean attachToParent,
            Object component
    ) {
        // The result is cast to SellerDetailAdBinding on return, so a layout bound to another
        // class throws ClassCastException here.
        return ViewDataBinding.inflateInternal(
                layoutInflater,
                R.layout.ad_view_seller_detail,
                viewGroup,
                attachToParent,
                component
        );
    }
}
