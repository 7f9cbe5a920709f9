/*
 * Binds the required RecentlyViewedProductsView of a recently-viewed row onto its holder, and
 * fails at once if the id is missing or holds another view type. That single field is the only
 * view this binding touches. unbind releases the target reference before nulling the field, so a
 * second call finds nothing to clear and throws IllegalStateException instead of silently passing.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.home.dynamichomepage.core.widget.RecentlyViewedProductsView;

public class V2MultiComponentRecyclerViewAdapter$RecentlyViewedProductsViewComponentViewHolder_ViewBinding implements Unbinder {
  public V2MultiComponentRecyclerViewAdapter.RecentlyViewedProductsViewComponentViewHolder target;

  @UiThread
  public V2MultiComponentRecyclerViewAdapter$RecentlyViewedProductsViewComponentViewHolder_ViewBinding(V2MultiComponentRecyclerViewAdapter.RecentlyViewedProductsViewComponentViewHolder target,
      View source) {
    this.target = target;

    target.recentlyViewedProductsView = Utils.castView(Utils.findRequiredView(source, R.id.recently_viewed_products, "field 'recentlyViewedProductsView'"), R.id.recently_viewed_products, "field 'recentlyViewedProductsView'", RecentlyViewedProductsView.class);
  }

  @Override
  public final void unbind() {
    V2MultiComponentRecyclerViewAdapter.RecentlyViewedProductsViewComponentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recentlyViewedProductsView = null;
  }
}
