/*
 * Binds a layout with an icon, a message and a DualActionButton inside a ConstraintLayout. The
 * constructor takes four slots from mapBindings, gives slots 1 to 3 to DualActionButtonBinding and
 * clears the root's tag. There are no variables, so invalidateAll and executeBindings only set and
 * clear bit 0x1.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;

public final class DualActionBinding extends DualActionButtonBinding  {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_icon, 1);
    sViewsWithIds.put(R.id.txt_message, 2);
    sViewsWithIds.put(R.id.btn_action, 3);
  }

  // dirty flag
  public  long mDirtyFlags = -1L;

  public DualActionBinding(@Nullable View view, @NonNull DataBindingComponent bindingComponent) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
  }
  private DualActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 (btn_action) is passed first because the superclass expects the button before the
    // icon (slot 1) and the message (slot 2).
    super(bindingComponent, root
      , (com.fsn.nds.app.modules.cart.v3.view.widget.button.view.DualActionButton) bindings[3]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.TextView) bindings[2]
    );
    // bindings
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // invalidate flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns true for any id without storing the value.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Nothing is bound here; clearing the flags is what makes hasPendingBindings return false
    // after the pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag values
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
