package com.evleno.tracker.retina.analytics

/**
 * Event names the SDK itself and its clients send; the constant's name is the wire name.
 */
enum class RetinaSDKEventName {
    a_b_config,
    page_load,
    product_add_to_cart,
    product_add_to_wishlist,
    product_remove_from_wishlist,
    product_select_sizes,
    search_autosuggest_click,
    search_autosuggest_load
}
