/*
 * Titled horizontal product strip. Construction inflates the layout, reads one styleable boolean
 * and attaches a ProductWidgetAdapter. bind then sets the title, pushes the product list into the
 * adapter and scrolls back to the start.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.productwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.objects.NamedProductList
import com.fsn.nds.app.utils.HorizontalSpacingItemDecoration
import com.fsn.rateandreview.utils.extension.setVisible
import com.google.android.material.textview.MaterialTextView

@StabilityInferred(parameters = 0)
class ProductWidgetView : LinearLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(attrs)
    }

    var view: View? = null
    lateinit var productWidgetAdapter: ProductWidgetAdapter
    private var hideAddToBag = false

    /**
     * Runs from both constructors, so productWidgetAdapter is assigned before bind can be called.
     */
    fun initView(attrs: AttributeSet?) {
        val layoutInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view = layoutInflater.inflate(R.layout.cart_v3_product_widget_view, this, true)
        val typedArray = context.obtainStyledAttributes(attrs, ResourceIds.StyleableAttrs.ProductWidgetView)


        hideAddToBag = typedArray.getBoolean(0, false)
        findViewById<MaterialTextView>(ResourceIds.ViewIds.txt_title).setVisible(!typedArray.getBoolean(0, false))
        // Recycled after the last read, so the array must not be touched afterwards.
        typedArray.recycle()


        productWidgetAdapter = ProductWidgetAdapter()
        view?.findViewById<RecyclerView>(ResourceIds.ViewIds.rv_product_widget)?.apply {
            adapter = productWidgetAdapter

            // Added once here, because adding it in bind would stack the spacing on every call.
            addItemDecoration(HorizontalSpacingItemDecoration(context, 12))
        }
    }

    fun bind(list: NamedProductList?, title: String) {
        view?.findViewById<MaterialTextView>(ResourceIds.ViewIds.txt_title)?.text = title
        productWidgetAdapter.widgetName = title

        // A null list or null products leave the adapter's items and hideAddToBag unchanged,
        // though the title and widgetName are still updated.
        list?.products?.let { products ->
            productWidgetAdapter.let { adapter ->
                adapter.hideAddToBag = hideAddToBag
                // Contents are replaced in place, since products is a val on the adapter.
                adapter.products.apply {
                    clear()
                    addAll(products)
                }
                adapter.notifyDataSetChanged()
            }
        }

        findViewById<RecyclerView>(ResourceIds.ViewIds.rv_product_widget).run {
            // Resets the strip to its first item, even when the list was not replaced.
            scrollToPosition(0)
        }
    }
}
