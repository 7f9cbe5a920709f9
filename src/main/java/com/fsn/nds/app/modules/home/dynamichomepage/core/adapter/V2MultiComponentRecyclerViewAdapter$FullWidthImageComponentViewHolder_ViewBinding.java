/*
 * Finds the required componentImageView in a full-width image row and stores it on the
 * FullWidthImageComponentViewHolder as a DynamicHeightImageView. A missing or wrongly typed view
 * therefore fails when the holder is built, not at its first bind. unbind drops its own target
 * reference before nulling the holder's field, so calling it twice throws IllegalStateException.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.DynamicHeightImageView;

public class V2MultiComponentRecyclerViewAdapter$FullWidthImageComponentViewHolder_ViewBinding implements Unbinder {
  public V2MultiComponentRecyclerViewAdapter.FullWidthImageComponentViewHolder target;

  @UiThread
  public V2MultiComponentRecyclerViewAdapter$FullWidthImageComponentViewHolder_ViewBinding(V2MultiComponentRecyclerViewAdapter.FullWidthImageComponentViewHolder target, View source) {
    this.target = target;

    target.componentImageView = Utils.castView(Utils.findRequiredView(source, R.id.componentImageView, "field 'componentImageView'"), R.id.componentImageView, "field 'componentImageView'", DynamicHeightImageView.class);
  }

  @Override
  public final void unbind() {
    V2MultiComponentRecyclerViewAdapter.FullWidthImageComponentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.componentImageView = null;
  }
}
