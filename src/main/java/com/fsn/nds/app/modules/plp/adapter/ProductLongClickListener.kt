/*
 * Reports a long press on a fixed product to the adapter's clickListener with true, and always
 * consumes the event by returning true.
 */
package com.fsn.nds.app.modules.plp.adapter

import android.view.View
import com.fsn.nds.app.objects.Product

class ProductLongClickListener(
    val adapter: PlpProductAdapter,
    val product: Product,
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        if (adapter.clickListener != null) {
            adapter.clickListener?.onProductAction(
                product,
                true,
            )
        }

        return true
    }
}
