/*
 * Binds a price display with no bound variables by handing views found under viewIndexMap ids to a
 * text-switcher binding base. Six are passed on: an image, four MaterialTextViews and the
 * TextSwitcher. The root ConstraintLayout at index 0 only has its tag cleared. The class's own
 * state is dirtyFlags, which tracks whether a rebind is pending.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

public final class PriceSwitcherBinding extends TextSwitcherBindingBase  {

  public long dirtyFlags = -1;

  public PriceSwitcherBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIndexMap));
  }

  private PriceSwitcherBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order is set by the superclass constructor, not by index: slots 2, 4, 5, 3, 1 and 6
    // go in that order, so renumbering the ids in viewIndexMap would hand the wrong view to each
    // parameter.
    super(bindingComponent, root
        , (ImageView) bindings[2]
        , (MaterialTextView) bindings[4]
        , (MaterialTextView) bindings[5]
        , (MaterialTextView) bindings[3]
        , (MaterialTextView) bindings[1]
        , (TextSwitcher) bindings[6]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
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
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public static final SparseIntArray viewIndexMap = new SparseIntArray();
  static  {
  viewIndexMap.put(R.id.txt_sp, 1);
  viewIndexMap.put(R.id.img_down, 2);
  viewIndexMap.put(R.id.txt_mrp, 3);
  viewIndexMap.put(R.id.txt_discount, 4);
  viewIndexMap.put(R.id.txt_inc_taxes, 5);
  viewIndexMap.put(R.id.txt_switcher, 6);
  }
}
