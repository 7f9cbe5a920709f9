/*
 * Parcelable tracking record of a listing's type and value plus mutable counters and session
 * fields. @Parcelize writes only the constructor properties, so every var resets to its default
 * after unparcelling, and equality ignores them.
 */
package com.fsn.nds.app.modules.plp

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PLPMXTrackingData(
    val listingType: String,
    val listingValue: String
) : Parcelable{
    var impressionCount = 0
    var clickCount = 0
    var addToBagCount = 0
    var wishlistCount = 0
    var scrollCount = 0
    var filterCount = 0
    var sortCount: Int = 0
    var viewedCount = 0
    var lastVisiblePosition = 0
    var maxVisiblePosition = 0
    var pageNumber = 0
    var sortType: String? = null
    var totalCount: Int = 0
    var sessionId: String? = null
    var navigationSource: String? = null
}
