/*
 * Value holder for a shop page's type, name, tab and bottom-nav flag.
 */
package com.fsn.nds.app.analytics.pages

data class ShopPageData(
    val pageType: String,
    val page: String,
    val fromBottomNav: Boolean = true,
    val shopTabValue: String,

    )
