/*
 * Concrete binding for a layout with a CoordinatorLayout root and one fragment container with ID
 * nav_host. mapBindings fills two slots, the root at 0 and the container at 1. The constructor
 * casts both and passes only the root upward, keeping neither view in a field. The rebind methods
 * manage only a dirty flag, since there are no variables.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.fsn.nds.R;

public final class NavHostBindingImpl extends NavHostBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nav_host, 1);
  }

  public NavHostBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Two slots: nav_host plus the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private NavHostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    // Casts fail fast if the layout's views have unexpected types
    FragmentContainerView navHost = (FragmentContainerView) bindings[1];
    ((CoordinatorLayout) bindings[0]).setTag(null);
    // setRootTag runs after the root's plain tag is cleared, and invalidateAll then queues the
    // first rebind.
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
        // Nonzero means invalidateAll has run and executeBindings has not yet cleared the flag.
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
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
