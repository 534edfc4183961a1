/*
 * Wires a building-detail screen's view tree to its binding base class and drives rebinding of the
 * nested bindings inside it. The tree holds one included layout at the root and six inside the
 * content layout. Construction scans the tree into a 38-slot array, passes the slots to the
 * superclass constructor, registers seven nested bindings as contained, and marks everything
 * dirty. invalidateAll, hasPendingBindings and executeBindings each fan out to those same seven
 * nested bindings, so one rebind of this object refreshes them too. The only values this class
 * sets itself are texts on three nested bindings, read from string resources, when bit 0x80 is
 * set.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.melnotix.my.R;
import corebinding.ConnectionLostBinding2;

public class BuildingDetailBinding2 extends BuildingDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // 38 is the total slot count: slot 0 is the root, 1 the content layout, 2 to 7 the
        // includes inside it, 8 the root's include, and 9 to 37 the views found by id. It must
        // equal the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        // Index 0 is the root FrameLayout, and its one include lands in slot 8.
        sIncludes.setIncludes(0, new String[] {"connection_lost"}, new int[] {8}, new int[] {R.layout.connection_lost});
        // Includes under slot 1 land in slots 2 to 7 in the order listed. Names, slot numbers and
        // layout ids pair by position, so reordering one array without the others assigns a
        // binding to the wrong slot.
        sIncludes.setIncludes(1, new String[] {"item_title_with_view_all", "item_building_list_with_title", "item_building_list_with_title", "item_title_with_view_all", "item_title_with_view_all", "item_developer_info"}, new int[] {2, 3, 4, 5, 6, 7}, new int[] {R.layout.item_title_with_view_all, R.layout.item_building_list_with_title, R.layout.item_building_list_with_title, R.layout.item_title_with_view_all, R.layout.item_title_with_view_all, R.layout.item_developer_info});
        // Views reached only by id take the remaining slots, 9 to 37.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.svBuildingList, 9);
        sViewsWithIds.put(R.id.building_title, 10);
        sViewsWithIds.put(R.id.sliderView, 11);
        sViewsWithIds.put(R.id.pageIndicator, 12);
        sViewsWithIds.put(R.id.tvImageInfobox, 13);
        sViewsWithIds.put(R.id.rvSummary, 14);
        sViewsWithIds.put(R.id.groupSummary, 15);
        sViewsWithIds.put(R.id.tvAboutValue, 16);
        sViewsWithIds.put(R.id.tvAboutReadMore, 17);
        sViewsWithIds.put(R.id.clShowMap, 18);
        sViewsWithIds.put(R.id.ivMap, 19);
        sViewsWithIds.put(R.id.tvShowMore, 20);
        sViewsWithIds.put(R.id.groupAbout, 21);
        sViewsWithIds.put(R.id.vSpaceMap, 22);
        sViewsWithIds.put(R.id.tvFacilitiesValue, 23);
        sViewsWithIds.put(R.id.groupFacilities, 24);
        sViewsWithIds.put(R.id.tvNearByAmenities, 25);
        sViewsWithIds.put(R.id.rvNearByAmenities, 26);
        sViewsWithIds.put(R.id.groupNearByAmenities, 27);
        sViewsWithIds.put(R.id.clInfoBuildingInfo, 28);
        sViewsWithIds.put(R.id.ivInfoIcon, 29);
        sViewsWithIds.put(R.id.tvBuildingInfoBox, 30);
        sViewsWithIds.put(R.id.tvNearByProperties, 31);
        sViewsWithIds.put(R.id.rvNearByProperties, 32);
        sViewsWithIds.put(R.id.nearByGroup, 33);
        sViewsWithIds.put(R.id.tvAgentAdvertisers, 34);
        sViewsWithIds.put(R.id.rvAgentAdvertisers, 35);
        sViewsWithIds.put(R.id.AgentAdvertisersGroup, 36);
        sViewsWithIds.put(R.id.buildingLoading, 37);
    }

    private final FrameLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public BuildingDetailBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 38, sIncludes, sViewsWithIds));
    }

    private BuildingDetailBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each cast must match both the view in that slot and the superclass parameter at that
        // position; many parameters share a type, so a wrong index still compiles. The 7 is the
        // local field count, matching onFieldChange ids 0 to 6.
        super(bindingComponent, view, 7, (Group) bindings[36], (ConnectionLostBinding2) bindings[8], (ProgressBar) bindings[37], (AppCompatTextView) bindings[10], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[28], (ConstraintLayout) bindings[18], (RecyclerHeaderBinding) bindings[4], (RecyclerHeaderBinding) bindings[3], (CompanyProfileBinding) bindings[7], (Group) bindings[21], (Group) bindings[24], (Group) bindings[27], (Group) bindings[15], (AppCompatImageView) bindings[29], (ShapeableImageView) bindings[19], (Group) bindings[33], (TabLayout) bindings[12], (RecyclerView) bindings[35], (RecyclerView) bindings[26], (RecyclerView) bindings[32], (RecyclerView) bindings[14], (ViewPager2) bindings[11], (NestedScrollView) bindings[9], (TextPairBinding) bindings[5], (TextPairBinding) bindings[6], (TextPairBinding) bindings[2], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[34], (AppCompatTextView) bindings[30], (AppCompatTextView) bindings[23], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[25], (AppCompatTextView) bindings[31], (AppCompatTextView) bindings[20], (View) bindings[22]);
        // Links each nested binding to this one as its containing binding.
        setContainedBinding(this.propertyHeader);
        // Clears the tag mapBindings used to locate this view.
        this.contentLayout.setTag(null);
        setContainedBinding(this.sectionOne);
        setContainedBinding(this.sectionTwo);
        setContainedBinding(this.contactSection);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setContainedBinding(this.tabContentOne);
        setContainedBinding(this.tabContentTwo);
        setContainedBinding(this.tabContentThree);
        // Stores this binding on the root view so the library can later retrieve it from that
        // view.
        setRootTag(view);
        // Sets bit 0x80 and invalidates all seven nested bindings, so the first pass writes the
        // three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops any pending 0x1 to 0x40 bits. Nothing is lost,
            // because executeBindings acts only on 0x80 and clears the rest anyway.
            mDirtyFlags = 128L;
        }
        // Invalidating the nested bindings as well means their own passes also run when
        // executeBindings fans out to them.
        this.tabContentThree.invalidateAll();
        this.sectionTwo.invalidateAll();
        this.propertyHeader.invalidateAll();
        this.tabContentOne.invalidateAll();
        this.tabContentTwo.invalidateAll();
        this.contactSection.invalidateAll();
        this.sectionOne.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Own flags are checked first, then each nested binding in turn. The first pending one
        // returns true, and false means this binding and all seven nested ones are clean.
        if (this.tabContentThree.hasPendingBindings()) {
            return true;
        }
        if (this.sectionTwo.hasPendingBindings()) {
            return true;
        }
        if (this.propertyHeader.hasPendingBindings()) {
            return true;
        }
        if (this.tabContentOne.hasPendingBindings()) {
            return true;
        }
        if (this.tabContentTwo.hasPendingBindings()) {
            return true;
        }
        if (this.contactSection.hasPendingBindings()) {
            return true;
        }
        if (this.sectionOne.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        // Each local field id from 0 to 6 has its own handler and dirty bit, 0x1 shifted left by
        // the id; for example, id 3 gives 0x8. Any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeTitleWithViewAll((RecyclerHeaderBinding) object, fieldId);
            case 1:
                return onChangeBuildingList((TextPairBinding) object, fieldId);
            case 2:
                return onChangeDeveloperInfo((CompanyProfileBinding) object, fieldId);
            case 3:
                return onChangeConnectionLost((ConnectionLostBinding2) object, fieldId);
            case 4:
                return onChangeTitleWithViewAllTwo((RecyclerHeaderBinding) object, fieldId);
            case 5:
                return onChangeBuildingListTwo((TextPairBinding) object, fieldId);
            case 6:
                return onChangeBuildingListThree((TextPairBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleWithViewAll(RecyclerHeaderBinding object, int fieldId) {
        // Only the catch-all property id counts here. A change to a single named property returns
        // false and leaves the flags alone.
        if (fieldId == app.res.BR._all) {
            synchronized (this) {
                // Sets the bit under the same lock executeBindings uses to read and reset the
                // flags, so a bit set during a pass is either seen by it or kept for the next one.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBuildingList(TextPairBinding object, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDeveloperInfo(CompanyProfileBinding object, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeConnectionLost(ConnectionLostBinding2 object, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleWithViewAllTwo(RecyclerHeaderBinding object, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBuildingListTwo(TextPairBinding object, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBuildingListThree(TextPairBinding object, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshots and resets the flags under one lock. Work then runs on the local copy, so
            // bits set meanwhile survive for the next pass.
            mDirtyFlags = 0;
        }
        // Only bit 0x80, which comes from invalidateAll, triggers work. Bits 0x1 to 0x40 from
        // onFieldChange are cleared without writing anything, though they did make
        // hasPendingBindings true until now.
        if ((dirtyFlags & 0x80L) != 0) {

            // Strings are read from the root view's resources on each such pass, so they follow
            // the current configuration, for example the active locale.
            this.tabContentOne.setText(getRoot().getResources().getString(R.string.about_the_property));
            this.tabContentTwo.setText(getRoot().getResources().getString(R.string.facilities));
            this.tabContentThree.setText(getRoot().getResources().getString(R.string.summary));
        }
        // Nested passes run after the texts above are set, so values pushed into them are applied
        // within this same rebind.
        ViewDataBinding.executeBindingsOn(this.tabContentThree);
        ViewDataBinding.executeBindingsOn(this.sectionTwo);
        ViewDataBinding.executeBindingsOn(this.propertyHeader);
        ViewDataBinding.executeBindingsOn(this.tabContentOne);
        ViewDataBinding.executeBindingsOn(this.tabContentTwo);
        ViewDataBinding.executeBindingsOn(this.contactSection);
        ViewDataBinding.executeBindingsOn(this.sectionOne);
    }
}
