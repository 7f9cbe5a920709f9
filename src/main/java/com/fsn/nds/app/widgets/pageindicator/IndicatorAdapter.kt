/*
 * Binds a row of indicator dots in a RecyclerView, each drawn with one of three backgrounds from
 * its ItemStyle2. The caller sets the items, maxCount and selected position, fills the
 * small-position list in place through its getter, and then calls notifyDataSetChanged. Binding
 * reads those fields to pick each dot's background, and at most maxCount dots are ever shown.
 */
package com.fsn.nds.app.widgets.pageindicator

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R

@StabilityInferred(parameters = 0)
class IndicatorAdapter : RecyclerView.Adapter<IndicatorAdapter.IndicatorViewHolder>() {

    interface ItemStyle2 {
        val selectedItemRes: Int
        val unselectedItemRes: Int
        val unselectedSmallItemRes: Int
    }

    private var items: MutableList<ItemStyle2>? = null

    private var selectedPosition: Int = 0

    /**
     * Positions drawn with the small unselected background; getSmallItemPositions returns this
     * same list, and callers clear and refill it directly.
     */
    private val smallItemPositions = ArrayList<Int>()

    /**
     * Caps the visible dot count; it starts at 0, so getItemCount returns 0 until setMaxCount is
     * given a positive value.
     */
    private var maxCount = 0

    private var inflater: LayoutInflater? = null

    fun getMaxCount(): Int {
        return maxCount
    }

    fun setMaxCount(maxCount: Int) {
        this.maxCount = maxCount
    }

    fun getSmallItemPositions(): ArrayList<Int> {
        return smallItemPositions
    }

    fun setItems(items: MutableList<ItemStyle2>) {
        this.items = items
    }

    fun getItems(): MutableList<ItemStyle2>? {
        return items
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun onBindViewHolder(holder: IndicatorViewHolder, position: Int) {
        var resId = 0
        val item = items?.get(position)
        // Selection wins over the small style, so a position that is in both gets selectedItemRes;
        // a missing item yields resource 0, which clears the background.
        resId = when {
            selectedPosition == position -> item?.selectedItemRes ?: 0
            smallItemPositions.contains(position) -> item?.unselectedSmallItemRes ?: 0
            else -> item?.unselectedItemRes ?: 0
        }
        holder.indicatorImage.setBackgroundResource(resId)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): IndicatorViewHolder {

        // The inflater is built once from the first parent's context and reused for every later
        // view holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.context)
        }
        return IndicatorViewHolder(
            inflater?.inflate(
                R.layout.page_control_indicator_item,
                viewGroup,
                false
            )!!
        )
    }

    override fun getItemCount(): Int {
        // Example: 7 items with maxCount 5 show 5 dots, while null items show none.
        return items?.let {
            minOf(
                it.size,
                maxCount
            )
        } ?: 0
    }

    @StabilityInferred(parameters = 0)
    class IndicatorViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView
    ) {
        val indicatorImage: ImageView = itemView.findViewById(R.id.ivIndicator)
    }

}
