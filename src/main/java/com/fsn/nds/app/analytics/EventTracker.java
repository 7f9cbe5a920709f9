/*
 * Sends the app's analytics events to Mixpanel. Most public methods pick an event name and pass
 * properties to send as alternating name and value arguments. send builds a JSONObject from them
 * and hands it to MixpanelTracker.trackEvent. Product events first go through productProperties,
 * which puts the product's identity and price pairs ahead of the caller's own. Pages are reported
 * through pageName, so only PageType values yield a name. A few helpers return a string built from
 * the same inputs for the caller to use, and some build strings without sending anything.
 */
package com.fsn.nds.app.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.fsn.nds.app.analytics.mixpanel.MixpanelTracker;
import com.fsn.nds.app.objects.Product;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App-wide event names: the page types every screen reports, and the events sent to Mixpanel
 * with the page, product and outcome of each user action.
 */
public final class EventTracker {

    /** Title of the category page the user last opened. */
    static String categoryPageName = "";

    private EventTracker() {
    }

    /**
     * Stores the title in the shared static field without synchronisation; the last call wins.
     */
    public static void setCategoryPageName(String name) {
        categoryPageName = name;
    }

    /**
     * Page a screen reports as its current page; pageName is the name sent with events.
     */
    public enum PageType {
        AccountPage, AddAddress, AddressList, AppUpdatePrompt, BottomInApp, BrandListing, Cart,
        CartFreeSample, CategoryListing, CategorySelector, CheckoutAddress, Coupon, CouponOfferPage,
        CustomProductListing, Deeplink, DynamicOfferPage, EditAddress, EditImportDetails, EnterMobile,
        Explore, ExploreProductList, Filters, FitCodePage, FitCodeWebView, GiftCardAmountPage,
        GiftCardPreviewPage, GiftCardRecipientPage, GiftCardSenderPage, GiftCardSuccessPage,
        GiftCardWebView, Homepage, HpRatingNudgePopUp, ImportAddressListPage, LandingPage,
        LiveSessionWebView, MyCoupons, MyOrders, MyProfile, NoResultLandingPage, Notification,
        NotificationPreference, NupiFullScreen, OfferPage, OnBoardingProgressiveProfilePage,
        OnBoardingSingleFormProfilePage, OrderConfirmation, OrderWebView, Payment, PaymentAwaitPage,
        PaymentSdk, PendingReviewListPage, PrivePage, ProductDetailPage, ProductListing, ProductWidget,
        RateMyOrders, ReviewSubmitPage, Sale, Search, SearchListPage, SearchQueryPage,
        SearchResultProductDetailPage, ShopLandingpage, ShopPage, ShopPage_V1, ShopPage_V3, ShopSearch,
        ShowReviewPage, StaticPages, StoreHomePage, UnKnown, VerifyOTP, WalletPage, WelcomeScreenPage,
        WidgetListingPage, WishList;

        /**
         * Returns the constant's own name, so PageType.Homepage is reported as "Homepage" and
         * renaming a constant changes what analytics receives.
         */
        public String getPageName() {
            return name();
        }
    }

    public enum VariantOption {
        Color, Size
    }

    /** The page's name, or "" for anything that is not a PageType. */
    static String pageName(Object page) {
        // null and any other object, such as a page-state value, give "" rather than null, so send
        // keeps the key with an empty value.
        return page instanceof PageType ? ((PageType) page).getPageName() : "";
    }

    /** Sends one event; the key-value pairs alternate name and value, null values are left out. */
    static void send(String event, Object... keyValues) {
        JSONObject properties = new JSONObject();
        // If put throws a JSONException the loop stops there, and the event still goes out with
        // the pairs added so far.
        try {
            // Walks the arguments two at a time; a trailing name without a value is dropped and a
            // null value skips its pair, so send("x", "a", 1, "b", null, "c") sends {"a": 1}.
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                // Names must be Strings: the cast throws ClassCastException for anything else, and
                // only JSONException is caught.
                if (keyValues[i + 1] != null) properties.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException ignored) {
        }
        // The event is sent even when properties is empty, as for order_placed and welcome_screen.
        MixpanelTracker.trackEvent(event, properties);
    }

