/*
 * Maps each analytics event to the name string sent to trackers; callers read eventName, so
 * RetinaEvent.ProductClick.eventName yields "product_card_clicked".
 */
package com.fsn.nds.app.analytics.tracker.retina

/**
 * eventName is a var, and each entry is a single shared instance, so reassigning it changes the
 * name that every later caller reads.
 */
enum class RetinaEvent(var eventName : String){

    BannerImpression("banner_impression"),
    PageLoad("page_load"),
    System("system"),
    SearchComplete("search_complete"),
    ListingComplete("listing_complete"),
    BannerClick("banner_click"),

    AddToWishlist("product_add_to_wishlist"),
    AddToCart("product_add_to_cart"),
    RemoveFromWishlist("product_remove_from_wishlist"),
    RemoveFromCart("product_remove_from_cart"),
    PayNowClick("payment_confirmation"),
    ProceedToPayClick("proceed_to_pay"),
    ProductImpression("product_impression"),
    ProductClick("product_card_clicked"),
    ExploreEvents("explore_events"),
    OrderCreated("order_created"),
    AppLaunch("app_launch"),
    WidgetButtonClicked("widget_button_click"),
    WidgetButtonImpression("widget_button_impression"),
    DnRenderBreakdown("dn_render_breakdown"),
    NotifyMe("product_notify_me")
}
