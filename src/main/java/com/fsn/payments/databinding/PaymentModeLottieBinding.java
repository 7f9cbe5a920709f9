/*
 * Data binding for the payment-mode Lottie progress layout. mapBindings fills seven slots by view
 * ID, the six child views are reordered into LottieProgressBaseBinding's constructor, and the
 * ConstraintLayout in slot 0 has its tag cleared. No variables are bound, so a rebind only resets
 * the dirty flags.
 */
package com.fsn.payments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;

public final class PaymentModeLottieBinding extends LottieProgressBaseBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers differ from the base constructor's order, so this mapping and the casts below
    // must change together.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.fsn.payments.AppResources.IdRes.ivLottie, 1);
    sViewsWithIds.put(com.fsn.payments.AppResources.IdRes.ivStaticViewHolder, 2);
    sViewsWithIds.put(com.fsn.payments.AppResources.IdRes.tvOrderAmount, 3);
    sViewsWithIds.put(com.fsn.payments.AppResources.IdRes.tvPaymentMode, 4);
    sViewsWithIds.put(com.fsn.payments.AppResources.IdRes.progressBar, 5);
    sViewsWithIds.put(com.fsn.payments.AppResources.IdRes.btnChangePaymentMode, 6);
  }

  public PaymentModeLottieBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  // Views are mapped first so they can be handed to the base constructor.
  private PaymentModeLottieBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Base order is button, loader, static image, progress bar, amount, payment mode, so slots are
    // passed as 6, 1, 2, 5, 3, 4; for example, btnChangePaymentMode in slot 6 becomes the button
    // field.
    super(bindingComponent, root, (Button) bindings[6], (NykaaLottieAnimationLoader) bindings[1],
        (AppCompatImageView) bindings[2], (ProgressBar) bindings[5], (TextView) bindings[3], (TextView) bindings[4]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // After construction, this one bit makes hasPendingBindings true until executeBindings
      // zeroes it.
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
        // Every id is accepted and its value ignored.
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
