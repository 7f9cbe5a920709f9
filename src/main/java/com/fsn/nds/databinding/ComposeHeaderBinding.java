/*
 * Binds a header layout that has no bound variables. The public constructor asks the data binding
 * library to collect the layout's views into a four-slot array keyed by viewIndexMap. The private
 * constructor passes the close button and compose container from that array to the superclass. The
 * class's own state is dirtyFlags: invalidateAll sets it and executeBindings clears it, so
 * hasPendingBindings is true from construction until the first executeBindings.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

public final class ComposeHeaderBinding extends ImageComposeBindingBase  {

  public long dirtyFlags = -1;

  public ComposeHeaderBinding(View root, DataBindingComponent bindingComponent) {
    // The count 4 is one more than the highest index in viewIndexMap (3), so each mapped id gets a
    // slot, with index 0 for the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndexMap));
  }

  private ComposeHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (ImageView) bindings[2]
        , (ComposeView) bindings[3]
        );
    ((CoordinatorLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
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
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public static final SparseIntArray viewIndexMap = new SparseIntArray();
  static  {
  viewIndexMap.put(R.id.toolbar, 1);
  viewIndexMap.put(R.id.btn_close, 2);
  viewIndexMap.put(R.id.compose_container, 3);
  }
}
