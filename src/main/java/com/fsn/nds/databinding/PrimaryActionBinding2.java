/*
 * Binds a two-text layout with no bound variables by collecting its views into a six-slot array
 * and passing two text views to the superclass. dirtyFlags starts at -1, is set to 1 by
 * invalidateAll in the constructor, and goes to 0 when executeBindings runs.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

public final class PrimaryActionBinding2 extends TwoTextBindingBase  {

  public long dirtyFlags = -1;

  public PrimaryActionBinding2(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIndexMap));
  }

  private PrimaryActionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The txt_sub_title view (index 4) is passed first and txt_title (index 3) second. Either
    // TextView cast throws ClassCastException if the view at that id is not a TextView.
    super(bindingComponent, root
        , (TextView) bindings[4]
        , (TextView) bindings[3]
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
    // Accepts any variable id and discards the value.
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public static final SparseIntArray viewIndexMap = new SparseIntArray();
  static  {
  viewIndexMap.put(R.id.guideline_start, 1);
  viewIndexMap.put(R.id.guideline_end, 2);
  viewIndexMap.put(R.id.txt_title, 3);
  viewIndexMap.put(R.id.txt_sub_title, 4);
  viewIndexMap.put(R.id.btn_primary, 5);
  }
}
