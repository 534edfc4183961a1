/*
 * Fills a published-ad row from a MyPublishedAdData item. setData stores the item and sets dirty
 * bit 0x1, invalidateAll sets bit 0x2, and both request a rebind. executeBindings later takes and
 * clears the flags under the lock and reads the item once. It then writes the subject, the price,
 * the view count and a joined date-and-location text. The item's isDisableAd flag decides which
 * views show: a disabled ad hides the date/location, the view count and its label, and shows the
 * price label.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.model.dashboard.MyPublishedAdData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.BR;
import com.melnotix.my.R;

public class PublishedAdItemBindingImpl extends PublishedAdItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    // Only these five views are found by id; slots 1 to 6 hold the bound text views, which are
    // located by their binding tags.
    sViewsWithIds.put(R.id.ivAd, 7);
    sViewsWithIds.put(R.id.cvBadge, 8);
    sViewsWithIds.put(R.id.ivBadgeIcon, 9);
    sViewsWithIds.put(R.id.tvBadgeText, 10);
    sViewsWithIds.put(R.id.vBottomLine, 11);
  }

  public PublishedAdItemBindingImpl(DataBindingComponent component, View root) {
    // Twelve slots: the root at 0, the six bound text views at 1 to 6, and the five id views at 7
    // to 11.
    this(component, root, mapBindings(component, root, 12, sIncludes, sViewsWithIds));
  }

  private PublishedAdItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // The casts follow the base constructor's parameter order: slot 1 becomes tvPriceLabel and
    // slot 6 becomes tvViewsLabel, so a swapped index would bind text to the wrong view.
    super(component, root, 0
        , (ConstraintLayout) bindings[0]
        , (CardView) bindings[8]
        , (AppCompatImageView) bindings[7]
        , (AppCompatImageView) bindings[9]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[10]
        , (TextView) bindings[1]
        , (TextView) bindings[6]
        , (View) bindings[11]
        );
    this.mDirtyFlags = -1L;
    // Clears the binding tags on each bound view, since they were only needed to locate the views
    // during mapBindings.
    this.rootLayout.setTag(null);
    this.tvDateLocation.setTag(null);
    this.tvSubject.setTag(null);
    this.tvPrice.setTag(null);
    this.tvTotalAdViews.setTag(null);
    this.tvPriceLabel.setTag(null);
    this.tvViewsLabel.setTag(null);
    setRootTag(root);
    // Replaces the -1 start value with 0x2 and schedules the first pass, so the views are written
    // once even before setData is called.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Returns true for any id and stores nothing; an item reaches the views only through setData.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setData(@Nullable MyPublishedAdData Data) {
    // The item is stored before the flag is raised, so a pass that sees bit 0x1 reads the new
    // item.
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies property observers and then schedules the rebind; the views change later, on that
    // pass.
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags together under the lock, so a setData arriving during this
      // pass sets a fresh flag and triggers another pass instead of being lost.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    java.lang.String dataSubareaName = null;
    java.lang.Boolean dataIsDisableAd = null;
    java.lang.String dataSubject = null;
    java.lang.String dataPrice = null;
    java.lang.String dataTotalAdViewLabel = null;
    java.lang.String dataDateSubareaName = null;
    int tvDateLocationCountEffectiveVisibility = 0;
    java.lang.String dataDate = null;
    int tvPriceLabelCountEffectiveVisibility = 0;
    MyPublishedAdData data = mData;
    int tvTotalAdViewsCountEffectiveVisibility = 0;
    boolean dataIsDisableAdUnboxed = false;

    // The mask 0x3 covers both a new item (0x1) and invalidateAll (0x2); with neither set, nothing
    // is read or written.
    if ((dirtyFlags & 0x3L) != 0) {

        // With a null item every read stays null, and isDisableAd counts as false.
        if (data != null) {
          // read data.totalAdViewLabel
          dataTotalAdViewLabel = data.getTotalAdViewLabel();
          // read data.price
          dataPrice = data.getPrice();
          // read data.isDisableAd
          dataIsDisableAd = data.isDisableAd();
          // read data.date
          dataDate = data.getDate();
          // read data.subareaName
          dataSubareaName = data.getSubareaName();
          // read data.subject
          dataSubject = data.getSubject();
        }
      // read data.date + ", " + data.subareaName
      dataDateSubareaName = dataDate + ", ";
      // This is plain string concatenation: date X and subarea Y give "X, Y", and a null item
      // shows as "null, null".
      dataDateSubareaName = dataDateSubareaName + dataSubareaName;
      // read data.isDisableAd, null counting as false
      dataIsDisableAdUnboxed = safeUnbox(dataIsDisableAd);
      if((dirtyFlags & 0x3L) != 0) {
        if(dataIsDisableAdUnboxed) {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x4L;
                dirtyFlags |= 0x10L;
        }
      }
      // read data.isDisableAd ? View.GONE : View.VISIBLE
      tvDateLocationCountEffectiveVisibility = ((dataIsDisableAdUnboxed)) ? (View.GONE) : (View.VISIBLE);
      // read data.isDisableAd ? View.VISIBLE : View.GONE
      tvPriceLabelCountEffectiveVisibility = ((dataIsDisableAdUnboxed)) ? (View.VISIBLE) : (View.GONE);
      // read data.isDisableAd ? View.GONE : View.VISIBLE
      tvTotalAdViewsCountEffectiveVisibility = ((dataIsDisableAdUnboxed)) ? (View.GONE) : (View.VISIBLE);
    }
    // Example: isDisableAd true hides tvDateLocation, tvTotalAdViews and tvViewsLabel and shows
    // tvPriceLabel; false or null does the reverse. Text is set even on views that end up hidden.
    if ((dirtyFlags & 0x3L) != 0) {

      this.tvDateLocation.setVisibility(tvDateLocationCountEffectiveVisibility);
      TextViewBindingAdapter.setText(this.tvDateLocation, dataDateSubareaName);
      TextViewBindingAdapter.setText(this.tvSubject, dataSubject);
      TextViewBindingAdapter.setText(this.tvPrice, dataPrice);
      TextViewBindingAdapter.setText(this.tvTotalAdViews, dataTotalAdViewLabel);
      this.tvTotalAdViews.setVisibility(tvTotalAdViewsCountEffectiveVisibility);
      this.tvPriceLabel.setVisibility(tvPriceLabelCountEffectiveVisibility);
      // The views label reuses the total-views visibility, so the count and its label always show
      // or hide together.
      this.tvViewsLabel.setVisibility(tvTotalAdViewsCountEffectiveVisibility);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Checks only this binding's own flags; it is true from construction until the first
      // executeBindings pass.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This is an assignment, not an OR, so it replaces a pending 0x1 with 0x2; that value still
      // passes the 0x3 test, so the item is redrawn.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
}
