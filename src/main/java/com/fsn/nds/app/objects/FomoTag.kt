/*
 * Pairs a label with an end time given in epoch seconds, read from JSON.
 */
package com.fsn.nds.app.objects

import com.google.gson.annotations.SerializedName

data class FomoTag(
    @SerializedName("end_time")
    val epochTime: Long?,
    @SerializedName("label")
    val label: String?
){
    fun getTimestampInMillis(): Long {
         // A null end time gives 0; otherwise seconds are multiplied by 1000, e.g. 5 gives 5000.
         return epochTime?.times(1000) ?: 0L
    }
}
