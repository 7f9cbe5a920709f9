/*
 * Product grid adapter for home components that reuses the parent's row binding, then hides every
 * price and redraws the wishlist toggle from the stored wishlist. Wishlist support is switched on
 * only when a ProductActionListener is passed in. The data source must be a HomeComponent whose
 * children are ProductItems, indexed by adapter position.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter

import android.content.Context
import android.view.View
import com.fsn.nds.R
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent
import com.fsn.nds.app.modules.home.dynamichomepage.listeners.ProductActionListener
import com.fsn.nds.app.modules.home.dynamichomepage.model.ProductItem
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter
import com.fsn.nds.app.utils.WishlistManager
import `in`.pellalor.dynamicwidgets.listener.WidgetActionListener

class HomeProductListAdapter(
    context: Context?,
    listener: WidgetActionListener<*, *>?,
    layoutType: ProductListAdapter.LayoutType?,
    componentListener: ProductActionListener?
) :
    ProductListComponentAdapter(context, listener, layoutType) {

    var hasListener: Boolean = false

    /**
     * A null componentListener leaves the parent's listener untouched and turns the wishlist off.
     */
    init {
        if (componentListener != null) {
            hasListener = true
            this.componentListener = componentListener
            this.wishlistEnabled = true
        } else {
            this.wishlistEnabled = false
        }
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // This runs after the parent's binding, so it overrides any price visibility the parent
        // set.
        holder.priceView.visibility = View.GONE

        // With no data source the row keeps the parent's binding, with only the price hidden.
        val source = dataSource ?: return
        // Any other data source or child type throws a ClassCastException here.
        val product = (source as HomeComponent).children[position] as ProductItem
        if (holder.btnWishlistToggle != null && holder.btnWishlistToggle!!.visibility == View.VISIBLE) {

            val inWishlist = WishlistManager.getInstance(context)
                .containsWishList(context, product.id)
            holder.btnWishlistToggle?.run {
                // A filled icon means the product id is already in the wishlist and a plus icon
                // means it is not; the chosen drawable id is also kept on the holder.
                holder.position =
                    if (inWishlist) R.drawable.ic_wishlist_filled_v3
                    else R.drawable.ic_wishlist_plus
                setImageResource(holder.position)
            }
        }
    }
}
