/*
 * Binds a layout whose root is a single TextView, with no bound variables and no id map.
 * mapBindings fills one slot, the root, which becomes the superclass's text view.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SingleTextBinding extends TextOnlyBindingBase  {

  public long dirtyFlags = -1;

  public SingleTextBinding(View root, DataBindingComponent bindingComponent) {
    super(bindingComponent, root
        , (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
        );
    // Clears the tag mapBindings read from the view before setRootTag stores this binding on root.
    this.textView.setTag(null);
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
    // True for any id; the value is dropped.
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
