/*
 * Concrete binding for the offer info layout. mapBindings fills four slots; the nav icon, detail
 * list and CTA button go to the base class, and the ConstraintLayout in slot 0 only has its tag
 * cleared. No variables are bound, so a rebind just clears the dirty flags.
 */
package com.fsn.payments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class OfferInfoBinding extends OfferInfoBaseBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view ID to its slot in the bindings array; slot 0 is not mapped by ID and holds a
    // ConstraintLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.fsn.payments.AppResources.IdRes.offer_info_nav_icon, 1);
    sViewsWithIds.put(com.fsn.payments.AppResources.IdRes.offer_info_detail_list, 2);
    sViewsWithIds.put(com.fsn.payments.AppResources.IdRes.offer_info_cta_button, 3);
  }

  public OfferInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  // Views are mapped first so they can be handed to the base constructor.
  private OfferInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered to the base constructor's order: slot 3 is the CTA button, slot 2 the
    // list, slot 1 the nav icon.
    super(bindingComponent, root, (Button) bindings[3], (RecyclerView) bindings[2], (ImageView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets dirty bit 0x1, so hasPendingBindings stays true until the first executeBindings.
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
        // Any id is reported as set, and the value is ignored.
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
