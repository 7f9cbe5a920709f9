/*
 * Binds the price block layout to PriceDropBinding. mapBindings fills seven slots, the
 * ConstraintLayout root plus six ids from VIEW_IDS, and five of them become superclass fields.
 * With no variables bound, the state is only dirtyFlags, which invalidateAll sets to 1 before
 * scheduling a rebind, hasPendingBindings tests, and executeBindings clears under the instance
 * lock.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

public final class PriceDropBindingImpl extends PriceDropBinding {
  public static final SparseIntArray VIEW_IDS;

  static {
    // Six ids fill slots 1 to 6, so mapBindings is asked for 7. fl_price at slot 3 is looked up
    // but given no field.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.txt_sp, 1);
    VIEW_IDS.put(R.id.iv_price_drop, 2);
    VIEW_IDS.put(R.id.fl_price, 3);
    VIEW_IDS.put(R.id.txt_mrp, 4);
    VIEW_IDS.put(R.id.txt_switcher, 5);
    VIEW_IDS.put(R.id.txt_discount, 6);
  }

  public long dirtyFlags = -1;


  public PriceDropBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
  }

  private PriceDropBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass order differs from slot order: image 2, discount 6, txtMrp 4, txtSp 1,
    // switcher 5. A swapped index would cast or store the wrong view.
    super(bindingComponent, root, (AppCompatImageView) bindings[2], (MaterialTextView) bindings[6],
        (MaterialTextView) bindings[4], (MaterialTextView) bindings[1], (TextSwitcher) bindings[5]);
    // View that has no field of its own; only its type is checked.
    FrameLayout flPrice = (FrameLayout) bindings[3];
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Starts the binding dirty with a rebind requested. executeBindings has no views to update, so
    // it only returns the flag to 0.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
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
      this.dirtyFlags = 0;
    }
  }
}
