/*
 * Holds the page context attached to tracking calls: page type and name, category, brand, offer,
 * search term and the product shown. Each of these is a nullable mutable field that defaults to
 * null. It implements Parcelable so it can travel in Android bundles, with CREATOR building single
 * instances and arrays.
 */
package com.fsn.nds.app.analytics.tracker.retina

import android.os.Parcel
import android.os.Parcelable

data class RetinaPageInfo(
    var pageType: String? = null,
    var pageName: String? = null,
    var pageCategoryId: String? = null,
    var pageCategoryName: String? = null,
    var pageBrandId: String? = null,
    var pageBrandName: String? = null,
    var pageOfferId: String? = null,
    var pageSearchTerm: String? = null,
    var productId: String? = null,
    var productName: String? = null
) : Parcelable {
    constructor(source: Parcel) : this(
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {

    }

    companion object CREATOR : Parcelable.Creator<RetinaPageInfo> {
        override fun createFromParcel(source: Parcel): RetinaPageInfo = RetinaPageInfo(source)
        override fun newArray(size: Int): Array<RetinaPageInfo?> = arrayOfNulls(size)
    }
}
