/*
 * Binds a button bar layout with an icon, two texts and two buttons between two guidelines.
 * mapBindings fills eight slots using VIEW_IDS, and the private constructor passes six of them to
 * ButtonBarBinding. No variables or observed fields exist, so the only state is dirtyFlags:
 * invalidateAll sets it to 1 and schedules a rebind, hasPendingBindings reports whether it is
 * non-zero, and executeBindings clears it.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

public final class ButtonBarBindingImpl extends ButtonBarBinding {
  public static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    // The guidelines take slots 1 and 2 although no field keeps them. The two action buttons take
    // slots 6 and 7.
    VIEW_IDS.put(R.id.guideline_start, 1);
    VIEW_IDS.put(R.id.guideline_end, 2);
    VIEW_IDS.put(R.id.img_icon, 3);
    VIEW_IDS.put(R.id.txt_title, 4);
    VIEW_IDS.put(R.id.txt_subtitle, 5);
    VIEW_IDS.put(R.id.btn_action_primary, 6);
    VIEW_IDS.put(R.id.btn_action_secondary, 7);
  }

  public long dirtyFlags = -1;

  public ButtonBarBindingImpl(View root, DataBindingComponent bindingComponent) {
    // Asks for 8 slots: the ConstraintLayout root at 0 and the seven ids mapped in VIEW_IDS.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
  }

  private ButtonBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes the views in a different order from their slots: buttons 6 and 7 first,
    // then icon 3, container 0, subtitle 5 and title 4. A swapped index would cast or assign the
    // wrong view.
    super(bindingComponent, root, (Button) bindings[6], (Button) bindings[7], (ImageView) bindings[3],
        (ConstraintLayout) bindings[0], (MaterialTextView) bindings[5], (MaterialTextView) bindings[4]);
    // Views that have no field of their own; only their types are checked.
    Guideline guidelineEnd = (Guideline) bindings[2];
    Guideline guidelineStart = (Guideline) bindings[1];
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Value 1 is the only flag this binding uses, and executeBindings clears it without checking
      // which bit was set.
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
