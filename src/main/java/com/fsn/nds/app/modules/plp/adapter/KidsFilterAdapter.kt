/*
 * Binds each Filter.FilterGuides entry to a filter guides widget inflated from
 * item_multilevel_filter_list. Gender and age groups get their "select" title strings, and other
 * groups get the entry's own title. Every bound widget gets a FilterSelectionListener pointing at
 * this adapter, so selections from all rows gather in one shared selectedFilters set.
 * onClickListener receives true while that set is non-empty and false once it empties.
 */
package com.fsn.nds.app.modules.plp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.modules.filters.v2.widgets.FilterWidget
import com.fsn.nds.app.objects.Filter
import com.fsn.nds.databinding.FilterGuidesBinding

@StabilityInferred(parameters = 0)
class KidsFilterAdapter(
    val kidsFilterList: ArrayList<Filter.FilterGuides>,
    val onClickListener: (Boolean) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Options are matched by equals and hashCode, so adding an equal option twice keeps one entry,
     * and removing it once clears it.
     */
    val selectedFilters = hashSetOf<FilterWidget.FilterOption>()

    inner class FilterGuideViewHolder(
        val binding: FilterGuidesBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding =
            DataBindingUtil.inflate<FilterGuidesBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_multilevel_filter_list,
                parent,
                false,
            )
        return FilterGuideViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The cast holds because onCreateViewHolder only creates FilterGuideViewHolder instances.
        val item = (holder as FilterGuideViewHolder)
        val filterItem = kidsFilterList[position]
        // For a null or empty name, setTitle is skipped, so the widget keeps whatever title it
        // already shows.
        if (filterItem.name?.isNotEmpty() == true) {
            // The comparison ignores case, so a name differing from the gender string only in
            // letter case still matches.
            if (filterItem.name.equals(
                    item.binding.filterGuides.context.getString(R.string.gender),
                    ignoreCase = true,
                )
            ) {
                item.binding.filterGuides.setTitle(
                    item.binding.filterGuides.context.getString(R.string.select_gender),
                )
            } else if (filterItem.name.equals(
                    item.binding.filterGuides.context.getString(R.string.age),
                    ignoreCase = true,
                )
            ) {
                item.binding.filterGuides.setTitle(
                    item.binding.filterGuides.context.getString(R.string.select_age),
                )
            } else {
                item.binding.filterGuides.setTitle(filterItem.title)
            }
        }
        item.binding.filterGuides.setSelectionFilterType(filterItem.selectionType)

        with(item.binding.filterGuides) {
            setItems(-1, filterItem.children)
            // A new listener is attached on every bind, and all of them write into the same
            // adapter set.
            setMultiLevelFilterClickListener(FilterSelectionListener(this@KidsFilterAdapter))
        }
    }

    override fun getItemCount(): Int = kidsFilterList.size
}
