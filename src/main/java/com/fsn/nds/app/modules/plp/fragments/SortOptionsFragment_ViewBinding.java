/*
 * Binds the sort fragment's single RecyclerView from the inflated view and clears it on unbind. A
 * missing r_sort_options id makes construction throw, and a second unbind throws
 * IllegalStateException.
 */
package com.fsn.nds.app.modules.plp.fragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;

public class SortOptionsFragment_ViewBinding implements Unbinder {
  public SortOptionsFragment target;

  @UiThread
  public SortOptionsFragment_ViewBinding(SortOptionsFragment target, View source) {
    this.target = target;

    target.rSortOption = Utils.castView(Utils.findRequiredView(source, R.id.r_sort_options, "field 'rSortOption'"), R.id.r_sort_options, "field 'rSortOption'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    SortOptionsFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the field, so a repeated call fails at the null check above.
    this.target = null;

    target.rSortOption = null;
  }
}
