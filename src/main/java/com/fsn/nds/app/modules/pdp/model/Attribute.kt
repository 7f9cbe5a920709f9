/*
 * Gson-mapped label/value pair that records how many columns it spans: one by default, two after
 * setTwoColumns.
 */
package com.fsn.nds.app.modules.pdp.model

import com.google.gson.annotations.SerializedName

data class Attribute private constructor(
    @SerializedName("label") val label: String,
    @SerializedName("value") val value: String,
    @SerializedName("numOfColumns") var numOfColumns: Int
) {
    /**
     * Attributes created outside the class always start at one column.
     */
    constructor(label: String, value: String) : this(label, value, 1)

    fun setTwoColumns() {
        numOfColumns = 2
    }
}
