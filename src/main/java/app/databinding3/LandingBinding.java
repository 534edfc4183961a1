/*
 * Holds the views of a category landing screen, an included action bar binding and a RecyclerView,
 * both fixed by the protected constructor. A CategoryViewModel variable is @Bindable, and the
 * concrete subclass implements setViewModel and decides what it binds.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.my.dash.viewmodels.CategoryViewModel;

public abstract class LandingBinding extends ViewDataBinding {

    @NonNull
    public final ActionBarBinding actionBar;

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected CategoryViewModel mViewModel;

    protected LandingBinding(Object bindingComponent, View root, int localFieldCount, ActionBarBinding actionBar, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable CategoryViewModel viewModel);

}
