/*
 * Carries product-listing page context as a Parcelable.
 */
package com.fsn.nds.app.objects

import android.os.Parcelable
import com.fsn.nds.app.analytics.EventTracker
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PLPData(
    var searchStore: String?,
    var mxListingOpened: String?,
    var plpPage: EventTracker.PageType?
) : Parcelable {
    var selectedFilterMap: Map<String, String>? = emptyMap()
}
