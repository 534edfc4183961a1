/*
 * Binds an AdContent object onto an ad header layout: setAdContent stores the object and marks a
 * dirty bit, and executeBindings later reads the category, a text value and a price-visibility
 * flag from it and writes them to four views. All state changes go through dirtyFlags, guarded by
 * synchronizing on this. Setters and invalidateAll only mark work and request a rebind.
 * executeBindings takes and clears the flags in one step before touching any view. The constructor
 * maps the layout's views into the inherited fields, fixes their tags and calls invalidateAll so
 * the first pass binds everything.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.model.adview.AdContent;
import com.melnotix.my.R;

public class AdContentBinding extends AdHeaderBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives the id-looked-up views slots 4 to 8 of the array mapBindings fills; slots 0 to 3 have no
   * id entry here, and the constructor reads all nine slots by these indexes.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.carYearVerified, 4);
    sViewsWithIds.put(R.id.tvCarYear, 5);
    sViewsWithIds.put(R.id.ivVerify, 6);
    sViewsWithIds.put(R.id.tvCarYearVerified, 7);
    sViewsWithIds.put(R.id.vw_sticky_bottom, 8);
  }

  // Dirty flags
  // 0b1L for adContent
  // 0b10L for all bindings
  // 0b100L for a non-empty component8
  // 0b1000L for an empty component8
  // 0b10000L for a hidden price
  // 0b100000L for a visible price
  private long dirtyFlags = -1L;

  public AdContentBinding(DataBindingComponent bindingComponent, View root) {
    // Nine is the slot count: the highest index the constructor reads, 8, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private AdContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
          , (LinearLayout) bindings[0]
          , (TextView) bindings[1]
          , (ConstraintLayout) bindings[4]
          , (AppCompatImageView) bindings[6]
          , (AppCompatTextView) bindings[3]
          , (AppCompatTextView) bindings[5]
          , (AppCompatTextView) bindings[7]
          , (TextView) bindings[2]
          , (View) bindings[8]
          );
    // After mapping, each bound view gets its final tag: fixed strings on the header layout and
    // the label, null on the title and price views.
    this.adHeaderLayout.setTag("sticky");
    this.adLabel.setTag("ad_view_title_text");
    this.titleText.setTag(null);
    this.priceText.setTag(null);
    setRootTag(root);
    // Marks all bindings dirty so the first executeBindings writes every view even if setAdContent
    // is never called.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true only for the adContent id; any other id is reported as not handled and its
    // value is not stored.
    boolean variableSet = true;
    if (app.res.BR.adContent == variableId) {
      setAdContent((AdContent) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the local field count passed to super is 0), so no
    // change notice can mark anything dirty.
    return false;
  }

  @Override
  public void setAdContent(AdContent adContent) {
    // The field is written before the dirty bit, so a pass that sees the bit also sees the new
    // object; the other order could let a pass clear the bit and bind the old one.
    this.adContent = adContent;
    synchronized(this) {
      dirtyFlags |= 0b1L;
    }
    notifyPropertyChanged(app.res.BR.adContent);
    // Binding is deferred: requestRebind schedules executeBindings instead of running it here, so
    // several setter calls can share one pass.
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared in one locked step, so a setter that runs during the view
    // updates sets its bit again and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String adContentComponent8 = null;
    boolean priceBoolean = false;
    java.lang.String adContentSubjectCarCategory = null;
    int priceTextVisibility = 0, priceTextValueVisibility = 0;
    boolean priceTextValueEmpty = false;
    java.lang.String priceTextValue = null;
    AdContent adContent = this.adContent;

    // Runs when adContent changed (0b1) or everything was invalidated (0b10). With a null
    // adContent every value keeps its default: null texts, priceText GONE and titleText VISIBLE,
    // since a null text is not counted as empty.
    if ((dirtyFlags & 0b11L) != 0) {

        if (adContent != null) {
            adContentComponent8 = adContent.component8();
            priceBoolean = adContent.getAdPriceIsVisible();
            adContentSubjectCarCategory = adContent.getSubjectCarCategory();
        }
        if ((dirtyFlags & 0b11L) != 0) {

            if (priceBoolean) {
                dirtyFlags |= 0b100000L;
            }
            else {
                dirtyFlags |= 0b10000L;
            }
        }
        // Example: a component8 of "" sets priceTextValueEmpty and hides titleText; "12 000" keeps
        // it visible with that text; null leaves the text null and the view visible.
        if (adContentComponent8 != null) {
            priceTextValue = adContentComponent8;
            priceTextValueEmpty = adContentComponent8.isEmpty();
        }
        if ((dirtyFlags & 0b11L) != 0) {

            if (priceTextValueEmpty) {
                dirtyFlags |= 0b1000L;
            }
            else {
                dirtyFlags |= 0b100L;
            }
        }
        // priceText visibility depends only on getAdPriceIsVisible, not on the text checks above.
        priceTextVisibility = priceBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
        priceTextValueVisibility = priceTextValueEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
    }
    if ((dirtyFlags & 0b11L) != 0) {
        // All four view writes share one mask, so any adContent change rewrites every bound view,
        // not only the ones whose value changed.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.adLabel, adContentSubjectCarCategory);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, priceTextValue);
        this.titleText.setVisibility(priceTextValueVisibility);
        this.priceText.setVisibility(priceTextVisibility);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the initial all-bindings bit, counts as pending.
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs: the all-bindings bit alone passes every 0b11 check in
      // executeBindings.
      dirtyFlags = 0b10L;
    }
    requestRebind();
  }

}
