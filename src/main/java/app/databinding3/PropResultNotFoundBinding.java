/*
 * Gives typed access to the image and the text of the no-result item layout, and inflates that
 * layout. The constructor stores both views in final fields, and both inflate overloads end in the
 * library's inflateInternal call with the layout resource.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class PropResultNotFoundBinding extends ViewDataBinding {

    protected PropResultNotFoundBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.appcompat.widget.AppCompatImageView resultImage
            , androidx.appcompat.widget.AppCompatTextView resultTextNotFound
    ) {
        super(bindingComponent, root, localFieldCount);
        this.resultImage = resultImage;
        this.resultTextNotFound = resultTextNotFound;
    }

    public final androidx.appcompat.widget.AppCompatImageView resultImage;

    public final androidx.appcompat.widget.AppCompatTextView resultTextNotFound;

    public static PropResultNotFoundBinding inflate(LayoutInflater inflater
            , ViewGroup root, boolean attachToRoot) {
        // Supplies the library's default binding component, so callers do not have to pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PropResultNotFoundBinding inflate(LayoutInflater inflater
            , ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, root only supplies layout parameters and the new view is
        // returned unattached, as with LayoutInflater.
        return ViewDataBinding.inflateInternal(inflater, R.layout.prop_result_not_found_item
                , root, attachToRoot, component);
    }
}
