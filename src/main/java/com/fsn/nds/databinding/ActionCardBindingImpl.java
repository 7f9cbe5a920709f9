/*
 * Binds the action card layout to the fields of ActionCardBinding. The static VIEW_IDS table tells
 * mapBindings which array slot each view id fills, and the private constructor casts those slots
 * into the superclass fields. No variables or observable fields are bound, so a rebind only clears
 * dirtyFlags. That field is shared by invalidateAll, hasPendingBindings and executeBindings, and
 * each of them touches it under the instance lock.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActionCardBindingImpl extends ActionCardBinding {
  /**
   * Maps view ids to slots 1 to 4 of the array that mapBindings returns. Slot 0 is left for the
   * outer LinearLayout, so the size passed below is 5.
   */
  public static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.img_icon, 1);
    VIEW_IDS.put(R.id.txt_title, 2);
    VIEW_IDS.put(R.id.txt_subtitle, 3);
    VIEW_IDS.put(R.id.btn_action, 4);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll sets it to 1.
   */
  public long dirtyFlags = -1;

  public ActionCardBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
  }

  private ActionCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes the views in its own order, not in slot order: button 4, container 0,
    // icon 1, subtitle 3, title 2. A swapped index would cast or store the wrong view.
    super(bindingComponent, root, (Button) bindings[4], (LinearLayout) bindings[0], (ImageView) bindings[1],
        (MaterialTextView) bindings[3], (MaterialTextView) bindings[2]);
    this.container.setTag(null);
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
