/*
 * Holds the views of the photo-editing screen: a toolbar with a back button, title and done
 * button, a crop image view, and two rotate buttons. It declares no binding variables. The
 * constructor only stores each view it is given in a final public field, so callers reach the
 * views directly without id lookups.
 */
package app.profile.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.melnotix.imagecropper.MudahCropImageView;

public abstract class EditPhotoBinding extends ViewDataBinding {

    public final Toolbar actionBarEditImage;
    public final ImageButton btnBack;
    public final AppCompatTextView btnEditPhotoDone;
    /**
     * The binding attaches no listeners, so any cropping or rotating has to be driven by callers
     * through these references.
     */
    public final MudahCropImageView editCropImageView;
    public final AppCompatImageView rotateLeft;
    public final AppCompatImageView rotateRight;
    public final LinearLayout toolbarEditPhotoTextContainer;
    public final AppCompatTextView toolbarEditPhotoTitle;

    /**
     * The subclass passes views in this exact parameter order, which differs from their slot order
     * in the bindings array.
     */
    protected EditPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar actionBarEditImage, ImageButton btnBack, AppCompatTextView btnEditPhotoDone, MudahCropImageView editCropImageView, AppCompatImageView rotateLeft, AppCompatImageView rotateRight, LinearLayout toolbarEditPhotoTextContainer, AppCompatTextView toolbarEditPhotoTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBarEditImage = actionBarEditImage;
        this.btnBack = btnBack;
        this.btnEditPhotoDone = btnEditPhotoDone;
        this.editCropImageView = editCropImageView;
        this.rotateLeft = rotateLeft;
        this.rotateRight = rotateRight;
        this.toolbarEditPhotoTextContainer = toolbarEditPhotoTextContainer;
        this.toolbarEditPhotoTitle = toolbarEditPhotoTitle;
    }

}
