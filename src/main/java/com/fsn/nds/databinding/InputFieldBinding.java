/*
 * Binds a layout whose root view is itself the input field. mapBindings is called with one slot
 * and no id map, so slot 0 holds the root, which is cast to NFEdittext and passed to the
 * superclass.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.app.widgets.widget.input.impl2.NFEdittext;

public final class InputFieldBinding extends EditTextBindingBase  {

  public long dirtyFlags = -1;

  public InputFieldBinding(View root, DataBindingComponent bindingComponent) {
    super(bindingComponent, root
        , (NFEdittext) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
        );
    this.inputEditText.setTag(null);
    setRootTag(root);
    // Moves dirtyFlags from its initial -1 to 1 and requests a rebind, so hasPendingBindings
    // reports true until executeBindings runs.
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
}
