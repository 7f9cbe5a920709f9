/*
 * Data binding for the payable summary layout, built on BaseBinding, which holds no view fields.
 * The constructor maps seven slots after the base constructor returns, checks each view's type by
 * casting, clears the slot 0 layout's tag and marks everything dirty. It keeps no view references,
 * so callers reach the views through the root. A rebind only clears the flags.
 */
package com.fsn.payments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PayableSummaryBinding extends BaseBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 6 are found by ID; slot 0 is the ConstraintLayout handled separately.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.fsn.payments.AppResources.IdRes.textQuickPay, 1);
    sViewsWithIds.put(com.fsn.payments.AppResources.IdRes.itemsTxt, 2);
    sViewsWithIds.put(com.fsn.payments.AppResources.IdRes.submitOtpButton, 3);
    sViewsWithIds.put(com.fsn.payments.AppResources.IdRes.payableAmount, 4);
    sViewsWithIds.put(com.fsn.payments.AppResources.IdRes.guidelineLeft, 5);
    sViewsWithIds.put(com.fsn.payments.AppResources.IdRes.guidelineRight, 6);
  }

  public PayableSummaryBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // Mapping happens after super here because BaseBinding takes no views.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, null, sViewsWithIds);
    // Each cast throws ClassCastException if the layout holds another view type under that ID; for
    // example, slot 3 must be a LinearLayoutCompat.
    androidx.constraintlayout.widget.Guideline guidelineLeft = (androidx.constraintlayout.widget.Guideline) bindings[5];
    androidx.constraintlayout.widget.Guideline guidelineRight = (androidx.constraintlayout.widget.Guideline) bindings[6];
    androidx.appcompat.widget.AppCompatTextView itemsTxt = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    androidx.appcompat.widget.AppCompatTextView payableAmount = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
    androidx.appcompat.widget.LinearLayoutCompat submitOtpButton = (androidx.appcompat.widget.LinearLayoutCompat) bindings[3];
    androidx.appcompat.widget.AppCompatTextView textQuickPay = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Runs after the field initializer has set mDirtyFlags to all ones, and replaces that value
    // with 0x1.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

}
