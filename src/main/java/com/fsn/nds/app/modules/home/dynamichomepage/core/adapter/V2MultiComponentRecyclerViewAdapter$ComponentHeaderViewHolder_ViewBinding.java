/*
 * Attaches a ComponentHeaderViewHolder's two optional views from its inflated row. Plain
 * findViewById is used instead of a required lookup, so either field stays null when the layout
 * lacks that id, and bindRow checks both before using them. unbind clears the target reference
 * first, which makes a repeat call throw IllegalStateException, and then nulls both fields.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.TitleHeader;

public class V2MultiComponentRecyclerViewAdapter$ComponentHeaderViewHolder_ViewBinding implements Unbinder {
  public V2MultiComponentRecyclerViewAdapter.ComponentHeaderViewHolder target;

  @UiThread
  public V2MultiComponentRecyclerViewAdapter$ComponentHeaderViewHolder_ViewBinding(V2MultiComponentRecyclerViewAdapter.ComponentHeaderViewHolder target, View source) {
    this.target = target;

    target.componentHeader = source.findViewById(R.id.component_header);
    target.titleHeader = Utils.castView(source.findViewById(R.id.title_header), R.id.title_header, "field 'titleHeader'", TitleHeader.class);
  }

  @Override
  public final void unbind() {
    V2MultiComponentRecyclerViewAdapter.ComponentHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.componentHeader = null;
    target.titleHeader = null;
  }
}
