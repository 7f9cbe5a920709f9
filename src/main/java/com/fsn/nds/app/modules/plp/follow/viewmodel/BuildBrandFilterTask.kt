/*
 * Builds the top quick filters and posts them once through followStatus: a combined My Brands
 * entry first, then selected gender values pushed ahead of it, with unselected ones kept in
 * otherGenderFilters. A non-null topFilters is changed in place.
 */
package com.fsn.nds.app.modules.plp.follow.viewmodel

import com.fsn.nds.app.events.Event
import com.fsn.nds.app.objects.Filter
import com.fsn.nds.app.objects.FilterValue
import com.fsn.nds.app.objects.RemoteConfig.PlpConfig

internal fun PlpFollowViewModel.BuildBrandFilterTask(
    enabled: Boolean,
    config: PlpConfig.MyBrandsConfig?,
    topFilters: ArrayList<FilterValue>?,
    selectedFilters: MutableList<String>?,
    filterKeys: List<Filter>?,
    genderTopFilters: Filter?,
) {

    // When disabled, nothing is posted, and neither currentFilterKey nor otherGenderFilters is
    // touched.
    if (!enabled) return

    var updatedFilters = topFilters

    // -------------------
    // My Brands Filter
    // -------------------

    if (config?.isEnabled == true) {

        if (!filterKeys.isNullOrEmpty() &&
            !selectedFilters.isNullOrEmpty() &&
            config.isEnabled
        ) {

            // Reset so that ids from an earlier call are not carried over.
            currentFilterKey = ""

            val brandsFilters =
                filterKeys.filter { it.key == "brand_filter" }

            brandsFilters.forEach { filter ->

                filter.filterValues?.forEach { brandFilter ->

                    if (selectedFilters.contains(brandFilter.id)) {
                        // Ids are joined in the order they appear in filterKeys, not in
                        // selectedFilters: selecting a and c from values a, b, c gives a_c_ here,
                        // then a_c once the trailing separator is dropped.
                        currentFilterKey += brandFilter.id + "_"
                    }
                }
            }

            if (currentFilterKey.isNotEmpty()) {

                currentFilterKey = currentFilterKey.removeSuffix("_")

                val brandFilterValue = FilterValue(
                    currentFilterKey,
                    config.title,
                    "brand_filter",
                )

                brandFilterValue.icon = config.iconURL
                brandFilterValue.selectedIcon = config.selectedIconURL

                // The brand entry goes to index 0; if topFilters is null, a new one-item list is
                // used.
                updatedFilters = topFilters?.apply {
                    add(0, brandFilterValue)
                } ?: arrayListOf(brandFilterValue)
            }
        }
    }

    // -------------------
    // Gender Filter
    // -------------------

    genderTopFilters?.let { genderTopFilters ->

        otherGenderFilters = arrayListOf()

        genderTopFilters.filterValues.forEach { genderFilter ->

            genderFilter.key = genderTopFilters.key
            genderFilter.icon = genderFilter.imageUrl
            genderFilter.selectedIcon = genderFilter.imageUrl

            if (genderFilter.isSelected) {

                genderFilter.setSelected(1)

                // Each selected gender goes to index 0, ahead of the brand entry and of any gender
                // inserted before it; if no list exists yet, one is created.
                updatedFilters = updatedFilters?.apply {
                    add(0, genderFilter)
                } ?: arrayListOf(genderFilter)

            } else {

                otherGenderFilters?.add(genderFilter)
            }
        }
    }

    // -------------------
    // Publish Top Filters
    // -------------------

    followStatus.postValue(Event(updatedFilters))
}
