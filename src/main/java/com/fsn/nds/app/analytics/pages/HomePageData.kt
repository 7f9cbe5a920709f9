/*
 * Groups the values that describe one home page load into a single immutable value.
 */
package com.fsn.nds.app.analytics.pages

data class HomePageData(
    val pageType: String,
    val store: String?,
    val pageLoadCount: Int,
    val bottomNavUsed: Boolean,
    val pageLoadInteraction: String?,
    val isBeautyAppPresent: Boolean,
    val isCrossPollFabVisible: Boolean,
)
