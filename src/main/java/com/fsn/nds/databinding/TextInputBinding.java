/*
 * Binds a text input block made of guidelines, background and foreground views, a Material
 * TextInputLayout with its edit text, a right-hand button and a message text. No variables are
 * declared, so the constructor only captures the views and executeBindings only clears the pending
 * flag.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputBinding extends TextInputFieldBinding  {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline_start, 1);
    sViewsWithIds.put(R.id.guideline_end, 2);
    sViewsWithIds.put(R.id.guideline_top, 3);
    sViewsWithIds.put(R.id.background, 4);
    sViewsWithIds.put(R.id.text_input_layout, 5);
    sViewsWithIds.put(R.id.edittext, 6);
    sViewsWithIds.put(R.id.btn_right, 7);
    sViewsWithIds.put(R.id.txt_message, 8);
    sViewsWithIds.put(R.id.foreground, 9);
  }

  public long mDirtyFlags = -1L;

  public TextInputBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Ten slots: 0 for the root ConstraintLayout and 1–9 from the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }
  private TextInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the superclass constructor: background (slot 4), button (7), edit
    // text (6), foreground (9), root (0), layout (5), message (8).
    super(bindingComponent, root
        , (View) bindings[4]
        , (TextView) bindings[7]
        , (TextInputEditText) bindings[6]
        , (View) bindings[9]
        , (ConstraintLayout) bindings[0]
        , (TextInputLayout) bindings[5]
        , (TextView) bindings[8]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    // Bit 0x1 is the only flag. The constructor's call sets it, so hasPendingBindings reports true
    // until the first executeBindings.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id is reported as set and its value dropped, since no variable is declared.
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
      mDirtyFlags = 0L;
    }
  }
}
