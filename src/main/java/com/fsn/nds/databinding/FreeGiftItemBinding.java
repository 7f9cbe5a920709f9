/*
 * Binds a layout whose root view is itself a FreeGiftItemView. mapBindings is asked for a single
 * slot with no id table, and that root becomes freeGiftView in FreeGiftBinding2. With no
 * variables, the dirty bit 0x1 set by invalidateAll is only cleared again by executeBindings.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.app.modules.cart.v3.view.widget.freegift.FreeGiftItemView;

public final class FreeGiftItemBinding extends FreeGiftBinding2  {

  // dirty flag
  public  long mDirtyFlags = -1L;

  public FreeGiftItemBinding(@Nullable View view, @NonNull DataBindingComponent bindingComponent) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 1, null, null));
  }
  private FreeGiftItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (FreeGiftItemView) bindings[0]
    );
    // bindings
    this.freeGiftView.setTag(null);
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
