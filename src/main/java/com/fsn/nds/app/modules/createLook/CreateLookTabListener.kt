/*
 * Switches the shown category when a tab is selected: records the tab pair in the fragment's
 * tabHistory, stores the new index, then refills the shared adapter and scrolls the list back to
 * the start.
 */
package com.fsn.nds.app.modules.createLook

import com.fsn.nds.app.objects.WidgetCategory
import com.google.android.material.tabs.TabLayout

class CreateLookTabListener constructor(private val fragment: CreateLookDialogFragment) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val newPosition = tab?.position ?: 0
        // Leaving the first tab hides the tooltip without counting it as a user dismissal.
        if (newPosition != 0) {
            fragment.hideToolTip(false)
        }
        val oldPosition = fragment.selectedTabIndex
        // True only the first time this pair is switched between: 0 to 2 adds 2 to tabHistory[0]
        // and 0 to tabHistory[2]; a later 2 to 0 finds 0 listed and yields false.
        val isRevisitingTab = fragment.tabHistory[oldPosition]?.takeIf { !it.contains(newPosition) }?.also {
            it.add(newPosition)
            fragment.tabHistory[newPosition]?.add(oldPosition)
        } != null

        fragment.selectedTabIndex = newPosition
        val category: WidgetCategory? =
            fragment.productList?.categories?.get(fragment.selectedTabIndex)
        category ?: return
        with(fragment) {
            if (isRevisitingTab) {
                val oldTabName = selectedCategory?.name
                val newTabName = category.name
            }

            selectedCategory = category
            binding.adapter?.also { adapterRef ->
                adapterRef.items = category.products.orEmpty().filterNotNull().toMutableList()
                adapterRef.listId = category.name?.let { categoryName ->
                    "App:CreateTheLook:$categoryName"
                } ?: ""
                adapterRef.notifyDataSetChanged()
            }
            binding.recyclerView.smoothScrollToPosition(0)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
