/*
 * Formats Double and Int amounts as whole numbers with grouping, e.g. 1234567 becomes "1,234,567".
 */
package com.fsn.nds.extensions

import java.text.DecimalFormat

fun Double.formatDoubleAmount(): String {
    val formatter = DecimalFormat("#,##,###,###")
    return formatter.format(this.toString().toFloat()).toString()
}

fun Int.formatIntAmount(): String {
    val formatter = DecimalFormat("#,##,###,###")
    return formatter.format(this.toString().toFloat()).toString()
}
