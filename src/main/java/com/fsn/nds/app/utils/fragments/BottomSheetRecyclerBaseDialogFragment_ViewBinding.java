/*
 * ButterKnife binder that fills the fragment's title, list and action button fields from an
 * inflated view and clears them again on unbind. Every view is required: a missing id or a view of
 * the wrong type throws while binding.
 */
package com.fsn.nds.app.utils.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;

public class BottomSheetRecyclerBaseDialogFragment_ViewBinding implements Unbinder {
  public BottomSheetRecyclerBaseDialogFragment target;

  @UiThread
  public BottomSheetRecyclerBaseDialogFragment_ViewBinding(BottomSheetRecyclerBaseDialogFragment target, View source) {
    this.target = target;

    target.txtTitle = Utils.castView(Utils.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.btnAction = Utils.castView(Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction'"), R.id.btn_action, "field 'btnAction'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetRecyclerBaseDialogFragment target = this.target;
    // A second unbind finds target already null and throws, so each binder can unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.txtTitle = null;
    target.recyclerView = null;
    target.btnAction = null;
  }
}
