/*
 * Concrete cart item binding whose root view is itself the swipe-reveal layout. mapBindings fills
 * six slots, with slot 0 the root and slots 1 to 5 the views listed in sViewsWithIds. The private
 * constructor casts them into the superclass fields. With no variables, invalidateAll,
 * executeBindings and hasPendingBindings only set, clear and test the dirty flag.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.view.widget.button.view.MultiActionButton;
import com.fsn.nds.app.modules.cart.v3.view.widget.loader.view.LoaderView;
import com.fsn.nds.app.modules.cart.v3.view.widget.optionpicker.view.OptionsPicker;
import com.fsn.nds.app.modules.cart.v3.view.widget.productcard.view.ProductCardView;
import com.fsn.nds.app.modules.cart.v3.view.widget.swipereveallayout.SwipeRevealLayout;

public final class CartItemBindingImpl extends CartItemBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_bg, 1);
    sViewsWithIds.put(R.id.btn_multi_action, 2);
    sViewsWithIds.put(R.id.option_picker, 3);
    sViewsWithIds.put(R.id.loader_view, 4);
    sViewsWithIds.put(R.id.product_card, 5);
  }

  public CartItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Six slots: the five mapped IDs plus the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private CartItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: the button is slot 2, the
    // background slot 1, and the root in slot 0 becomes swipeRevealLayout.
    super(bindingComponent, root, (MultiActionButton) bindings[2], (FrameLayout) bindings[1],
        (LoaderView) bindings[4], (OptionsPicker) bindings[3], (ProductCardView) bindings[5],
        (SwipeRevealLayout) bindings[0]);
    // Clearing the tag through the field clears the root's tag, because swipeRevealLayout and the
    // root are the same view.
    this.swipeRevealLayout.setTag(null);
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
    // requestRebind schedules executeBindings, which resets the flag set just above to zero.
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

  // All bits set until the first invalidateAll()
  public long mDirtyFlags = 0xffffffffffffffffL;
}
