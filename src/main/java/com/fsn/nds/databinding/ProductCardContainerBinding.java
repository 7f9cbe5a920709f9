/*
 * Binds a layout made of a single ProductCardView and no variables. That view is both the root and
 * the only slot, and executeBindings has nothing to write beyond clearing the pending flag.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.app.modules.cart.v3.view.widget.productcard.view.ProductCardView;

public final class ProductCardContainerBinding extends ProductCardHolderBinding  {
  public long mDirtyFlags = -1L;

  public ProductCardContainerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // One slot and no id table: the root view in slot 0 is found by its binding tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }
  private ProductCardContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (ProductCardView) bindings[0]
        );
    // productCardView is bindings[0], the root, so this clears the root's tag before setRootTag
    // attaches the binding to it.
    this.productCardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag; it keeps hasPendingBindings true until the first
        // executeBindings.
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
      mDirtyFlags = 0L;
    }
  }
}
