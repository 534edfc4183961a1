package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of one nearby-building card (item_nearby_building): the cover image, the building name
 * and address, the available units and the starting price. BuildingItemBinding fills them
 * positionally; the cards that include this layout reach it as clNearbyBuilding.
 */
public abstract class NearbyBuildingBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final AppCompatImageView buildingImage;
    public final TextView addressText;
    public final TextView buildingNameText;
    public final TextView tvUnitAvailable;
    public final TextView tvUnitStartPrice;
    public final View viewSpacing;

    protected NearbyBuildingBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout rootLayout, AppCompatImageView buildingImage, TextView addressText
            , TextView buildingNameText, TextView tvUnitAvailable, TextView tvUnitStartPrice
            , View viewSpacing) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.buildingImage = buildingImage;
        this.addressText = addressText;
        this.buildingNameText = buildingNameText;
        this.tvUnitAvailable = tvUnitAvailable;
        this.tvUnitStartPrice = tvUnitStartPrice;
        this.viewSpacing = viewSpacing;
    }
}
