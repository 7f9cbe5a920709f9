/*
 * Multi-select variant of the filter guides that enables its action text only while at least one
 * option is selected. setAdapter wires a FilterGuidesAdapter with selected and unselected styling,
 * pre-selects options whose selected flag is 1, and listens for selection changes to recompute the
 * action state. Individual selections are forwarded to multiItemListener.
 */
package com.fsn.nds.app.modules.filters.v2.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.view.fragment.ViewClickListener
import com.fsn.nds.app.modules.plp.adapter.FilterGuidesAdapter
import com.fsn.nds.app.utils.ItemEventListener

class MultiSelectFilterGuides : FilterGuides {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var actionText: AppCompatTextView? = null

    interface OnMultiItemSelectListener {
        fun onSelectionChanged(selectedItems: HashMap<Int, FilterWidget.FilterOption>)

        fun onItemSelected(type: Int, selectedOption: FilterWidget.FilterOption)
    }

    var multiItemListener: OnMultiItemSelectListener? = null

    init {

        // The action view may be absent from the layout, so every use goes through a nullable
        // reference.
        val textView = findViewById<AppCompatTextView>(R.id.txt_action)
        this.actionText = textView

        textView?.setOnClickListener(ViewClickListener(this, 18))
    }

    /**
     * Enabled state and text colour change together, with its own colour for each state.
     */
    fun setActionEnabled(enabled: Boolean) {
        actionText?.run {
            if (enabled) {
                isEnabled = true
                setTextColor(ContextCompat.getColor(context, R.color.dark_navy_blue_92))
            } else {
                isEnabled = false
                setTextColor(ContextCompat.getColor(context, R.color.dark_navy_blue_36))
            }
        }
    }

    override fun setAdapter(items: MutableList<FilterWidget.FilterOption>) {
        // A new adapter is built on every call, so listeners set on a previous adapter are not
        // carried over.
        adapter = createAdapter()
        recyclerView.adapter = adapter
        adapter.submitItems(items)

        // Copies the current itemClickListener, so setOnItemClickListener must be called before
        // setAdapter to reach this adapter.
        adapter.itemClickListener = itemClickListener
        (adapter as FilterGuidesAdapter).selectedBackground = R.drawable.bg_rounded_border_secondary_brand
        (adapter as FilterGuidesAdapter).selectedTextColor = R.color.secondaryBrand

        (adapter as FilterGuidesAdapter).unselectedBackground = R.drawable.selector_rounded_border_secondary_pink
        (adapter as FilterGuidesAdapter).unselectedTextColor = R.color.dark_navy_blue_92

        (adapter as FilterGuidesAdapter).selectionListener = object : FilterGuidesAdapter.FilterSelectionListener {
            // Ignores the passed map and reads the adapter's own selectedItems to decide the
            // action state.
            override fun onSelectionChanged(selectedItems: HashMap<Int, FilterWidget.FilterOption>) {
                setActionEnabled(
                    !(adapter as FilterGuidesAdapter).selectedItems.isNullOrEmpty()
                )
            }

            override fun onItemDeselected(item: FilterWidget.FilterOption) {
                setActionEnabled(
                    !(adapter as FilterGuidesAdapter).selectedItems.isNullOrEmpty()
                )
            }

            override fun onItemSelected(type: Int, selectedOption: FilterWidget.FilterOption) {
                multiItemListener?.onItemSelected(type, selectedOption)
            }
        }

        // Pre-select the items already marked as selected
        val isDefault = items.filter {
            it.selected == 1
        }

        isDefault.forEach {
            (adapter as FilterGuidesAdapter).selectedItems[it.hashCode()] = it
        }

        // The map is filled directly above, so the action state is computed here rather than left
        // to the listener.
        setActionEnabled(!(adapter as FilterGuidesAdapter).selectedItems.isNullOrEmpty())
    }

    override fun createAdapter(): Adapter {
        return FilterGuidesAdapter(R.layout.layout_filter_guide_item)
    }

    override fun getLayoutId(): Int {
        return R.layout.multi_select_filter_guides
    }

    override fun setOnItemClickListener(onItemClickListener: ItemEventListener<*>?) {
        itemClickListener = onItemClickListener
    }

    override fun setOnMultiItemSelectListener(listener: OnMultiItemSelectListener) {
        this.multiItemListener = listener
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
