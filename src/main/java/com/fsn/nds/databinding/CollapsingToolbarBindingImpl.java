/*
 * Concrete binding for the collapsing toolbar layout. mapBindings gathers the FrameLayout root
 * into slot 0 and the six views with IDs into slots 1 to 6, as set in sViewsWithIds. The private
 * constructor casts each slot into the matching superclass field. The layout has no variables, so
 * the rebind methods only manage the dirty flag: invalidateAll sets it to 1 and schedules a
 * rebind, and executeBindings resets it to zero.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.DynamicHeightImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class CollapsingToolbarBindingImpl extends CollapsingToolbarBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar_layout, 1);
    sViewsWithIds.put(R.id.collapsing_toolbar, 2);
    sViewsWithIds.put(R.id.ll_communication_banner, 3);
    sViewsWithIds.put(R.id.iv_communication_banner, 4);
    sViewsWithIds.put(R.id.toolbar, 5);
    sViewsWithIds.put(R.id.nav_host, 6);
  }

  public CollapsingToolbarBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Seven slots: six mapped views plus the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private CollapsingToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The banner image is slot 4 and its linear layout is slot 3, so the cast order differs from
    // the ID map.
    super(bindingComponent, root, (AppBarLayout) bindings[1], (CollapsingToolbarLayout) bindings[2],
        (DynamicHeightImageView) bindings[4], (LinearLayout) bindings[3],
        (FragmentContainerView) bindings[6], (Toolbar) bindings[5]);
    ((FrameLayout) bindings[0]).setTag(null);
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
      // Nonzero flags mean invalidateAll has queued a rebind that executeBindings has not yet
      // cleared.
      if (mDirtyFlags != 0) {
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
