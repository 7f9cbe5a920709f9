/*
 * Parcelable row of the information list: key, value and subtext texts plus optional style.
 */
package com.fsn.nds.app.widgets.widget.infotextview

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class InformationItem(
    val key: String? = null,
    val value: String? = null,
    val subtext: String? = null,
    val style: ItemStyle? = null
) : Parcelable {

}