    static Object[] productProperties(Product product, Object... more) {
        // A null product adds nothing, leaving only the caller's pairs. Otherwise six pairs
        // (twelve entries) come first: id, parent id, sku, title, price and discounted price. Any
        // of these that is null is later dropped by send.
        Object[] base = product == null ? new Object[0] : new Object[]{
                "product_id", product.getId(), "parent_id", product.getParentId(), "sku", product.getSku(),
                "product_title", product.getTitle(), "price", product.getPrice(),
                "discounted_price", product.getDiscountedPrice()};
        // The result is the product pairs followed by more, so productProperties(p, "page",
        // "Cart") gives fourteen entries. Passed alone to send, this array becomes send's whole
        // argument array, not a single element.
        Object[] all = new Object[base.length + more.length];
        System.arraycopy(base, 0, all, 0, base.length);
        System.arraycopy(more, 0, all, base.length, more.length);
        return all;
    }

    public static String buildCategoryKey(String source, String categoryId, String entityId) {
        // Joins the three parts with colons, so ("home", "12", "34") gives "home:12:34"; a null
        // part appears as "null".
        return source + ":" + categoryId + ":" + entityId;
    }

    /** The path of a listing opened from the shop page; "" without a category. */
    public static String buildCategoryPath(Object category) {
        // Any non-null category gives "shopPage"; its value is never read.
        return category == null ? "" : "shopPage";
    }

    public static String buildHomepageEventName(Context context, Object component, Object item, int position, Object page) {
        // Returns the page name and position joined by a colon, for example "Homepage:3" for
        // PageType.Homepage at position 3, and also sends homepage_widget_click with the same two
        // values.
        String name = pageName(page) + ":" + position;
        send("homepage_widget_click", "page", pageName(page), "position", position);
        return name;
    }

    public static String getBrandLabel(String section, String brandId, String title) {
        // Uses the same colon joining as buildCategoryKey: ("top", "7", "New") gives "top:7:New".
        return section + ":" + brandId + ":" + title;
    }

    public static boolean isExploreProductList(Object page, Object pageState) {
        // True for the Explore page as well as ExploreProductList; pageState does not affect the
        // result.
        return page == PageType.ExploreProductList || page == PageType.Explore;
    }

    public static void onStoreChanged(String store) {
        send("store_changed", "store", store);
    }

    public static void trackAccountMenuClick(Object page, String menu) {
        send("account_menu_click", "menu", menu, "page", pageName(page));
    }

    public static void trackAddToCart(Context context, Product product, Object page, Object pageMeta) {
        send("add_to_cart", productProperties(product, "page", pageName(page)));
    }

    public static void trackAddToCartRetina(Context context, Product product, Object page, Object previousPageMeta,
                                            Object pageInfo, String categoryId, String pageTag) {
        // Sends the same add_to_cart event as trackAddToCart, adding category_id and page_tag when
        // they are not null.
        send("add_to_cart", productProperties(product, "page", pageName(page), "category_id", categoryId, "page_tag", pageTag));
    }

    public static void trackAddToWishlist(Context context, Product product, String listSource, Object position,
                                          Object page, Object previousPageMeta, Object pageInfo, String categoryId,
                                          String pageTag, Object productPageInfo, Object followData) {
        send("add_to_wishlist", productProperties(product, "list_source", listSource, "page", pageName(page),
                "category_id", categoryId, "page_tag", pageTag));
    }

    public static void trackAddressImported(int successCount, String status, int failureCount, int responseCount) {
        send("address_imported", "success_count", successCount, "status", status, "failure_count", failureCount,
                "response_count", responseCount);
    }

    public static void trackAppDown(boolean down) {
        send("app_down", "is_down", down);
    }

