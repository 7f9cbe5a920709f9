/*
 * Concrete binding for the reaction layout, with no variables. The constructor finds three views
 * by id and hands them, with the root, to BaseReactionBinding. Each rebind just clears the dirty
 * flag.
 */
package com.evleno.explore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evleno.explore.R;
import com.evleno.explore.view.widget.ExploreTextView;

public final class ReactionBinding extends BaseReactionBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 3 of a four-slot array; slot 0 is the root LinearLayout.
    sViewsWithIds.put(R.id.image_container, 1);
    sViewsWithIds.put(R.id.reaction_icon, 2);
    sViewsWithIds.put(R.id.reaction_count_view, 3);
  }

  public ReactionBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ReactionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base takes action container, count view, icon and container in that order, so slot 1
    // (image_container) becomes actionContainer, 3 the count view and 2 the icon.
    super(bindingComponent, root, (LinearLayout) bindings[1], (ExploreTextView) bindings[3],
        (AppCompatImageView) bindings[2], (LinearLayout) bindings[0]);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
            // One dirty bit suffices because there are no variables and executeBindings writes
            // nothing.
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
    // Reports every id as set, although nothing is stored.
    boolean variableSet = true;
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
