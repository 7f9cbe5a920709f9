/*
 * Parcelable wrapper holding Banks grouped as a list of lists.
 */
package com.fsn.nds.app.modules.pdp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmiModel(val cardsList: List<List<Banks>>) : Parcelable
