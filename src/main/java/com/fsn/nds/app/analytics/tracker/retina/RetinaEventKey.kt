/*
 * Maps each tracking attribute to the snake_case field name it is written under in Retina tracking
 * events, held in the key property. Several constants share one key, such as the banner tracking
 * pair and the lower-case Explore page attributes. Events built with either constant of such a
 * pair therefore write the same field.
 */
package com.fsn.nds.app.analytics.tracker.retina

/**
 * key is a var on an enum, and each constant is a process-wide singleton, so assigning key changes
 * the string for every user of that constant. valueOf matches the constant name (for example
 * "EventName"), not the key string "event_name", so a lookup by key has to search entries.
 */
enum class RetinaEventKey(var key: String) {
    EventName("event_name"),
    EventType("event_type"),
    HitRecordedAt("hit_recorded_at"),

    /*Banner Metadata event items starts*/
    /*Constants*/
    BannerNamespace0("dn_page_type"),
    DNPageSection("dn_page_section"),
    InventoryPageSection("inventory_page_section"),

    /*Dynamic*/
    BannerNamespace2("dn_tile_id"),
    BannerPosition1("dn_inventory_position"),
    BannerPosition2("dn_tile_position"),
    BannerTransactionId("dn_transaction_id"),
    BannerPageData1("dn_request_page_data"),
    BannerPageData2("dn_inventory_page_data"),
    BannerImpressionVersion("dn_impression_version"),
    BannerBrandId("dn_brand_ids"),
    BannerTrackingMetaData("dn_tracking_metadata"),
    /**
     * RetinaTitleTracking has the same key as BannerTrackingMetaData, so both write
     * dn_tracking_metadata, and a first-match search of entries by that string returns
     * BannerTrackingMetaData.
     */
    RetinaTitleTracking("dn_tracking_metadata"),
    /*Banner Metdata event items ends*/

    DnWType("dn_wtype"),
    /**
     * DnWidgetTitle sits among the dn_ widget keys, but its key has no dn_ prefix.
     */
    DnWidgetTitle("widget_title"),
    DnWTypeVersion("dn_wtype_version"),
    DnAdType("dn_ad_type"),
    DnVideoAdType("dn_video_ad_type"),
    DnVideoViewDuration("dn_video_view_duration"),
    DnVideoDuration("dn_video_total_duration"),

    /*Page Attributes*/
    PageSearchTerm("page_search_term"),
    /**
     * These page keys reappear as lower-case constants in the Explore group, and either spelling
     * produces the same string.
     */
    PageBrandId("page_brand_id"),
    PageProductName("page_product_name"),
    PageProductId("page_product_id"),
    PageBrandName("page_brand_name"),
    PageCategoryName("page_category_name"),
    PageCategoryId("page_category_id"),
    PageOfferId("page_offer_id"),

    /*Product Attributes*/
    ProductId("product_id"),
    ProductBrand("product_brand"),
    ProductDp("product_dp"),
    ProductMrp("product_mrp"),
    ProductName("product_name"),
    ProductSku("product_sku"),
    ProductPosition("product_position"),
    ProductQuantity("product_quantity"),
    ProductCurrency("product_currency"),
    ProductBadges("product_badges"),

    /*Page Attributes*/
    PageType("page_type"),
    PageName("page_name"),
    PageId("page_id"),
    PageUrl("page_url"),
    PageFrequency("page_frequency"),

    /* Product Inventory*/
    ProductInventory("product_inventory"),

    /* Products array*/
    ProductArray("products"),

    /*Cart Attributes*/
    CartId("cart_id"),
    CartDiscount("cart_discount"),
    CartSubtotal("cart_subtotal"),
    CartCouponDiscount("cart_coupon_discount"),
    CartShipping("cart_shipping"),
    CartValue("cart_value"),
    CartCurrency("cart_currency"),
    CartTotal("cart_total"),
    CartItemCount("cart_item_count"),
    CartProductCount("cart_product_count"),

    /*Product Listing Attributes*/
    ResultCount("result_count"),
    /**
     * SortType is one of the few keys that does not spell out its constant's name, since its wire
     * field is just "sort".
     */
    SortType("sort"),
    Filters("filters"),
    FilterType("filter_type"),

    PageUrlParams("page_url_params"),

    /* Search Specific */
    SearchTerm("search_term"),
    SearchType("search_type"),


    /* CoverageTracking Specific */
    EntityType("entity_type"),
    EntityDetails("entity_details"),
    EntityCoverage("entity_coverage"),

