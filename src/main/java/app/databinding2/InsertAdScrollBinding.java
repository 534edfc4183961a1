/*
 * Exposes the scrolling form screen's views and its two included child bindings as public final
 * fields, so code reaches them without looking them up by id. InsertAdScrollBindingImpl resolves
 * each one from the inflated tree and hands it to the protected constructor. The constructor
 * stores each one once, after the base binding is set up.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the scrolling form screen. actionBarBinding is a binding for an included layout. The rest
 * are views for content, error, progress and the privacy text, and loadingError is the included loading-error layout.
 */
public abstract class InsertAdScrollBinding extends ViewDataBinding {
    @NonNull
    public final ActionBarInsertAdBinding actionBarBinding;
    @NonNull
    public final android.widget.LinearLayout baseView;
    @NonNull
    public final View borderView;
    @NonNull
    public final android.widget.Button btnRefresh;
    /**
     * Resolved from R.id.container, which is slot 7 in InsertAdScrollBindingImpl.
     */
    @NonNull
    public final android.widget.LinearLayout containerLayout;
    @NonNull
    public final android.widget.LinearLayout errorLayout;
    @NonNull
    public final android.widget.ScrollView insertAdScrollView;
    @NonNull
    public final LinearLayout llError;
    @NonNull
    public final LinearLayout llProgressBar;
    /**
     * This view has no id mapping in InsertAdScrollBindingImpl. It is slot 2, the view that
     * contains the loadingError include.
     */
    @NonNull
    public final LinearLayout llHeader;
    @NonNull
    public final View separationView;
    @NonNull
    public final View shimmerFullContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPrivacyPolicy;
    /**
     * The binding of the inflate_loading_error include, found in slot 5. Its work counts toward
     * this binding's pending state.
     */
    @NonNull
    public final InflateLoadingErrorBinding loadingError;
    /**
     * localFieldCount goes to ViewDataBinding unchanged. InsertAdScrollBindingImpl passes 1, the
     * slot it uses to observe actionBarBinding. All fourteen binding arguments are non-null.
     */
    protected InsertAdScrollBinding(
            @NonNull final Object bindingComponent, @NonNull final View root,
            final int localFieldCount, @NonNull final ActionBarInsertAdBinding actionBarBinding,
            @NonNull final android.widget.LinearLayout baseView,
            @NonNull final View borderView,
            @NonNull final android.widget.Button btnRefresh,
            @NonNull final android.widget.LinearLayout containerLayout,
            @NonNull final android.widget.LinearLayout errorLayout,
            @NonNull final android.widget.ScrollView insertAdScrollView,
            @NonNull final LinearLayout llError,
            @NonNull final LinearLayout llProgressBar,
            @NonNull final LinearLayout llHeader,
            @NonNull final View separationView,
            @NonNull final View shimmerFullContainer,
            @NonNull final androidx.appcompat.widget.AppCompatTextView tvPrivacyPolicy,
            @NonNull final InflateLoadingErrorBinding loadingError) {
        // ViewDataBinding is initialised before any field is assigned, and each final field is
        // then set exactly once.
        super(bindingComponent, root, localFieldCount);
        this.actionBarBinding = actionBarBinding;
        this.baseView = baseView;
        this.borderView = borderView;
        this.btnRefresh = btnRefresh;
        this.containerLayout = containerLayout;
        this.errorLayout = errorLayout;
        this.insertAdScrollView = insertAdScrollView;
        this.llError = llError;
        this.llProgressBar = llProgressBar;
        this.llHeader = llHeader;
        this.separationView = separationView;
        this.shimmerFullContainer = shimmerFullContainer;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.loadingError = loadingError;
    }
}
