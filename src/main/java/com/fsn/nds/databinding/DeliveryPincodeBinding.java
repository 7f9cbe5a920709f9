/*
 * Concrete binding for the delivery pincode widget: the constructor maps thirteen slots and passes
 * eight views to DeliveryPincodeBaseBinding. There are no variables, so the dirty flags track a
 * single bit. invalidateAll sets 0x1 and schedules a rebind, and executeBindings clears it without
 * touching any view.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;

public final class DeliveryPincodeBinding extends DeliveryPincodeBaseBinding  {

  /**
   * The ids listed here go to slots 1 to 12. The guidelines in slots 1 to 4 are found but not kept
   * by any field.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline_start, 1);
    sViewsWithIds.put(R.id.guideline_end, 2);
    sViewsWithIds.put(R.id.guideline_top, 3);
    sViewsWithIds.put(R.id.guideline_bottom, 4);
    sViewsWithIds.put(R.id.iv_icon, 5);
    sViewsWithIds.put(R.id.txt_delivery_title, 6);
    sViewsWithIds.put(R.id.txt_delivery_subtitle, 7);
    sViewsWithIds.put(R.id.btn_change, 8);
    sViewsWithIds.put(R.id.loader, 9);
    sViewsWithIds.put(R.id.et_pincode, 10);
    sViewsWithIds.put(R.id.divider_policies, 11);
    sViewsWithIds.put(R.id.r_policies, 12);
  }

  // dirty flag
  public  long mDirtyFlags = -1L;

  public DeliveryPincodeBinding(@Nullable View view, @NonNull DataBindingComponent bindingComponent) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 13, null, sViewsWithIds));
  }
  private DeliveryPincodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order. For example, slot 8
    // (btn_change) goes first as changeButton, and slot 6 (txt_delivery_title) goes last as
    // deliveryTitle.
    super(bindingComponent, root
      , (android.widget.Button) bindings[8]
      , (android.view.View) bindings[11]
      , (com.fsn.nds.app.widgets.widget.input.impl2.NFEdittext) bindings[10]
      , (android.widget.ImageView) bindings[5]
      , (com.fsn.imageloader.lottie.NykaaLottieAnimationLoader) bindings[9]
      , (androidx.recyclerview.widget.RecyclerView) bindings[12]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[6]
    );
    // bindings
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // invalidate flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
  /**
   * Stores nothing and returns true whatever id is passed.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flag is all this pass does; hasPendingBindings then returns false until the
    // next invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag values
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
