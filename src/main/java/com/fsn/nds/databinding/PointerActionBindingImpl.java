/*
 * Binds the pointer-and-action row layout to PointerActionBinding. mapBindings fills eight slots
 * from the FrameLayout root and the seven ids in VIEW_IDS, and six views become superclass fields.
 * Nothing is bound to variables, so the binding's only state is dirtyFlags: invalidateAll sets it
 * and schedules a rebind, hasPendingBindings checks it for non-zero, and executeBindings resets
 * it, each under the instance lock.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

public final class PointerActionBindingImpl extends PointerActionBinding {
  public static final SparseIntArray VIEW_IDS;

  static {
    // Seven ids take slots 1 to 7. txt_sequence at slot 6 is mapped but kept in no field.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.iv_pointer, 1);
    VIEW_IDS.put(R.id.iv_icon, 2);
    VIEW_IDS.put(R.id.txt_title, 3);
    VIEW_IDS.put(R.id.iv_action, 4);
    VIEW_IDS.put(R.id.txt_action, 5);
    VIEW_IDS.put(R.id.txt_sequence, 6);
    VIEW_IDS.put(R.id.btn_action, 7);
  }

  public long dirtyFlags = -1;

  public PointerActionBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
  }

  private PointerActionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass order differs from slot order: button text 7, action image 4, icon 2, pointer
    // 1, action text 5, title 3.
    super(bindingComponent, root, (MaterialTextView) bindings[7], (ImageView) bindings[4],
        (ImageView) bindings[2], (AppCompatImageView) bindings[1], (MaterialTextView) bindings[5],
        (MaterialTextView) bindings[3]);
    // View that has no field of its own; only its type is checked.
    MaterialTextView txtSequence = (MaterialTextView) bindings[6];
    ((FrameLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Leaves dirtyFlags at 1 with a rebind pending, so hasPendingBindings is true until
    // executeBindings resets the flag.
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
