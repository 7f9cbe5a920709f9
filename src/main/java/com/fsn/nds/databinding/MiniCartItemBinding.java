/*
 * Creates a binding for a LinearLayout row with ten id-mapped child views, but keeps none of them.
 * The eleven slots from mapBindings are only used to clear the root's tag, and PlainBinding
 * receives just the root and the component. Without variables, invalidateAll sets bit 0x1 and
 * executeBindings clears it, touching no view.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;

public final class MiniCartItemBinding extends PlainBinding  {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_mini_product, 1);
    sViewsWithIds.put(R.id.txt_designer_name, 2);
    sViewsWithIds.put(R.id.txt_product_title, 3);
    sViewsWithIds.put(R.id.iv_close, 4);
    sViewsWithIds.put(R.id.layout_quantity_container, 5);
    sViewsWithIds.put(R.id.txt_parameter_title, 6);
    sViewsWithIds.put(R.id.img_down, 7);
    sViewsWithIds.put(R.id.txt_parameter_value, 8);
    sViewsWithIds.put(R.id.img_up, 9);
    sViewsWithIds.put(R.id.btn_save, 10);
  }

  // dirty flag
  public  long mDirtyFlags = -1L;

  public MiniCartItemBinding(@Nullable View view, @NonNull DataBindingComponent bindingComponent) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 11, null, sViewsWithIds));
  }
  private MiniCartItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Here the superclass takes the root first and the component second and receives no child
    // views, so slots 1 to 10 are looked up and then dropped.
    super(root, bindingComponent);
    // bindings
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns true for any id; nothing is stored.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag values
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
