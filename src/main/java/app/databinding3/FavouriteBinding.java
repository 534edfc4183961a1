/*
 * Binds the favourites screen: a title text, a header include, a section include and a list. Three
 * setters (visible, handler, position) each store a value, set one dirty bit and call
 * requestRebind(). executeBindings() then takes and zeroes the bits under the lock and does only
 * the work whose mask matches: position formats the title, handler becomes the section include's
 * model, and visible shows or hides the section root. invalidateAll() and hasPendingBindings()
 * also reach into both includes, and setLifecycleOwner() passes the owner down to them.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.my.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.favourite.viewmodel.FavouritesClickHandler;

public class FavouriteBinding extends ActivityFavouritesBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    /**
     * Starts with every bit set, so the first executeBindings() pass applies all values before any
     * setter runs.
     */
    private long dirtyFlags = -1;

    static {
        includes = new ViewDataBinding.IncludedLayouts(5);
        // Inside the view at slot 0, the include tagged "actionbar" fills slot 2 and
        // "activity_favourite_empty" fills slot 3. Slot 1 is a TextView and slot 4 the
        // RecyclerView found by id, for five slots in all.
        includes.setIncludes(0, new String[]{"actionbar", "activity_favourite_empty"}, new int[]{2, 3}, new int[]{R.layout.actionbar,
                R.layout.activity_favourite_empty});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.recyclerviewFavourite, 4);
    }

    public FavouriteBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }
    private FavouriteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (ActionBarBinding) bindings[2], (LinearLayout) bindings[0]
                , (TextView) bindings[1], (ActionButtonsBinding) bindings[3]
                , (RecyclerView) bindings[4]
        );
        // Registering each include as contained in this binding lets its rebinds be driven through
        // this binding's executeBindings().
        this.setContainedBinding(this.includedHeader);
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        this.setContainedBinding(this.includedSection);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // This binding's own bits are checked first; failing that, a pending pass in either
        // include still counts as pending.
        if (this.includedHeader.hasPendingBindings()) {
            return true;
        } else if (this.includedSection.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the bits rather than OR-ing them. Bit 32 is part of every mask in
            // executeBindings(), so the next pass rewrites the title, model and visibility even
            // when no setter ran.
            this.dirtyFlags = 32L;
        }

        // The includes are invalidated too, so a full refresh also redraws their views.
        this.includedHeader.invalidateAll();
        this.includedSection.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The id is compared against BR constants and the value is cast without a check. A value
        // of the wrong type throws ClassCastException, while null passes through to the setter.
        if (app.res.BR.visible == variableId) {
            setVisible((Boolean) variable);
        }
        else if (app.res.BR.handler == variableId) {
            setHandler((FavouritesClickHandler) variable);
        }
        else if (app.res.BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 carries an ActionButtonsBinding and 1 an ActionBarBinding; each marks this
        // binding dirty only on a change to all of its fields.
        switch (localFieldId) {
            case 0:
                return this.onChangeEmptyBinding((ActionButtonsBinding) object, fieldId);
            case 1:
                return this.onChangeActionbar((ActionBarBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both includes, so their observable values follow this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.includedHeader.setLifecycleOwner(lifecycleOwner);
        this.includedSection.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onChangeEmptyBinding(ActionButtonsBinding object, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                // Bit 1, like bit 2 in onChangeActionbar, lies outside masks 36, 40 and 48, so it
                // only makes hasPendingBindings() true and starts a pass.
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeActionbar(ActionBarBinding object, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setVisible(Boolean visible) {
        this.visible = visible;
        synchronized(this) {
            // Bit 16 is tested by mask 48 (16 | 32) in executeBindings().
            this.dirtyFlags |= 16;
        }

        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setHandler(FavouritesClickHandler handler) {
        this.handler = handler;
        synchronized(this) {
            // Bit 4 is matched only by mask 36 (4 | 32), so a new handler reaches the section
            // include but leaves the title and visibility alone.
            this.dirtyFlags |= 4;
        }

        this.notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setPosition(Integer position) {
        this.position = position;
        synchronized(this) {
            // Bit 8 is matched only by mask 40 (8 | 32). For example, setPosition(3) leaves flags
            // 8; 8 & 40 = 8 reformats the title, while 8 & 48 and 8 & 36 are both 0.
            this.dirtyFlags |= 8;
        }

        this.notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setter that runs during this pass
            // sets fresh bits and schedules another pass, instead of having its change erased.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // The fields are read into locals once, so every step in this pass uses the same values.
        FavouritesClickHandler handler = this.handler;
        Integer position = this.position;
        Boolean visible = this.visible;
        String titleVal = null;
        int visibleVisibleVal = 0;
        if ((dirtyFlags & 40L) != 0L) {
            // The title is formatted from the favourite_headers string with position as its
            // argument, so only position or a full invalidate changes it.
            titleVal = this.titleText.getResources().getString(R.string.favourite_headers, position);
        }

        long dirtyFlagVisibleVal = dirtyFlags & 48L;

        if (dirtyFlagVisibleVal != 0L) {
            // safeUnbox turns a null visible into false, so until setVisible() is called the
            // section root is shown.
            boolean isVisible = ViewDataBinding.safeUnbox(visible);
            if (dirtyFlagVisibleVal != 0L) {
                if (isVisible) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            // the empty-state view is hidden while the list is visible
            visibleVisibleVal = isVisible ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 40L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, titleVal);
        }

        if ((dirtyFlags & 36L) != 0L) {
            this.includedSection.setModel(handler);
        }

        if ((dirtyFlags & 48L) != 0L) {
            this.includedSection.getRoot().setVisibility(visibleVisibleVal);
        }

        // Pending work in the includes runs after this layout's own updates, including the model
        // just set on includedSection.
        ViewDataBinding.executeBindingsOn(this.includedHeader);
        ViewDataBinding.executeBindingsOn(this.includedSection);
    }
}
