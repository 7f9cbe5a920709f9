/*
 * Data binding for the quick pay OTP layout. mapBindings fills nine slots by view ID. Slots 2 to 6
 * go to CardBinding's constructor, the guidelines and quick pay text are only cast, and the
 * ConstraintLayout in slot 0 has its tag cleared. No variables are bound, so a rebind only resets
 * the dirty flags.
 */
package com.fsn.payments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class QuickPayOtpBinding extends CardBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 1 is the quick pay text; 2 to 6 are card image, card name, masked number, input frame
    // and submit button; 7 and 8 are the guidelines.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.fsn.payments.AppResources.IdRes.textQuickPay, 1);
    sViewsWithIds.put(com.fsn.payments.AppResources.IdRes.cardImage, 2);
    sViewsWithIds.put(com.fsn.payments.AppResources.IdRes.cardName, 3);
    sViewsWithIds.put(com.fsn.payments.AppResources.IdRes.maskedCardNumber, 4);
    sViewsWithIds.put(com.fsn.payments.AppResources.IdRes.inputFL, 5);
    sViewsWithIds.put(com.fsn.payments.AppResources.IdRes.submitOtp, 6);
    sViewsWithIds.put(com.fsn.payments.AppResources.IdRes.guidelineLeft, 7);
    sViewsWithIds.put(com.fsn.payments.AppResources.IdRes.guidelineRight, 8);
  }

  public QuickPayOtpBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots, 0 to 8, one per cast in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  // Views are mapped first so they can be handed to the base constructor.
  private QuickPayOtpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go to CardBinding in the order 2, 3, 5, 4, 6, so the input FrameLayout comes before
    // the masked number text.
    super(bindingComponent, root, (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[3],
        (FrameLayout) bindings[5], (AppCompatTextView) bindings[4], (AppCompatButton) bindings[6]);
    // These casts only check view types; a mismatch throws ClassCastException during construction.
    androidx.constraintlayout.widget.Guideline guidelineLeft = (androidx.constraintlayout.widget.Guideline) bindings[7];
    androidx.constraintlayout.widget.Guideline guidelineRight = (androidx.constraintlayout.widget.Guideline) bindings[8];
    AppCompatTextView textQuickPay = (AppCompatTextView) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Replaces the all-ones initial value with bit 0x1, so one pending pass is reported.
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
        // Returns true for any id; no variable is stored.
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
