/*
 * Concrete binding for the trust badges layout, whose ConstraintLayout root is also the container
 * field. mapBindings fills four slots: the root at 0 and three text views at 1 to 3, as set in
 * sViewsWithIds. The text views are cast into locals that are then dropped. With no variables, the
 * rebind methods only set, clear and test the dirty flag.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

public final class TrustBadgesBindingImpl extends TrustBadgesBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_genuine_products, 1);
    sViewsWithIds.put(R.id.tv_secure_payments, 2);
    sViewsWithIds.put(R.id.tv_easy_returns, 3);
  }

  public TrustBadgesBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Four slots: three mapped text views plus the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private TrustBadgesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ConstraintLayout) bindings[0]);
    // Casts fail fast if the layout's views have unexpected types
    MaterialTextView tvEasyReturns = (MaterialTextView) bindings[3];
    MaterialTextView tvGenuineProducts = (MaterialTextView) bindings[1];
    MaterialTextView tvSecurePayments = (MaterialTextView) bindings[2];
    // Clearing the tag through container clears the root's tag, since both come from bindings[0].
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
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

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every id is reported as set, and nothing is stored or bound.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // All bits set until the first invalidateAll()
  public long mDirtyFlags = 0xffffffffffffffffL;
}
