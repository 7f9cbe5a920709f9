/*
 * Row layout for one widget product. On construction it inflates its children into itself, styles
 * the add-to-bag border once and wires a horizontal tag list. It holds the state the adapter fills
 * on each bind, namely listener, product, position and widget name, plus sizes derived from screen
 * width.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.productwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.modules.cart.v3.view.utils.BackgroundStyler
import com.fsn.nds.app.modules.plp.adapter.TagListAdapter
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.utils.TagItemDecoration
import com.google.android.material.textview.MaterialTextView

@StabilityInferred(parameters = 0)
open class ProductWidgetItemView : LinearLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateViews()
    }

    private val divider: Double
        get() {
            if (AppUtils.screenWidth <= 720) {
                return 2.2
            }

            return 2.5
        }

    /**
     * Computed on first read and then cached: 1080 px / 2.5 gives 432 and 720 px / 2.2 gives 327.
     * Later screen-width changes are not picked up.
     */
    var itemWidth: Int = 0
        get() {
            if (field == 0) field = (AppUtils.screenWidth / divider).toInt()
            return field
        }
        private set
    lateinit var widgetListener: ProductWidgetListener
    /**
     * Set by the adapter on bind; reading it earlier throws, which boundData avoids.
     */
    lateinit var item: Product
    /** The bound product, or null before the first bind. */
    val boundData: Product? get() = if (::item.isInitialized) item else null
    /**
     * inflate with attachToRoot true returns this layout, so once inflation runs, view is the row
     * itself.
     */
    var view: View? = null

    val tagAdapter: TagListAdapter = TagListAdapter()

    /**
     * Half the screen width, recomputed on each read, while itemImageHeight is derived from it
     * only once.
     */
    val itemImageWidth: Int
        get() = AppUtils.screenWidth / 2

    var itemImageHeight: Int = 0

    /**
     * Stays -1 until the adapter binds the row.
     */
    var position = -1
    var widgetName = ""

    fun inflateViews() {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view = layoutInflater.inflate(R.layout.cart_v3_product_widget_item_view, this, true)

        view?.apply {
            BackgroundStyler.applyRoundedBorder(
                findViewById<MaterialTextView>(ResourceIds.ViewIds.txt_add_to_bag),
                2,
                R.color.white,
                1,
                R.color.dark_navy_blue_16,
                this@ProductWidgetItemView.context
            )

            findViewById<RecyclerView>(ResourceIds.ViewIds.rv_tags).apply {
                adapter = tagAdapter

                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                addItemDecoration(TagItemDecoration(context))
            }
        }
    }
}
