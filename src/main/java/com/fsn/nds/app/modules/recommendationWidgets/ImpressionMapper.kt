/*
 * Maps each product seen by an impression tracker to the analytics object for its type: type 0
 * builds an ImpressionEvent, any other type gets the fragment's own tracking model.
 */
package com.fsn.nds.app.modules.recommendationWidgets

import android.widget.TextView
import com.fsn.nds.R
import com.fsn.nds.app.analytics.ImpressionTracker
import com.fsn.nds.app.analytics.nf.ImpressionEvent
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter
import com.fsn.nds.app.objects.Product

class ImpressionMapper(val fragment: WidgetProductListFragment, val type: Int) : ImpressionTracker.Mapper<Product, Any?> {

    override fun apply(t: Product): Any? {
        return when (type) {
            0 -> {
                toImpressionEvent(t)
            }

            else -> {
                toTrackingModel(t)
            }
        }
    }

    /**
     * Needs the fragment's view to exist, because requireView throws otherwise; the position is
     * one-based, so the first adapter item gives 1.
     */
    private fun toImpressionEvent(product: Product): ImpressionEvent {
        return ImpressionEvent(
            fragment.impressionsEventName,
            fragment.productId,
            fragment.requireView().findViewById<TextView>(R.id.txtListTitle).text.toString(),
            product.id,
            null,
            (fragment.adapter as ProductListAdapter).items.indexOf(product) + 1,
            1
        )
    }

    private fun toTrackingModel(product: Product): Any? {
        // Passes the zero-based adapter index, unlike the one-based event position; a product
        // missing from the items gives -1.
        return fragment.buildTrackingModel((fragment.adapter as ProductListAdapter).items.indexOf(product), product, fragment.widgetTitle)
    }
}