    public static String trackBannerClick(Context context, Object component, Object item, int position, Object page) {
        // Returns "<page>:banner:<position>", for example "Cart:banner:2", alongside the
        // banner_click event; a page that is not a PageType gives ":banner:2".
        String attribution = pageName(page) + ":banner:" + position;
        send("banner_click", "page", pageName(page), "position", position);
        return attribution;
    }

    public static void trackBrandFollow(String screen, String brandId, Object brand, String productId) {
        // A null brand stays null and so is left out; any other object is sent as its
        // String.valueOf text.
        send("brand_follow", "screen", screen, "brand_id", brandId, "brand", brand == null ? null : String.valueOf(brand),
                "product_id", productId);
    }

    public static void trackBrandUnfollow(String screen, String brandId, String brandName, String productId) {
        send("brand_unfollow", "screen", screen, "brand_id", brandId, "brand", brandName, "product_id", productId);
    }

    public static void trackCartPriceDetailsClick(String value) {
        send("cart_price_details_click", "value", value);
    }

    public static void trackCouponApplied(Context context, Object cart, String couponCode, boolean success,
                                          boolean applied, String error, Object source) {
        // The success and applied flags are primitives and always sent; error and source are left
        // out when null.
        send("coupon_applied", "coupon_code", couponCode, "success", success, "applied", applied, "error", error,
                "source", source);
    }

    public static void trackCouponClick(String event, Object coupon, int position, String location) {
        // The three coupon methods send identical properties under an event name the caller
        // supplies.
        send(event, "position", position, "interaction_location", location);
    }

    public static void trackCouponEvent(String event, Object coupon, int position, String location) {
        send(event, "position", position, "interaction_location", location);
    }

    public static void trackCouponSeeDetailsClick(String event, Object coupon, int position, String location) {
        send(event, "position", position, "interaction_location", location);
    }

    public static void trackDnWidgetImpression(String event, Product product, Object widgetItem, Object pageInfo,
                                               String pageSource, Object position) {
        // The event name also comes from the caller, and position goes into the JSON as the object
        // given.
        send(event, productProperties(product, "page_source", pageSource, "position", position));
    }

    public static void trackDynamicOfferClick(Object page, Object offer, String action, String status) {
        send("dynamic_offer_click", "page", pageName(page), "action", action, "status", status);
    }

    public static void trackEddCheck(String pincode, boolean deliverable, String message, Object pageData,
                                     int deliveryDays, String deliveryDate) {
        // deliverable and delivery_days are primitives and always present; message and
        // delivery_date are left out when null.
        send("edd_check", "pincode", pincode, "deliverable", deliverable, "message", message,
                "delivery_days", deliveryDays, "delivery_date", deliveryDate);
    }

    public static void trackError(int code, String message) {
        send("api_error", "code", code, "message", message);
    }

    public static void trackErrorPage(int code, String message) {
        send("error_page", "code", code, "message", message);
    }

    public static void trackFirstPurchase(Context context, Object order, String paymentMethod) {
        send("first_purchase", "payment_method", paymentMethod);
    }

    public static void trackGuestLoginFailure(String location) {
        send("guest_login_failure", "interaction_location", location);
    }

    public static void trackImageSearch(String autoTags, String imageId, String facets, String location, Object response) {
        send("image_search", "auto_tags", autoTags, "image_id", imageId, "facets", facets, "interaction_location", location);
    }

    public static void trackInlineError(Object code, String message) {
        send("inline_error", "code", code, "message", message);
    }

    public static void trackIocCoupon(Context context, int couponType, String couponName, int action) {
        send("ioc_coupon", "coupon_type", couponType, "coupon_name", couponName, "action", action);
    }

    public static void trackLoginOrSignup(Context context, Object method, int type, String loginPath) {
        // type 1 is reported as signup and every other value as login; a null method is left out,
        // and any other is sent as its string form.
        send(type == 1 ? "signup" : "login", "method", method == null ? null : String.valueOf(method),
                "type", type, "login_path", loginPath);
    }

