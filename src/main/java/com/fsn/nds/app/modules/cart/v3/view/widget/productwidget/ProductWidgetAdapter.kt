/*
 * Feeds a horizontal list of products into ProductWidgetItemView rows. Each bind copies the
 * adapter's listener, widget name and add-to-bag flag into the row, then fills the title,
 * subtitle, price, image, tags and click listeners from the product at that position. The owning
 * view replaces products and sets the other fields before calling notifyDataSetChanged.
 * listenerWidget must be assigned before the first bind.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.productwidget

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.cashfree.pg.ui.hidden.checkout.subview.payment.ActionClickListener
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.modules.cart.v3.view.fragment.ViewClickListener
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.widgets.DynamicHeightImageView
import com.fsn.nds.app.widgets.PriceView
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.rateandreview.utils.extension.setVisible
import com.google.android.material.textview.MaterialTextView

@StabilityInferred(parameters = 0)
class ProductWidgetAdapter : RecyclerView.Adapter<ProductWidgetViewHolder>() {
    /**
     * Read on every bind, so accessing it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listenerWidget: ProductWidgetListener
    var widgetName: String = ""
    var hideAddToBag: Boolean = false

    /**
     * Mutable backing list whose callers replace its contents and notify the adapter themselves,
     * since nothing here signals changes.
     */
    val products: ArrayList<Product> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductWidgetViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.cart_v3_product_widget_item,
            parent, false
        )
        return ProductWidgetViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductWidgetViewHolder, position: Int) {
        // getOrNull guards a position outside the list; in that case only the listener, name and
        // position are updated and the row keeps the content it showed before.
        val itemWidget = products.getOrNull(position)
        val listener = listenerWidget
        val widgetNameLocal = widgetName
        val hideAddToBagLocal = hideAddToBag

        val view = holder.itemView.findViewById<ProductWidgetItemView>(ResourceIds.ViewIds.product_widget_item_view)

        view.widgetListener = listener
        view.widgetName = widgetNameLocal
        // Set before the null check so the row's position tracks this bind even when no item is
        // found.
        view.position = holder.adapterPosition

        if (itemWidget != null) {
            holder.itemView.findViewById<ProductWidgetItemView>(ResourceIds.ViewIds.product_widget_item_view).apply widgetItem@{
                item = itemWidget

                // view is the row's inflated root, so these lookups and the click listener below
                // apply to the row itself.
                this.view?.apply {
                    findViewById<MaterialTextView>(ResourceIds.ViewIds.txt_designer_name)?.text = itemWidget.title

                    findViewById<MaterialTextView>(ResourceIds.ViewIds.txt_product_title)?.text = itemWidget.subTitle

                    // isEmpty is true for null or empty strings, so the price view is hidden only
                    // when both prices are missing, and a discount alone does not show it.
                    if (TextUtils.isEmpty(itemWidget.price) && TextUtils.isEmpty(itemWidget.discountedPrice)) {
                        findViewById<PriceView>(ResourceIds.ViewIds.priceView)?.apply {
                            visibility = View.GONE
                        }
                    } else {
                        findViewById<PriceView>(ResourceIds.ViewIds.priceView)?.apply {
                            visibility = View.VISIBLE
                        }

                        findViewById<PriceView>(ResourceIds.ViewIds.priceView).setDiscountTextColor(R.color.kelly_green)

                        findViewById<PriceView>(ResourceIds.ViewIds.priceView)?.setPriceWithRupee(
                            itemWidget.discount,
                            itemWidget.price, itemWidget.discountedPrice
                        )
                    }


                    // Fixes the image's height-to-width ratio at 4/3 before that ratio is read
                    // back below.
                    findViewById<DynamicHeightImageView>(ResourceIds.ViewIds.img_product)?.apply {
                        heightRatio =
                            4.0 / 3.0
                    }
                    findViewById<DynamicHeightImageView>(ResourceIds.ViewIds.img_product)?.let {
                        val imageLoader = ImageLoaderHolder.getImageLoader()
                        val imageWidth = itemImageWidth
                        val heightRatio = findViewById<DynamicHeightImageView>(ResourceIds.ViewIds.img_product).heightRatio
                        // The image height is computed once and reused for later binds
                        if (itemImageHeight == 0) {
                            // For example, a 1080 px screen gives itemImageWidth 540 and, with
                            // ratio 4/3, a height of 720, and the image URL is requested at 540 by
                            // 720.
                            itemImageHeight = (itemImageWidth * heightRatio).toInt()
                        }
                        imageLoader.loadWithPlaceholder(
                            it,
                            itemWidget.getImageUrl(
                                imageWidth,
                                itemImageHeight
                            ),
                            R.drawable.ic_placeholder_odd_grid,
                            R.drawable.ic_placeholder_odd_grid
                        )
                    }

                    // The add-to-bag button reports code 8 through ViewClickListener with this
                    // row. Its visibility is set separately below from hideAddToBag.
                    findViewById<MaterialTextView>(ResourceIds.ViewIds.txt_add_to_bag).setOnClickListener(
                        ViewClickListener(
                            this@widgetItem, 8
                        )
                    )

                    // Tapping elsewhere on the row reports code 14 with this row and its product.
                    setOnClickListener(ActionClickListener(14, this@widgetItem, itemWidget))


                    findViewById<MaterialTextView>(ResourceIds.ViewIds.txt_add_to_bag).setVisible(!hideAddToBagLocal)

                    // Null tags count as zero, so the tag strip is hidden.
                    if (itemWidget.tags?.size ?: 0 > 0) {
                        findViewById<RecyclerView>(ResourceIds.ViewIds.rv_tags).visibility =
                            View.VISIBLE

                        val list: List<Product.Tag>? = itemWidget.tags

                        // Each row owns one tag adapter, so a recycled row replaces the previous
                        // product's tags and rebinds them in full.
                        tagAdapter.apply {
                            tags = list ?: arrayListOf()

                            notifyDataSetChanged()
                        }
                    } else {
                        findViewById<RecyclerView>(ResourceIds.ViewIds.rv_tags).visibility =
                            View.GONE
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return products.size
    }
}
