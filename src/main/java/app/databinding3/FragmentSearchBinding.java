/*
 * Abstract binding for the search fragment layout. It holds the recent and suggestion
 * RecyclerViews, their titles, a clear-all and an empty-state text view, two Groups and a search
 * icon; it has no variables. inflate inflates fragment_search with no parent and attachToRoot
 * false, so the caller must attach the returned root itself.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class FragmentSearchBinding extends ViewDataBinding {
    /**
     * groupEmpty and groupHome are ConstraintLayout Groups. Setting a group's visibility changes
     * all of its member views at once.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group groupEmpty;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivSearchIcon;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupHome;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRecent;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSuggestion;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRecentTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSuggestionTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvClearAll;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvEmpty;

    protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.Group groupEmpty
            , androidx.appcompat.widget.AppCompatImageView ivSearchIcon
            , androidx.constraintlayout.widget.Group groupHome
            , androidx.recyclerview.widget.RecyclerView rvRecent
            , androidx.recyclerview.widget.RecyclerView rvSuggestion
            , androidx.appcompat.widget.AppCompatTextView tvRecentTitle
            , androidx.appcompat.widget.AppCompatTextView tvSuggestionTitle
            , androidx.appcompat.widget.AppCompatTextView tvClearAll
            , androidx.appcompat.widget.AppCompatTextView tvEmpty
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupEmpty = groupEmpty;
        this.ivSearchIcon = ivSearchIcon;
        this.groupHome = groupHome;
        this.rvRecent = rvRecent;
        this.rvSuggestion = rvSuggestion;
        this.tvRecentTitle = tvRecentTitle;
        this.tvSuggestionTitle = tvSuggestionTitle;
        this.tvClearAll = tvClearAll;
        this.tvEmpty = tvEmpty;
    }

    /**
     * Takes no parent, so no container layout parameters are applied when the layout is inflated.
     */
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search, null, false, bindingComponent);
    }

}
