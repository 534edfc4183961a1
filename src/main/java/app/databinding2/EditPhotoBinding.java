/*
 * Declares the abstract binding for the photo editing screen. It holds final references to a
 * toolbar with back button and title, the crop view, the edit, rotate and delete icons, a text
 * container and a done control. The constructor passes the component, root and observed-field
 * count to ViewDataBinding and stores each view as given. The subclass decides which layout view
 * goes into which field, and the fields stay fixed for the binding's life.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.melnotix.imagecropper.MudahCropImageView;

public abstract class EditPhotoBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final ImageButton backButton;
    public final AppCompatTextView titleText;
    public final AppCompatImageView editImage;
    /**
     * Typed as the custom crop view so callers can use its own methods without casting.
     */
    public final MudahCropImageView cropView;
    public final AppCompatImageView rotateLeftIcon;
    public final AppCompatImageView rotateRightIcon;
    public final AppCompatImageView deleteIcon;
    public final LinearLayout textContainer;
    public final AppCompatTextView doneButton;

    protected EditPhotoBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar, ImageButton backButton, AppCompatTextView titleText, AppCompatImageView editImage, MudahCropImageView cropView, AppCompatImageView rotateLeftIcon, AppCompatImageView rotateRightIcon, AppCompatImageView deleteIcon, LinearLayout textContainer, AppCompatTextView doneButton) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.titleText = titleText;
        this.editImage = editImage;
        this.cropView = cropView;
        this.rotateLeftIcon = rotateLeftIcon;
        this.rotateRightIcon = rotateRightIcon;
        this.deleteIcon = deleteIcon;
        this.textContainer = textContainer;
        this.doneButton = doneButton;
    }

}
