/*
 * Custom LinearLayout that hosts a horizontal RecyclerView of indicator dots backed by an
 * IndicatorAdapter. Both constructors inflate the layout and create the adapter through
 * setupViews. setSelectedPosition maps a page index onto a window of at most maxCount dots,
 * shrinking the edge dots when there are more pages than dots. It then redraws the whole list.
 */
package com.fsn.nds.app.widgets.pageindicator

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.utils.SpacingItemDecoration

@StabilityInferred(parameters = 0)
open class PageControlIndicator : LinearLayout {

    var indicator: IndicatorAdapter? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupViews(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        setupViews(context)
    }

    fun setupViews(context: Context) {
        inflate(context, R.layout.layout_page_indicator, this)
        findViewById<RecyclerView>(R.id.r_page_indicator).let {
            val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val adapterx = IndicatorAdapter().apply { indicator = this }
            it.layoutManager = layoutManager
            it.addItemDecoration(getDecoration())
            it.adapter = adapterx
        }
    }

    /**
     * Updates the current position of the indicator.
     * This function is automatically called when the user scrolls the bound view like viewpager etc  and we have attached to the
     *  indicator.
     *
     * @param position The new position to set.
     */
    fun setSelectedPosition(position: Int) {
        val adapter = indicator ?: return
        var focusPosition = position
        // Windowing applies only when there are more pages than dots; otherwise the page index is
        // used directly as the dot index.
        if ((adapter.getItems()?.size ?: 0) > adapter.getMaxCount()) {
            adapter.getSmallItemPositions().also { it.clear() }
            when {
                // Near the start, the dot index equals the page and only the last dot is small;
                // with maxCount 5, page 1 selects dot 1 and makes dot 4 small.
                position == 0 || position == 1 -> {
                    adapter.getSmallItemPositions().add(adapter.getMaxCount() - 1)
                }

                // Near the end, the selection pins to the last or second-to-last dot and the first
                // dot is small; with 8 pages and maxCount 5, page 6 selects dot 3.
                position == (adapter.getItems()?.size ?: 0) - 1 -> {
                    adapter.getSmallItemPositions().add(0)
                    focusPosition = adapter.getMaxCount() - 1
                }

                position == (adapter.getItems()?.size ?: 0) - 2 -> {
                    adapter.getSmallItemPositions().add(0)
                    focusPosition = adapter.getMaxCount() - 2
                }

                else -> {
                    adapter.getSmallItemPositions().also {
                        it.clear()
                        it.add(0)
                        it.add(adapter.getMaxCount() - 1)
                    }
                    // Middle pages keep the selection on the center dot with both ends small;
                    // maxCount 5 gives 5 / 2 = dot 2.
                    focusPosition = adapter.getMaxCount() / 2
                }
            }
        }
        adapter.setSelectedPosition(focusPosition)
        // A full refresh is used because both the selected dot and the small set may have changed.
        adapter.notifyDataSetChanged()
    }

    private fun getDecoration(): RecyclerView.ItemDecoration {
        return SpacingItemDecoration(context, 2)
    }

}
