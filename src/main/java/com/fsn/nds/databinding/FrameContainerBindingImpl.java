/*
 * Wraps a layout that is a single FrameLayout. mapBindings is asked for one slot with no id table,
 * and slot 0 becomes the frame field. With nothing bound, invalidateAll marks the binding dirty
 * and schedules a rebind, and executeBindings only clears the flag.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

public final class FrameContainerBindingImpl extends FrameContainerBinding {

  public long dirtyFlags = -1;

  public FrameContainerBindingImpl(View root, DataBindingComponent bindingComponent) {
    // The array has one slot, so only the FrameLayout is kept. Any children are reachable only
    // through the view tree.
    super(bindingComponent, root, (FrameLayout) mapBindings(bindingComponent, root, 1, null, null)[0]);
    // Clears the tag that mapBindings read from the frame before setRootTag stores this binding on
    // the root.
    this.frame.setTag(null);
    setRootTag(root);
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