    /* Order Success Specific */
    SelectPaymentMode("select_payment_mode"),
    AvailablePaymentMethods("available_payment_methods"),
    PaymentMode("payment_mode"),
    OrderCurrency("order_currency"),
    OrderId("order_id"),
    OrderDate("order_date"),
    IsFirstOrder("is_first_order"),
    OrderTotal("order_total"),
    OrderDiscount("order_discount"),
    OrderSubtotal("order_subtotal"),
    OrderCouponDiscount("order_coupon_discount"),
    OrderShipping("order_shipping"),
    OrderCity("order_city"),
    OrderState("order_state"),

    /* Explore specific */
    hybridPageType("hybrid_page_type"),
    listingPosition("listing_position"),
    /**
     * pageBrandId through pageSearchTerm differ from PageBrandId and its neighbours only in case.
     * Kotlin treats them as separate constants, yet each pair emits the same key, so changing one
     * string without the other makes the two spellings write different fields.
     */
    pageBrandId("page_brand_id"),
    pageBrandName("page_brand_name"),
    pageCategoryName("page_category_name"),
    pageCategoryId("page_category_id"),
    pageSearchTerm("page_search_term"),
    searchMetaData("search_metadata"),
    trackingMetaData("tracking_metadata"),
    productTags("product_tags"),

    /**
     * Explore keys from here on carry the ex_ prefix, while the lower-case Explore constants above
     * reuse the plain page_ and product_ keys.
     */
    ExploreTagId("ex_tag_id"),
    ExploreTagValue("ex_tag_value"),
    ExploreInfluencerId("ex_influencer_id"),
    ExploreInfluncerName("ex_influencer_name"),
    ExploreProductId("ex_product_id"),
    ExploreProductName("ex_product_name"),
    ExploreProductPosition("ex_product_position"),
    ExploreProductVariantPageType("ex_product_variant_page_type"),
    ExploreBannerPostId("ex_banner_post_id"),
    ExploreBannerTagId("ex_banner_tag_id"),
    ExploreScrollPosition("ex_scroll_position"),
    ExploreItemPosition("ex_item_position"),


    /**
     * ExplorePostIds and ExplorePostId are distinct fields whose names and keys differ by one
     * letter.
     */
    ExplorePostIds("ex_post_ids"),
    ExplorePostId("ex_post_id"),
    ExplorePostType("ex_post_type"),
    ExplorePostInflucnerId("ex_post_influencer_id"),
    ExplorePostCreatedAt("ex_post_created_at"),
    ExplorePostWatchTimeElapsedDuration("ex_post_watch_time_elapsed_duration"),
    ExplorePostWatchTimeTotalDuration("ex_post_watch_time_total_duration"),
    ExplorePostInfluncerHandle("ex_post_influencer_handle"),
    ExplorePostLikeCount("ex_post_like_count"),
    ExplorePostLikeStatus("ex_post_user_like_status"),
    ExplorePostProductCount("ex_post_product_count"),
    ExplorePostTitle("ex_post_title"),
    ExplorePosHasDetailsPage("ex_post_has_details_page"),
    ExplorePostWatchTimePercentage("ex_post_watch_time_elapsed_percentage"),
    ExploreDirectToPostUserFlow("ex_direct_to_post_user_flow"),
    ExplorePostSavedStatus("ex_post_user_saved_post_status"),
    ExplorePostSaveCount("ex_post_save_count"),

    /*Deeplink*/
    Deeplink("deeplink_url"),

    /**
     * These page_product_ keys are distinct from the product_ keys above, so ProductSku and
     * PageProductSku, for example, write different fields.
     */
    PageProductBrand("page_product_brand"),
    PageProductSku("page_product_sku"),
    PageProductDp("page_product_dp"),
    PageProductMrp("page_product_mrp"),

    /*Product AutoSuggest */
    ListingIdentifier("listing_identifier"),

    /* CTA buttons*/
    ButtonType("button_type"),

    //common
    ProductInfo("product_info"),


    /*Search suggestion tracking specific*/
    AutoSuggestCount("autosuggest_count"),
    AutoSuggestList("autosuggest_list"),

    /*Product Listing Attributes*/
    ClickPosition("click_position"),
    ClickMetaData("click_metadata"),

    /*widget cta item added*/
    ButtonText("button_text"),
    ButtonPosition("button_position"),
    ButtonStatus("button_status"),
    WidgetFiltersAll("widget_filters_all"),
    WidgetFiltersSelected("widget_filters_selected"),
}
