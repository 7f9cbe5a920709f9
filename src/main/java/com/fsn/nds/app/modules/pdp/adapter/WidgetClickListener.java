/*
 * Handles a click by switching on a type code fixed at construction, acting on the holder the
 * listener was built for. Type 0 expands or collapses a product widget section, and type 1 reports
 * a widget product to the list adapter's tag formatter. Any other type moves a BaseItemAdapter's
 * selection to the tapped row.
 */
package com.fsn.nds.app.modules.pdp.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.objects.User;

public final class WidgetClickListener implements View.OnClickListener {
  public final int type;
  public final RecyclerView.ViewHolder holder;

  @Override
  public final void onClick(View view) {
    switch (type) {
      case 0: {
        ProductWidgetsAdapter.ViewHolder holder = (ProductWidgetsAdapter.ViewHolder) this.holder;

        // A hidden product list means this click expands it: the arrow turns to 270 degrees and
        // the list appears. Otherwise the arrow turns to 90 degrees and the list hides.
        boolean isExpanded = holder.rProducts.getVisibility() == View.GONE;
        int position = holder.getAdapterPosition();
        // Never true; kept as in the shipped build.
        if (position > -1 && position < 0) {
          throw null;
        }

        holder.indicator.setRotation(isExpanded ? 270.0F : 90.0F);
        holder.rProducts.setVisibility(isExpanded ? View.VISIBLE : View.GONE);

        break;
      }
      case 1: {
        ProductWidgetsAdapter.WidgetItemsAdapter.ViewHolder viewHolder =
            (ProductWidgetsAdapter.WidgetItemsAdapter.ViewHolder) this.holder;

        int position = viewHolder.getAdapterPosition();
        ProductListAdapter adapter = viewHolder.outer;

        // -1 is NO_POSITION: the holder has no adapter position, so there is no product to look
        // up.
        if (position == -1) {
          return;
        }

        if (adapter.tagFormatter == null) {
          return;
        }

        Product product = adapter.items.get(position);
        // Out-of-stock products go to onWishlistToggled with the User email and false, and simple
        // products go to onProductViewed. All other products go to onProductClicked along with
        // their position.
        if (product.isOOS()) {
          adapter.tagFormatter.onWishlistToggled(adapter.listId, product,
              User.getInstance(adapter.context).getEmail(), false);
        } else if (product.getType() == Product.ProductType.Simple) {
          adapter.tagFormatter.onProductViewed(product, adapter.listId);
        } else {
          adapter.tagFormatter.onProductClicked(position, product, adapter.listId);
        }

        break;
      }
      default: {
        BaseItemAdapter.BaseViewHolder holder = (BaseItemAdapter.BaseViewHolder) this.holder;
        // Taps on a row with no layout position, or on the row that is already selected, change
        // nothing.
        if (holder.getLayoutPosition() != -1
            && holder.getLayoutPosition() != holder.outer.position) {
          holder.outer.setSelectedPosition(holder.getLayoutPosition());
        }
        break;
      }
    }
  }

  public WidgetClickListener(RecyclerView.ViewHolder holder, int type) {
    this.type = type;
    this.holder = holder;
  }
}
