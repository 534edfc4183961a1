/*
 * Turns a sold-ad item into row text. setSoldAd stores the item and sets flag 0x1, invalidateAll
 * sets 0x2, and executeBindings takes and clears the flags. The pass reads the price, sold
 * timestamp and subject, then builds the status line, the price text and whether the price shows.
 * Higher flag bits are set and read only on a local copy inside executeBindings to record which
 * price branches apply, so they never outlive one pass.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ads.myads.FindSoldAdsByQuery;
import app.res.BR;
import com.melnotix.my.R;

public class SoldAdItemBindingImpl extends SoldAdItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout rootLayout;

  private long mDirtyFlags;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    // Only the image and the divider are found by id; slots 1 to 3 are bound text views located by
    // their binding tags.
    sViewsWithIds.put(R.id.ivAd, 4);
    sViewsWithIds.put(R.id.vBottomLine, 5);
  }

  public SoldAdItemBindingImpl(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 6, sIncludes, sViewsWithIds));
  }

  private SoldAdItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Slot 3 becomes tvSoldStatus, slot 2 tvSubarea and slot 1 tvPrice, following the base
    // constructor's order.
    super(component, root, 0
        , (AppCompatImageView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (View) bindings[5]
        );
    this.mDirtyFlags = -1L;
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvSoldStatus.setTag(null);
    this.tvSubarea.setTag(null);
    this.tvPrice.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setSoldAd(@Nullable FindSoldAdsByQuery.FindSoldAdsBy SoldAd) {
    // The item is stored before the flag is raised, so the pass that sees 0x1 reads this item.
    this.mSoldAd = SoldAd;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.soldAd);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags;
      // Taking and clearing the flags under the lock means a setSoldAd during the pass sets the
      // flag again and triggers another pass.
      this.mDirtyFlags = 0;
    }
    FindSoldAdsByQuery.FindSoldAdsBy soldAdValue = mSoldAd;
    java.lang.String soldAdValuePrice = null;
    java.lang.String soldAdValueSoldTs = null;
    java.lang.String soldAdValueSubject = null;
    java.lang.String soldStatusText = null;
    java.lang.String trimmedPrice = null;
    boolean priceNotZero = false;
    boolean priceNotNull = false;
    boolean priceNotEmpty = false;
    java.lang.String rmPriceText = null;
    java.lang.String priceText = null;
    int tvPriceVisibility = 0;

    if ((dirtyFlags & 0x3L) != 0) {

        if (soldAdValue != null) {
          // read soldAd.getPrice()
          soldAdValuePrice = soldAdValue.getPrice();
          // read soldAd.soldTs
          soldAdValueSoldTs = soldAdValue.getSoldTs();
          // read soldAd.getSubject()
          soldAdValueSubject = soldAdValue.getSubject();
        }
      // read ("Sold " + soldAd.soldTs)
      soldStatusText = "Sold " + soldAdValueSoldTs;
      // Trimming happens only for a non-null price. A null price leaves trimmedPrice null, and
      // "0".equals(null) is false, so priceNotZero starts out true.
      if (soldAdValuePrice != null) {
        trimmedPrice = soldAdValuePrice.trim();
      }
      // Example: a price of " 150 " trims to "150", so priceNotZero and priceNotNull are both
      // true.
      priceNotZero = !"0".equals(trimmedPrice);
      priceNotNull = trimmedPrice != null;
      if((dirtyFlags & 0x3L) != 0) {
        // 0x200 records the non-zero case and gates building the RM text below.
        if(priceNotZero) {
                dirtyFlags |= 0x200L;
        }
        else {
                dirtyFlags |= 0x100L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        // 0x80 records a non-null trimmed price and gates the emptiness test below.
        if(priceNotNull) {
                dirtyFlags |= 0x80L;
        }
        else {
                dirtyFlags |= 0x40L;
        }
      }
    }

    // The text uses the untrimmed price, so " 150 " gives "RM  150 "; a null price gives "RM
    // null", which ends up hidden.
    if ((dirtyFlags & 0x200L) != 0) {
      // read ("RM " + soldAd.getPrice())
      rmPriceText = "RM " + soldAdValuePrice;
    }
    if ((dirtyFlags & 0x80L) != 0) {
      // This is reached only for a non-null trimmed price; an all-blank price trims to "" and
      // counts as empty.
      priceNotEmpty = !"".equals(trimmedPrice);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // A null price counts as empty, since the emptiness test above was skipped.
      if (!priceNotNull) {
        priceNotEmpty = false;
      }
      // a price of "0" is shown as negotiable
      priceText = priceNotZero ? rmPriceText : "Negotiable";
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= priceNotEmpty ? 0x20L : 0x10L;
      }
    }
    // Visibility needs a price that is non-null, non-blank and not "0". Traced: "150" shows; "0"
    // gets the text Negotiable, but priceNotZero is false, so the view is GONE; "" and null are
    // GONE too.
    if ((dirtyFlags & 0x3L) != 0) {
      // the price view is only shown for a non-blank, non-zero price
      if (!priceNotEmpty) {
        // Reuses priceNotZero as the show flag, so after this line it no longer means only "not
        // zero".
        priceNotZero = false;
      }
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= priceNotZero ? 0x8L : 0x4L;
      }
      tvPriceVisibility = priceNotZero ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // With no item or no timestamp the status reads "Sold null", because Java string
      // concatenation writes null as the text null.
      TextViewBindingAdapter.setText(this.tvSoldStatus, soldStatusText);
      // tvSubarea receives the item's subject.
      TextViewBindingAdapter.setText(this.tvSubarea, soldAdValueSubject);
      TextViewBindingAdapter.setText(this.tvPrice, priceText);
      // Text is set before visibility, so a hidden price view still holds its latest text.
      this.tvPrice.setVisibility(tvPriceVisibility);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces a pending 0x1 with 0x2; either bit passes the 0x3 tests in executeBindings.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
}
