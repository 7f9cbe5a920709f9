/*
 * Looks up a multi-option row's title and its options RecyclerView, stores them in
 * MultiTextViewHolder, and nulls both on unbind.
 */
package com.fsn.nds.app.modules.personalization.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;

public class SectionsAdapter$MultiTextViewHolder_ViewBinding implements Unbinder {
  public SectionsAdapter.MultiTextViewHolder target;

  @UiThread
  public SectionsAdapter$MultiTextViewHolder_ViewBinding(SectionsAdapter.MultiTextViewHolder target, View view) {
    // MultiTextViewHolder's constructor passes rOptions to setupOptions right after binding, so
    // both lookups must succeed. A missing id or a wrong view class throws.
    this.target = target;

    target.txtTitle = Utils.castView(Utils.findRequiredView(view, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.rOptions = Utils.castView(Utils.findRequiredView(view, R.id.recyclerViewOptions, "field 'rOptions'"), R.id.recyclerViewOptions, "field 'rOptions'", RecyclerView.class);
  }

  @Override public final void unbind() {
    SectionsAdapter.MultiTextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of silently running again.
    this.target = null;

    target.txtTitle = null;
    target.rOptions = null;
  }
}
