/*
 * Binds the delivery-estimate screen: a CoordinatorLayout holding a collapsing app bar with a
 * toolbar, and a scroll view with the Edd widget, an address section group and a RecyclerView.
 * mapBindings fills thirteen slots from VIEW_IDS. The private constructor passes seven views to
 * EddScreenBinding and only type-checks the rest. With no variables bound, the binding's state is
 * just dirtyFlags, set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings, each under the instance lock.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.pdp.edd.view.widget.Edd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class EddScreenBindingImpl extends EddScreenBinding {
  public static final SparseIntArray VIEW_IDS;

  static {
    // Twelve ids fill slots 1 to 12. Slot 0 is the CoordinatorLayout, so mapBindings is asked for
    // 13 slots.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.app_bar_layout, 1);
    VIEW_IDS.put(R.id.collapsing_toolbar, 2);
    VIEW_IDS.put(R.id.toolbar, 3);
    VIEW_IDS.put(R.id.scroll_view, 4);
    VIEW_IDS.put(R.id.guideline_start, 5);
    VIEW_IDS.put(R.id.guideline_end, 6);
    VIEW_IDS.put(R.id.edd_widget, 7);
    VIEW_IDS.put(R.id.section_address, 8);
    VIEW_IDS.put(R.id.bg_section_divider, 9);
    VIEW_IDS.put(R.id.section_divider, 10);
    VIEW_IDS.put(R.id.txt_address_section_title, 11);
    VIEW_IDS.put(R.id.recycler_view, 12);
  }

  public long dirtyFlags = -1;

  public EddScreenBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, VIEW_IDS));
  }

  private EddScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Seven of the thirteen views become fields. They are the app bar (1), coordinator (0), Edd
    // widget (7), recycler (12), scroll view (4), address group (8) and toolbar (3), passed in the
    // order the superclass constructor takes them.
    super(bindingComponent, root, (AppBarLayout) bindings[1], (CoordinatorLayout) bindings[0],
        (Edd) bindings[7], (RecyclerView) bindings[12], (NestedScrollView) bindings[4],
        (Group) bindings[8], (Toolbar) bindings[3]);
    // Views that have no field of their own; only their types are checked.
    View sectionDividerBackground = (View) bindings[9];
    CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
    Guideline guidelineEnd = (Guideline) bindings[6];
    Guideline guidelineStart = (Guideline) bindings[5];
    TextView sectionDivider = (TextView) bindings[10];
    TextView addressSectionTitle = (TextView) bindings[11];
    // Clears the tag that mapBindings read from the coordinator. setRootTag then records this
    // binding for the root view.
    this.coordinator.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Sets the single flag in use. requestRebind then schedules executeBindings, which clears it
      // again.
      dirtyFlags = 1;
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
  public final boolean setVariable(int variableId, Object variable) {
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
      // No view depends on a variable, so resetting the flag is the whole rebind.
      this.dirtyFlags = 0;
    }
  }
}
