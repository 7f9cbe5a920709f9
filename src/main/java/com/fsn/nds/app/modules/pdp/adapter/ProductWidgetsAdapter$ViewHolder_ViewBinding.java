package com.fsn.nds.app.modules.pdp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;

/**
 * Binds a product widget row's views into ProductWidgetsAdapter.ViewHolder. The constructor finds
 * the product list, title, header, indicator and the two dividers by id and writes them into the
 * holder, and it fails if a view is missing or has another type. unbind clears all six fields and
 * its target, and a second call throws IllegalStateException.
 */
public final class ProductWidgetsAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ProductWidgetsAdapter.ViewHolder target;

    @UiThread
    public ProductWidgetsAdapter$ViewHolder_ViewBinding(ProductWidgetsAdapter.ViewHolder target, View source) {
        this.target = target;
        target.rProducts = (RecyclerView) Utils.castView(Utils.findRequiredView(source, R.id.r_products, "field 'rProducts'"), R.id.r_products, "field 'rProducts'", RecyclerView.class);
        target.txtTitle = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'", TextView.class);
        // The header and both dividers are kept as plain Views, so only the list, title and
        // indicator are type-checked.
        target.layoutHeader = Utils.findRequiredView(source, R.id.layout_header, "field 'layoutHeader'");
        target.indicator = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.indicator, "field 'indicator'"), R.id.indicator, "field 'indicator'", ImageView.class);
        target.dividerTop = Utils.findRequiredView(source, R.id.divider_top, "field 'dividerTop'");
        target.dividerBottom = Utils.findRequiredView(source, R.id.divider_bottom, "field 'dividerBottom'");
    }

    @Override
    public void unbind() {
        ProductWidgetsAdapter.ViewHolder boundTarget = this.target;
        // The target becomes null here, so the next unbind on this object throws.
        if (boundTarget != null) {
            this.target = null;
            boundTarget.rProducts = null;
            boundTarget.txtTitle = null;
            boundTarget.layoutHeader = null;
            boundTarget.indicator = null;
            boundTarget.dividerTop = null;
            boundTarget.dividerBottom = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
