/*
 * Immutable row data: optional image, title and EDD message strings plus a quantity.
 */
package com.fsn.nds.app.modules.cart.v3.model

data class EDDProductItems(

    val image: String?,
    val title: String?,
    val eddMsg: String?,
    val quantity:Int
)
