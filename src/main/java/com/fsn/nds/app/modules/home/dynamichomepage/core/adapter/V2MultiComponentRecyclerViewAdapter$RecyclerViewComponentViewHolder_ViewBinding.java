/*
 * Binds the required recyclerView used by every nested-list row holder, including the in-focus
 * subclass, and clears it on unbind. unbind is not final, so the in-focus binding can clear its
 * own fields and then chain here. A repeat call finds the target already null and throws
 * IllegalStateException.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;

public class V2MultiComponentRecyclerViewAdapter$RecyclerViewComponentViewHolder_ViewBinding implements Unbinder {
  public V2MultiComponentRecyclerViewAdapter.RecyclerViewComponentViewHolder target;

  @UiThread
  public V2MultiComponentRecyclerViewAdapter$RecyclerViewComponentViewHolder_ViewBinding(V2MultiComponentRecyclerViewAdapter.RecyclerViewComponentViewHolder target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    V2MultiComponentRecyclerViewAdapter.RecyclerViewComponentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
