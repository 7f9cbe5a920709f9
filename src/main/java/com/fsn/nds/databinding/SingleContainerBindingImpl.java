/*
 * Binds a layout made of a LinearLayout container holding one tile-action TextView. mapBindings
 * fills two slots, and only the container is passed on to SingleContainerBinding. As no variables
 * are bound, invalidateAll, hasPendingBindings and executeBindings only set, test and clear
 * dirtyFlags under the instance lock.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;

public final class SingleContainerBindingImpl extends SingleContainerBinding {
  public static final SparseIntArray VIEW_IDS;

  static {
    // Only oos_tile_action is mapped, to slot 1. The outer LinearLayout at slot 0 is the one view
    // passed to the superclass.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.oos_tile_action, 1);
  }

  public long dirtyFlags = -1;


  public SingleContainerBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
  }

  private SingleContainerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (LinearLayout) bindings[0]);
    // View that has no field of its own; only its type is checked.
    TextView tileAction = (TextView) bindings[1];
    // Clears the tag that mapBindings read from the container before setRootTag records this
    // binding for the root view.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // The single flag value used. The rebind requested next runs executeBindings, which sets the
      // field back to 0.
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
