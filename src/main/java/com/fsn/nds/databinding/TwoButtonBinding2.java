/*
 * Binds a two-button bar with a LinearLayout root and no variables. The superclass receives the
 * primary button as a TextView, and executeBindings only clears the pending flag that
 * invalidateAll set.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;

public final class TwoButtonBinding2 extends ButtonPairBinding  {
  public static final SparseIntArray sViewsWithIds;
  static {
    // The secondary button takes slot 1 and the primary takes slot 2; slot 0 is the root, found by
    // its binding tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_secondary, 1);
    sViewsWithIds.put(R.id.btn_primary, 2);
  }

  public long mDirtyFlags = -1L;

  public TwoButtonBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private TwoButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2, the btn_primary view, is cast to TextView, so the view with that id must be a
    // TextView or a subclass of it.
    super(bindingComponent, root
        , (TextView) bindings[2]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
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

  /**
   * Any id returns true and the value is discarded, since no variable is declared.
   */
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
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
