/*
 * Pairs a grid type string with a list of Image entries that may be null.
 */
package com.fsn.nds.app.objects

data class GridData(
    val gridType: String,
    val image: ArrayList<Image>?
)
