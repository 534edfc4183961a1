/*
 * Declares the views of the item_progress layout as final fields: the loader view, progress bar,
 * loading text and loaderGroup for the loading state, and the retry view, retry button, error text
 * and errorGroup for the error state. A concrete subclass maps the inflated views and passes them
 * to the protected constructor in its parameter order; the inflate methods create that subclass
 * through inflateInternal.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class ProgressLoaderBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView retryButton;

    /**
     * A constraint Group sets the visibility of every view it references together, so toggling one
     * group shows or hides its whole state at once.
     */
    @NonNull
    public final Group errorGroup;

    @NonNull
    public final Group loaderGroup;

    @NonNull
    public final View loaderView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final View retryErrorView;

    @NonNull
    public final AppCompatTextView errorMessageText;

    @NonNull
    public final AppCompatTextView loadingText;

    /**
     * The order here, retry button first and loading text last, is the order the subclass must
     * pass its mapped slots in; views of the same type can be swapped without a compile error.
     */
    protected ProgressLoaderBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView retryButton, Group errorGroup, Group loaderGroup, View loaderView, ProgressBar progressBar, View retryErrorView, AppCompatTextView errorMessageText, AppCompatTextView loadingText) {
        super(bindingComponent, root, localFieldCount);
        this.retryButton = retryButton;
        this.errorGroup = errorGroup;
        this.loaderGroup = loaderGroup;
        this.loaderView = loaderView;
        this.progressBar = progressBar;
        this.retryErrorView = retryErrorView;
        this.errorMessageText = errorMessageText;
        this.loadingText = loadingText;
    }

    @NonNull
    public static ProgressLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ProgressLoaderBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object and is used by the
     * DataBinding Library to avoid compilation errors. Client application should use the methods
     * without DataBindingComponent parameter.
     */
    @Deprecated
    @NonNull
    public static ProgressLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_progress, root, attachToRoot, component);
    }

}
