/*
 * Holds the texts, image and action deeplink for an empty screen; the nullable strings default to
 * empty.
 */
package com.fsn.nds.app.objects

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code for every constructor property below.
 */
@Parcelize
data class EmptyState(
    var pageType: String? = "",
    var imageUrl: String? = "",
    var title: String? = "",
    var subTitle: String? = "",
    var deeplink: String? = "",
    var actionTitle: String? = "",
    var placeHolderValue: String? = "",
    var placeHolderIdentifier: String = "{$}"
) : Parcelable