    public static void trackLoginProceed(Boolean whatsapp, String identifier, boolean directToMobile) {
        // A null whatsapp flag is left out, while directToMobile, a primitive, is always sent.
        send("login_proceed", "whatsapp", whatsapp, "direct_to_mobile", directToMobile);
    }

    public static void trackNotifyMe(Context context, Product product, Object page, Object previousPage) {
        // Both page and previous_page go through pageName, so a previous page that is not a
        // PageType is sent as "".
        send("notify_me", productProperties(product, "page", pageName(page), "previous_page", pageName(previousPage)));
    }

    public static void trackNotifyMeClick(Product product, Object page, Object previousPageMeta) {
        send("notify_me_click", productProperties(product, "page", pageName(page)));
    }

    public static void trackOfferListingLoad(Object response, int offerId, int couponOfferId, Object page,
                                             Object previousPage, Object previousPageMeta, boolean fromDynamicOffers,
                                             String interaction) {
        // The offer ids are ints and always present, even when 0; page and previous page are both
        // reduced by pageName.
        send("offer_listing_load", "offer_id", offerId, "coupon_offer_id", couponOfferId, "page", pageName(page),
                "previous_page", pageName(previousPage), "from_dynamic_offers", fromDynamicOffers,
                "interaction", interaction);
    }

    public static void trackOrderPlaced(Object orderPageData) {
        // Only the event name goes out; orderPageData is not read.
        send("order_placed");
    }

    public static void trackPdpClick(Object productPageData, String position) {
        send("pdp_click", "position", position);
    }

    public static void trackPincodeChange(String pincode, String error, boolean check) {
        send("pincode_change", "pincode", pincode, "error", error, "check", check);
    }

    public static void trackPincodeCheck(String message, boolean serviceable, String pincode, Object pageData,
                                         Object tat, String deliveryMessage) {
        send("pincode_check", "message", message, "serviceable", serviceable, "pincode", pincode, "tat", tat,
                "delivery_message", deliveryMessage);
    }

    public static void trackProductClick(Context context, Product product, String listSource, Object position,
                                         Object page, Object previousPageMeta, Object pageInfo, String categoryId,
                                         String pageTag, Object productPageInfo, Object followData) {
        send("product_click", productProperties(product, "list_source", listSource, "page", pageName(page),
                "category_id", categoryId, "page_tag", pageTag));
    }

    public static void trackProductDescriptionView(Product product, Object page, Object previousPageMeta) {
        send("product_description_view", productProperties(product, "page", pageName(page)));
    }

    public static void trackProductPageView(int viewCount, Product product, String source) {
        // Product pairs come first, then view_count and source; with a null product only those two
        // remain.
        send("product_page_view", productProperties(product, "view_count", viewCount, "source", source));
    }

    public static void trackPurchase(Context context, Object order, String userId, String paymentMethod, Object amount) {
        send("purchase", "user_id", userId, "payment_method", paymentMethod, "amount", amount);
    }

    public static void trackQuickFiltersSelected(String key, Object appliedFilters, String title, String productId,
                                                 int count, Object pageTracker) {
        send("quick_filter_selected", "key", key, "title", title, "product_id", productId, "count", count);
    }

    public static void trackReferSizeClick(Object page, Object product) {
        send("refer_size_click", "page", pageName(page));
    }

    public static void trackRegistrationComplete(Object identifierType) {
        // identifierType goes into the JSON as the object itself, unlike the method value in
        // trackLoginOrSignup, which is turned into a string first.
        send("registration_complete", "identifier_type", identifierType);
    }

    public static void trackResendOtp(Boolean whatsapp, String identifier, Boolean userInitiated) {
        // Either Boolean may be null and is then left out.
        send("resend_otp", "whatsapp", whatsapp, "user_initiated", userInitiated);
    }

    public static void trackShareWidgetClick(String channel) {
        send("share_widget_click", "channel", channel);
    }

    public static void trackSuccessfulLogin(Object identifierType) {
        // login_success carries the same single property as registration_complete.
        send("login_success", "identifier_type", identifierType);
    }

    public static void trackWelcomeScreen() {
        send("welcome_screen");
    }
}
