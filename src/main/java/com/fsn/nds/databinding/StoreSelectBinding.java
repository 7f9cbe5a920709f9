/*
 * Binds a ConstraintLayout with three id-mapped children and keeps only its RecyclerView, as
 * storeList. Without variables, invalidateAll sets bit 0x1 and schedules a rebind, and
 * executeBindings clears the bit without changing any view.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;

public final class StoreSelectBinding extends StoreListBaseBinding  {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.notch, 1);
    sViewsWithIds.put(R.id.tvDefaultStoreSelect, 2);
    sViewsWithIds.put(R.id.rv_store_list, 3);
  }

  // dirty flag
  public  long mDirtyFlags = -1L;

  public StoreSelectBinding(@Nullable View view, @NonNull DataBindingComponent bindingComponent) {
    // Four slots: 0 is the root; 1 and 2 are the notch and tvDefaultStoreSelect views, which are
    // found but not kept; 3 is rv_store_list, which becomes storeList.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
  }
  private StoreSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (androidx.recyclerview.widget.RecyclerView) bindings[3]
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
    // The flags are cleared under the same lock invalidateAll uses, so hasPendingBindings sees
    // either the old bit or the cleared value.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag values
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
