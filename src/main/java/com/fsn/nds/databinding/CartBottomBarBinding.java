/*
 * Wraps a coordinator layout screen and keeps its RecyclerView adapter in step with the mAdapter
 * field. sViewsWithIds tells mapBindings which resource ids land in slots 2 to 9, and the
 * constructor passes five of the ten slots to NativeDisplayBinding. Adapter changes go through a
 * dirty-flag cycle: setAdapter sets bit 0x1, invalidateAll sets bit 0x2, and executeBindings
 * clears both and pushes the adapter onto recyclerView.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;

public final class CartBottomBarBinding extends NativeDisplayBinding  {

  /**
   * Maps view ids to binding slots; slots 0 and 1 are not listed here and are filled by
   * mapBindings without this table.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.animationToast, 2);
    sViewsWithIds.put(R.id.layout_bottom_bar, 3);
    sViewsWithIds.put(R.id.btn_view_details, 4);
    sViewsWithIds.put(R.id.txt_total_key, 5);
    sViewsWithIds.put(R.id.txt_total_value, 6);
    sViewsWithIds.put(R.id.btn_proceed, 7);
    sViewsWithIds.put(R.id.native_display, 8);
    sViewsWithIds.put(R.id.emptyCartContainer, 9);
  }

  // dirty flag
  public  long mDirtyFlags = -1L;

  public CartBottomBarBinding(@Nullable View view, @NonNull DataBindingComponent bindingComponent) {
    // Ten slots: 0 is the root CoordinatorLayout, 1 is the RecyclerView, and 2 to 9 come from
    // sViewsWithIds. Slots 3 to 7 are located but not handed to the superclass, so this binding
    // keeps no reference to those views.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 10, null, sViewsWithIds));
  }
  private CartBottomBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (android.view.View) bindings[2]
      , (androidx.fragment.app.FragmentContainerView) bindings[9]
      , (com.fsn.nds.app.widgets.NativeDisplay) bindings[8]
      , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
      , (androidx.recyclerview.widget.RecyclerView) bindings[1]
    );
    // bindings
    this.coordinatorLayout.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    // invalidate flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
  @Override
  public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // This id, 10, is the same one setVariable checks, so observers and the variable lookup agree
    // on which variable changed.
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (10 == variableId) {
        setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.recyclerview.widget.RecyclerView.Adapter adapter = this.mAdapter;
    // Either bit 0x1 (new adapter) or bit 0x2 (full invalidation) triggers the update. A null
    // mAdapter is applied as is and detaches any adapter from the list.
    if ((dirtyFlags & 0x3L) != 0) {
        this.recyclerView.setAdapter(adapter);
    }
  }
  // dirty flag values
  /* flag mapping
      flag 0 (0x1L): adapter
      flag 1 (0x2L): null
    flag mapping end*/
}
