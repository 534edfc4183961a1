/*
 * Binds a contact form screen: a message field, name, mobile and mail fields with their input
 * layouts, two checkboxes, labels, a send button, two guidelines and an included action bar.
 * mapBindings fills a nineteen-slot array from the tables below, and the constructor hands those
 * slots to the superclass in its parameter order. No form value is bound here; the dirty flags
 * only track a pending rebind, and each rebind pass is forwarded to the included action bar.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ContactFormBinding2 extends FormFieldsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  static {
    // Slot 0 is the ConstraintLayout root, and its include of the action bar goes to slot 1; slots
    // 2 to 18 are the views found by id. The count 19 must grow with any view added to this table.
    sIncludes = new ViewDataBinding.IncludedLayouts(19);
    sIncludes.setIncludes(0, new String[] {"actionbar"}, new int[] {1}, new int[] {com.melnotix.my.R.layout.actionbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.melnotix.my.R.id.glStart, 2);
    sViewsWithIds.put(com.melnotix.my.R.id.glEnd, 3);
    sViewsWithIds.put(com.melnotix.my.R.id.tvPageDesc, 4);
    sViewsWithIds.put(com.melnotix.my.R.id.tvMessageLabel, 5);
    sViewsWithIds.put(com.melnotix.my.R.id.tilMessageLayout, 6);
    sViewsWithIds.put(com.melnotix.my.R.id.etFieldMessage, 7);
    sViewsWithIds.put(com.melnotix.my.R.id.tvContactLabel, 8);
    sViewsWithIds.put(com.melnotix.my.R.id.tilNameLayout, 9);
    sViewsWithIds.put(com.melnotix.my.R.id.etFieldName, 10);
    sViewsWithIds.put(com.melnotix.my.R.id.tilMobileLayout, 11);
    sViewsWithIds.put(com.melnotix.my.R.id.etFieldMobileNumber, 12);
    sViewsWithIds.put(com.melnotix.my.R.id.tilMailLayout, 13);
    sViewsWithIds.put(com.melnotix.my.R.id.etFieldMail, 14);
    sViewsWithIds.put(com.melnotix.my.R.id.cbMailCopy, 15);
    sViewsWithIds.put(com.melnotix.my.R.id.cbMailReceive, 16);
    sViewsWithIds.put(com.melnotix.my.R.id.tvTermsCondition, 17);
    sViewsWithIds.put(com.melnotix.my.R.id.btnSendMessage, 18);
  }

  public ContactFormBinding2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private ContactFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are cast in the superclass's parameter order, not slot order: the send button from
    // slot 18 is passed second, and glEnd from slot 3 comes before glStart from slot 2. Any slot
    // number edited here must be checked against that parameter list.
    super(bindingComponent, root, 1
        , (ActionBarBinding) bindings[1]
        , (AppCompatTextView) bindings[18]
        , (AppCompatCheckBox) bindings[15]
        , (AppCompatCheckBox) bindings[16]
        , (TextInputEditText) bindings[14]
        , (TextInputEditText) bindings[7]
        , (TextInputEditText) bindings[12]
        , (TextInputEditText) bindings[10]
        , (Guideline) bindings[3]
        , (Guideline) bindings[2]
        , (TextInputLayout) bindings[13]
        , (TextInputLayout) bindings[6]
        , (TextInputLayout) bindings[11]
        , (TextInputLayout) bindings[9]
        , (AppCompatTextView) bindings[8]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[17]
        );
    // The action bar becomes a child binding, which routes its changes to onFieldChange as local
    // field 0.
    this.setContainedBinding(this.actionbar);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    actionbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A pending rebind in the action bar counts as pending here too, even when this binding's own
    // flags are clear.
    if (actionbar.hasPendingBindings()) {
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeActionbar((ActionBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeActionbar(ActionBarBinding object, int fieldId) {
    // Only the _all field id sets flag 0x1 and returns true; any other id leaves the flags as they
    // were.
    if (fieldId == app.res.BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    executeBindingsOn(actionbar);
  }

  /* flag mapping
    flag 0 (0x1L): actionbar
    flag 1 (0x2L): null
  flag mapping end*/
}
