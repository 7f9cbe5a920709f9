/*
 * Concrete binding for the address row layout. The public constructor has mapBindings collect the
 * root and nine views with IDs into a ten-slot array, using the slot numbers in sViewsWithIds. The
 * private constructor casts those slots into the superclass fields; the four guidelines in slots 1
 * to 4 go into locals that are then dropped. The layout has no variables or expressions, so the
 * rebind cycle only moves a dirty flag: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.fsn.nds.R;

public final class AddressSelectionBindingImpl extends AddressSelectionBinding {

  /**
   * Maps each view ID to its index in the bindings array; index 0 belongs to the root, so the
   * mapped views use slots 1 to 9.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline_start, 1);
    sViewsWithIds.put(R.id.guideline_top, 2);
    sViewsWithIds.put(R.id.guideline_bottom, 3);
    sViewsWithIds.put(R.id.guideline_end, 4);
    sViewsWithIds.put(R.id.radio_button, 5);
    sViewsWithIds.put(R.id.loader, 6);
    sViewsWithIds.put(R.id.txt_address_one, 7);
    sViewsWithIds.put(R.id.txt_address_two, 8);
    sViewsWithIds.put(R.id.txt_error, 9);
  }

  public AddressSelectionBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // The count 10 is the nine mapped views plus the root at slot 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }
  private AddressSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (NykaaLottieAnimationLoader) bindings[6],
        (AppCompatRadioButton) bindings[5], (TextView) bindings[7], (TextView) bindings[8],
        (TextView) bindings[9]);
    // Casts fail fast if the layout's views have unexpected types
    Guideline bottom = (Guideline) bindings[3];
    Guideline end = (Guideline) bindings[4];
    Guideline start = (Guideline) bindings[1];
    Guideline top = (Guideline) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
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
    // Reports every id as set and stores nothing, since executeBindings reads no variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // All bits set until the first invalidateAll()
  public long mDirtyFlags = 0xffffffffffffffffL;
}
