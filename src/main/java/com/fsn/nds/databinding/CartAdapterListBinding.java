/*
 * Shows a CouponAdapter in a RecyclerView. setAdapter or setVariable stores the adapter, sets
 * dirty bit 0x1 and schedules a rebind. executeBindings then reads and clears the flags under the
 * object lock and hands the adapter to cartList. invalidateAll sets bit 0x2 instead, so the first
 * pass after construction installs whatever adapter is stored, even null.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.app.modules.cart.v3.view.adapter.CouponAdapter;

public final class CartAdapterListBinding extends CartListBaseBinding  {

  // dirty flag
  public  long mDirtyFlags = -1L;

  public CartAdapterListBinding(@Nullable View view, @NonNull DataBindingComponent bindingComponent) {
    // mapBindings fills two slots from the inflated tree: slot 0 is the root FrameLayout and slot
    // 1 is the list.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, null));
  }
  private CartAdapterListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (androidx.recyclerview.widget.RecyclerView) bindings[1]
    );
    // bindings
    ((android.widget.FrameLayout) bindings[0]).setTag(null);
    this.cartList.setTag(null);
    setRootTag(root);
    // invalidate flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
  @Override
  public void setAdapter(@Nullable CouponAdapter adapter) {
    this.adapter = adapter;
    synchronized(this) {
      // Example: setAdapter on a fresh binding leaves 0x2 | 0x1 = 0x3, and a later
      // setAdapter(null) leaves 0x1; either value passes the 0x3 test in executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  /**
   * Only id 12, the same id announced by notifyPropertyChanged in setAdapter, is accepted; any
   * other id returns false and changes nothing.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (12 == variableId) {
        setAdapter((com.fsn.nds.app.modules.cart.v3.view.adapter.CouponAdapter) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.fsn.nds.app.modules.cart.v3.view.adapter.CouponAdapter adapter = this.adapter;
    if ((dirtyFlags & 0x3L) != 0) {
        this.cartList.setAdapter(adapter);
    }
  }
  // dirty flag values
  /* flag mapping
      flag 0 (0x1L): adapter
      flag 1 (0x2L): null
    flag mapping end*/
}
