/*
 * Binds a size dialog layout that holds six id-mapped views and an included binding in slot 1,
 * stored as layoutSizeMeasurementsRevamp. The parent passes its lifecycle down: invalidateAll
 * invalidates the child too, hasPendingBindings also reports the child's pending work, and
 * setLifecycleOwner forwards the owner. executeBindings clears its own flags and then runs the
 * child's bindings. A change signalled by the included binding arrives through onFieldChange as
 * local field 0 and sets bit 0x1.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fsn.nds.R;

public final class PdpSizeGuideBinding extends DialogSelectSizeRevampBinding  {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    // Sized to the 8 binding slots. The root (slot 0) includes layout_size_measurements_box at
    // slot 1, which becomes layoutSizeMeasurementsRevamp.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, 
      new String[] {"layout_size_measurements_box"},
      new int[] {1},
      new int[] {R.layout.layout_size_measurements_box});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_close, 2);
    sViewsWithIds.put(R.id.txt_title, 3);
    sViewsWithIds.put(R.id.txt_subtitle, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
    sViewsWithIds.put(R.id.view_atb_divider, 6);
    sViewsWithIds.put(R.id.pdp_footer_view, 7);
  }

  // dirty flag
  public  long mDirtyFlags = -1L;

  public PdpSizeGuideBinding(@Nullable View view, @NonNull DataBindingComponent bindingComponent) {
    // Passing sIncludes lets mapBindings build the included layout's binding into slot 1 instead
    // of a plain view, which is why the constructor casts that slot to BaseScrollCouponBinding.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
  }
  private PdpSizeGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (android.widget.ImageView) bindings[2]
      , (com.fsn.nds.databinding.BaseScrollCouponBinding) bindings[1]
      , (com.fsn.nds.app.modules.pdp.PDPFooterView) bindings[7]
      , (androidx.recyclerview.widget.RecyclerView) bindings[5]
      , (com.google.android.material.textview.MaterialTextView) bindings[4]
      , (android.widget.TextView) bindings[3]
      , (android.view.View) bindings[6]
    );
    // bindings
    setContainedBinding(this.layoutSizeMeasurementsRevamp);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // invalidate flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    layoutSizeMeasurementsRevamp.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Example: right after the constructor's invalidateAll the flags are 0x2, so true comes back
      // here without asking the child. Once executeBindings has cleared them, the answer depends
      // only on the child.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (layoutSizeMeasurementsRevamp.hasPendingBindings()) {
        return true;
    }
    return false;

  }
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutSizeMeasurementsRevamp.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the included binding, is handled; any other local field id reports no
    // change.
    switch (localFieldId) {
        case 0 :
            return onChangeIncludedLayout((com.fsn.nds.databinding.BaseScrollCouponBinding) object, fieldId);
    }
    return false;
  }
    private boolean onChangeIncludedLayout(BaseScrollCouponBinding includedLayout, int fieldId) {
      // Field id 0 sets bit 0x1 and returns true; any other field id from the child returns false
      // and leaves the flags untouched.
      switch (fieldId) {
        case 0: {
          synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
        }
      }
      return false;
    }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(layoutSizeMeasurementsRevamp);
  }
  // dirty flag values
  /* flag mapping
      flag 0 (0x1L): layout
        flag 1 (0x2L): null
      flag mapping end*/
}
