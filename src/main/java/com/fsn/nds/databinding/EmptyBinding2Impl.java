/*
 * Binds a simple message layout: a LinearLayout whose only looked-up child is a message TextView.
 * mapBindings fills two slots, but EmptyBinding2 receives no views, so callers reach neither view
 * through a field. The only state is dirtyFlags, which invalidateAll sets, hasPendingBindings
 * tests and executeBindings clears under the instance lock.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;

public final class EmptyBinding2Impl extends EmptyBinding2 {
  public static final SparseIntArray VIEW_IDS;

  static {
    // Only txt_message is mapped, to slot 1. The LinearLayout root sits at slot 0, which is why
    // two slots are requested.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.txt_message, 1);
  }

  public long dirtyFlags = -1;


  public EmptyBinding2Impl(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
  }

  private EmptyBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    // View that has no field of its own; only its type is checked.
    TextView message = (TextView) bindings[1];
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Puts the binding into its dirty state of 1 and schedules a rebind. Until that rebind runs,
    // hasPendingBindings returns true.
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
