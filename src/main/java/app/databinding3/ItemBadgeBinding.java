/*
 * Holds a badge's card, icon and text views, which subclasses pass to the constructor in that
 * order; no variables or inflate methods are declared. WarrantyFormBinding receives an instance of
 * this type from slot 8 of its mapped views.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBadgeBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;
    @NonNull
    public final AppCompatImageView badgeIcon;
    @NonNull
    public final TextView badgeText;

    protected ItemBadgeBinding(Object component, View rootView, int localFieldCount,
                               CardView cardView, AppCompatImageView badgeIcon, TextView badgeText) {
        super(component, rootView, localFieldCount);
        this.cardView = cardView;
        this.badgeIcon = badgeIcon;
        this.badgeText = badgeText;
    }
}
