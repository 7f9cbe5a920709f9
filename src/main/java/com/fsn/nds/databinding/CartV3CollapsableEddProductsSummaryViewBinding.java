/*
 * A concrete data binding for the collapsible delivery summary. It maps the layout's views into
 * slots, passes the title, subtitle and list to the RecyclerTextBinding2 base and registers itself
 * on the root. It declares no variables or observable fields, so a bind only clears the dirty
 * flag.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of cart_v3_collapsable_edd_products_summary_view: the collapsible delivery summary of the
 * cart's products (title, subtitle and the product list).
 */
public final class CartV3CollapsableEddProductsSummaryViewBinding extends RecyclerTextBinding2 {

  /**
   * Starts as -1 (all bits set) so the binding counts as pending before the constructor's
   * invalidateAll.
   */
  public long dirtyFlags = -1;

  public CartV3CollapsableEddProductsSummaryViewBinding(View root, DataBindingComponent bindingComponent) {
    // mapBindings fills four slots: slot 0 is the root, and viewIndexMap places the title,
    // subtitle and list in slots 1 to 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndexMap));
  }

  private CartV3CollapsableEddProductsSummaryViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (RecyclerView) bindings[3]
        , (MaterialTextView) bindings[1]
        , (MaterialTextView) bindings[2]
        );
    ((View) bindings[0]).setTag(null);
    // Records this binding on the root view so the data binding library can find it from the view
    // later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    // The lock keeps a reader from seeing dirtyFlags halfway through an update made on another
    // thread.
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    // Schedules executeBindings rather than running it at once; hasPendingBindings stays true
    // until it runs.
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
      // No variables are bound here, so executing only marks the binding clean.
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever triggers a rebind.
    return false;
  }

  /**
   * Maps view ids to slots in the mapBindings array, and the constructor casts the slots by these
   * indexes.
   */
  public static final SparseIntArray viewIndexMap = new SparseIntArray();
  static  {
    viewIndexMap.put(R.id.edd_summary_title, 1);
    viewIndexMap.put(R.id.edd_summary_subtitle, 2);
    viewIndexMap.put(R.id.edd_summary_list, 3);
  }
}
