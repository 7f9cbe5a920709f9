/*
 * Builds the action row binding. mapBindings collects six views: the LinearLayout root plus five
 * found through VIEW_IDS. Five of them are handed to ActionRowBinding. No variables or observable
 * fields are bound, so executeBindings has nothing to push to views and only resets dirtyFlags,
 * which invalidateAll, hasPendingBindings and executeBindings all read or write under the instance
 * lock.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;

public final class ActionRowBindingImpl extends ActionRowBinding {
  public static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.notch, 1);
    VIEW_IDS.put(R.id.ivCross, 2);
    VIEW_IDS.put(R.id.title, 3);
    VIEW_IDS.put(R.id.contentView, 4);
    VIEW_IDS.put(R.id.btn, 5);
  }

  public long dirtyFlags = -1;


  public ActionRowBindingImpl(View root, DataBindingComponent bindingComponent) {
    // The count 6 covers slot 0 and slots 1 to 5 from VIEW_IDS. A smaller count would leave no
    // slot for the button at index 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
  }

  private ActionRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from argument order: button 5, contentView frame 4, cross icon 2, notch
    // 1, title 3.
    super(bindingComponent, root, (Button) bindings[5], (FrameLayout) bindings[4], (ImageView) bindings[2],
        (View) bindings[1], (TextView) bindings[3]);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Marks the binding dirty and asks for a rebind, so hasPendingBindings returns true until
    // executeBindings runs and sets dirtyFlags back to 0.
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
