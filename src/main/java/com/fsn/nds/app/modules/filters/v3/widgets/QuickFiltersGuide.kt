/*
 * Shows a horizontal strip of quick filter options on top of the FilterGuides base. The base
 * supplies the list, and this class fills in the layout, a horizontal LinearLayoutManager, a
 * QuickFilterGuideAdapter, a 3dp spacing decoration and a slide-in layout animation. setItems
 * scrolls before it submits the new options. setSelectionFilterType passes the selection mode
 * straight to the adapter.
 */
package com.fsn.nds.app.modules.filters.v3.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.view.animation.OvershootInterpolator
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.modules.filters.v2.widgets.FilterGuides
import com.fsn.nds.app.modules.filters.v2.widgets.FilterWidget
import com.fsn.nds.app.modules.plp.adapter.QuickFilterGuideAdapter
import com.fsn.nds.app.objects.Filter

class QuickFiltersGuide : FilterGuides {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun slideIn() {
        val animationController = LayoutAnimationController(
            AnimationUtils.loadAnimation(
                recyclerView.context,
                R.anim.enter_from_right
            )
        )
        // A small tension gives a slight overshoot past the final position as each item settles.
        animationController.animation.interpolator =
            OvershootInterpolator(0.241f)
        // The delay is a fraction of the animation duration, so 1f starts each child one full
        // duration after the previous one, and ORDER_NORMAL staggers them in list order.
        animationController.delay = 1f
        animationController.order = LayoutAnimationController.ORDER_NORMAL
        recyclerView.layoutAnimation = animationController
    }

    override fun setItems(len: Int, items: List<FilterWidget.FilterOption>) {
        // Scrolls to index len without smooth scrolling before the new items are submitted.
        scrollToIndex(len, false)
        adapter.submitItems(items)
    }

    override fun addSpacingDecoration() {
        recyclerView.addItemDecoration(
                FilterGuides.SpacingDecoration(
                        TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics
                        ).toInt()
                )
        )
    }

    fun setSelectionFilterType(selectionType: Filter.FilterSelectionType) {
        adapter.selectionType = selectionType
    }

    override fun createAdapter(): FilterGuides.Adapter = QuickFilterGuideAdapter()

    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.layout_widget_applied_filter_guides
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }
}
