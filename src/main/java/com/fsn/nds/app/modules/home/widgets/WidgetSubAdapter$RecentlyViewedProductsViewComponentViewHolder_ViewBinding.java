/*
 * Binds a recently-viewed holder: the base constructor fills the optional header fields, then the
 * required RecentlyViewedProductsView is looked up and cast; unbind clears it and hands on to the
 * base unbind.
 */
package com.fsn.nds.app.modules.home.widgets;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.home.dynamichomepage.core.widget.RecentlyViewedProductsView;

public final class WidgetSubAdapter$RecentlyViewedProductsViewComponentViewHolder_ViewBinding extends WidgetSubAdapter$ComponentViewHolder_ViewBinding
{
    public WidgetSubAdapter.RecentlyViewedProductsViewComponentViewHolder recentlyViewedHolder;

    @UiThread
    public WidgetSubAdapter$RecentlyViewedProductsViewComponentViewHolder_ViewBinding(final WidgetSubAdapter.RecentlyViewedProductsViewComponentViewHolder recentlyViewedHolder, final View recentlyViewedProductsViewComponentViewHolder) {
        super(recentlyViewedHolder, recentlyViewedProductsViewComponentViewHolder);
        this.recentlyViewedHolder = recentlyViewedHolder;
        // findRequiredView throws when the layout has no recently_viewed_products id, and castView
        // throws when the view found there is not a RecentlyViewedProductsView.
        recentlyViewedHolder.recentlyViewedProductsView = (RecentlyViewedProductsView) Utils.castView(Utils.findRequiredView(recentlyViewedProductsViewComponentViewHolder, R.id.recently_viewed_products, "field 'recentlyViewedProductsView'"), R.id.recently_viewed_products, "field 'recentlyViewedProductsView'", RecentlyViewedProductsView.class);
    }

    @Override
    public final void unbind() {
        final WidgetSubAdapter.RecentlyViewedProductsViewComponentViewHolder recentlyViewedHolder = this.recentlyViewedHolder;
        if (recentlyViewedHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The subclass reference is cleared first, so a second unbind fails here before it reaches
        // the base check.
        this.recentlyViewedHolder = null;
        recentlyViewedHolder.recentlyViewedProductsView = null;
        super.unbind();
    }
}
