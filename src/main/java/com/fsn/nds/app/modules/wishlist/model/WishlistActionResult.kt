/*
 * Result of one wishlist action: its integer code, target, success flag and optional message.
 */
package com.fsn.nds.app.modules.wishlist.model

data class WishlistActionResult (
    val action : Int,
    val target: String,
    val success : Boolean,
    val message : String?
)
