/*
 * Binds a layout holding a RecyclerView and a counter text, with no bound variables. Three slots
 * are mapped: the root ConstraintLayout at 0 and the ids at 1 and 2. All three go to the
 * superclass, after which the constructor clears rootLayout's tag, tags the root and requests a
 * first rebind.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;

public final class RecyclerCounterBinding extends RecyclerSectionBindingBase  {

  public long dirtyFlags = -1;

  public RecyclerCounterBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndexMap));
  }

  private RecyclerCounterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The counter TextView (slot 2) comes before the RecyclerView (slot 1); the order must match
    // the superclass constructor, not the slot numbers.
    super(bindingComponent, root
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[2]
        , (RecyclerView) bindings[1]
        );
    this.rootLayout.setTag(null);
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
    // Every change notification is reported as unhandled.
    return false;
  }

  public static final SparseIntArray viewIndexMap = new SparseIntArray();
  static  {
  viewIndexMap.put(R.id.recycler_view, 1);
  viewIndexMap.put(R.id.counter, 2);
  }
}
