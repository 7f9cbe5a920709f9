/*
 * Sends a tap on a home-page view holder to the matching adapter callback, chosen by the type
 * given at construction. Type 0 treats the holder as a section header and reports its section, and
 * type 1 treats it as an in-focus item. Type 2 does nothing, and any other value treats it as a
 * product card and sends a wishlist action. Each branch casts the holder to the class its type
 * implies, so a wrong pairing fails with a ClassCastException on click.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem;
import com.fsn.nds.app.objects.Product;

public final class ClickActionListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    // selects which kind of view holder is handled
    public final int type;

    public ClickActionListener(RecyclerView.ViewHolder holder, int type) {
        this.holder = holder;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        final int type0 = type;

        final RecyclerView.ViewHolder holder0 = holder;
        switch (type0) {
            case 0: {
                final V2MultiComponentRecyclerViewAdapter.ComponentHeaderViewHolder holder1 = (V2MultiComponentRecyclerViewAdapter.ComponentHeaderViewHolder) holder0;
                final V2MultiComponentRecyclerViewAdapter adapter0 = holder1.owner;
                if (adapter0.listener3 != null) {
                    final int position0 = holder1.getAdapterPosition();

                    // getAdapterPosition returns -1 when the holder is not bound to a position, so
                    // such clicks are dropped.
                    if (position0 != -1) {
                        final HomeSectionAdapter.IndexPath indexPath0 = adapter0.getIndexPath(position0);

                        final HomeComponent section0 = adapter0.getSection(indexPath0.section);

                        adapter0.listener3.onWidgetClick(section0, indexPath0.section);
                    }
                }

                return;
            }
            case 1: {
                final V2MultiComponentRecyclerViewAdapter.InFocusViewHolder holder2 = (V2MultiComponentRecyclerViewAdapter.InFocusViewHolder) holder0;

                final HomeItem item0 = holder2.item;
                final int position1 = holder2.position;

                final V2MultiComponentRecyclerViewAdapter adapter1 = holder2.owner;
                // The holder's stored position is used as a section index, so getSection returns
                // null if it is out of range.
                final HomeComponent section1 = adapter1.getSection(position1);

                adapter1.onItemAction(item0, 0, section1, holder2.position);

                return;
            }
            case 2: {
                // kind 2: MultiComponentRecyclerViewAdapter.MultiComponentViewHolder exists nowhere; no caller builds it
                return;
            }
        }

        final ProductListComponentAdapter.ProductViewHolder holder4 = (ProductListComponentAdapter.ProductViewHolder) holder0;

        final int type1 = ProductListComponentAdapter.ProductViewHolder.DEFAULT_FLAG;
        final int adapterPosition0 = holder4.getBindingAdapterPosition();

        final ProductListComponentAdapter adapter2 = holder4.owner;
        if (adapter2.componentListener != null) {
            // The binding position must lie within the component's children, so -1 or a position
            // past the end is ignored.
            if (adapterPosition0 > -1 && adapterPosition0 < ((HomeComponent) adapter2.dataSource).getChildren().size()) {
                final Product data0 = (Product) adapter2.dataSource.getItem(adapterPosition0);

                final int position2 = holder4.position;
                // The holder's position field is compared with the plus-icon drawable id; a match
                // sends action 1, anything else sends action 2.
                boolean needsAdd0 = position2 == R.drawable.ic_wishlist_plus;

                adapter2.componentListener.onItemAction(((HomeComponent) adapter2.dataSource).getLayoutType().getServerKey(), data0, needsAdd0 ? 1 : 2, new WishlistToggleCallback(holder4, data0));

            }
        }
    }
}
