/*
 * Parcelable display options for an information item: a highlight flag plus optional resource ids
 * for background color and text appearances.
 */
package com.fsn.nds.app.widgets.widget.infotextview

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ItemStyle(
    val highlight: Boolean = false,
    val bgColorRes: Int? = null,
    val keyTextAppearanceRes: Int? = null,
    val valueTextAppearanceRes: Int? = null,
    val subtextTextAppearanceRes: Int? = null,
): Parcelable {
}
