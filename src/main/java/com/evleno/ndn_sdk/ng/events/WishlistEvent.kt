/*
 * Holds the wishlist action state and API status for one item within its parent.
 */
package com.evleno.ndn_sdk.ng.events

data class WishlistEvent(
        val wishListActionState : Int,
        val apiStatus : Int,
        val itemPosition: Int,
        val parentPosition: Int,
)
