/*
 * Concrete binding for the loading and error layout. It finds the progress bar and error view by
 * id and passes them with the root to BaseErrorProgressBinding. It has no variables or
 * expressions, so binding only clears the dirty flags.
 */
package com.evleno.explore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evleno.explore.R;
import com.evleno.explore.view.widget.ExploreErrorView;
import com.evleno.explore.view.widget.ExploreProgressBar;

public final class LoadingErrorBinding extends BaseErrorProgressBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 and 2 of a three-slot array; slot 0 is the root, which becomes the container.
    sViewsWithIds.put(R.id.loading_container, 1);
    sViewsWithIds.put(R.id.generic_error, 2);
  }

  public LoadingErrorBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private LoadingErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ExploreErrorView) bindings[2], (ExploreProgressBar) bindings[1],
        (FrameLayout) bindings[0]);
    // Only the root carries a binding tag to clear; the other two views were found by id.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
            // A single dirty bit is enough, since executeBindings has nothing to write.
            mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Accepts any id and stores nothing, always reporting true.
      return variableSet;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public long mDirtyFlags = 0xffffffffffffffffL;
}
