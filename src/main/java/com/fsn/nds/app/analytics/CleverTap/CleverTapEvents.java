/*
 * Builds CleverTap analytics payloads and sends them as events or profile updates. Track methods
 * start a fresh HashMap and fill it through the shared add*Properties helpers: common user fields,
 * product or cart-item fields and category levels. They also add Explore and live-session
 * parameters when a page type points there, then hand the map to pushEvent. pushEvent drops the
 * map unless analytics is enabled and the user store reports India. The profile methods share a
 * created flag on User: pushLoginProfile runs only while that flag is unset, identifies the user
 * through onUserLogin and sets it, and the other profile pushes act only once it is set. The class
 * holds no state of its own, and every method is static.
 */
package com.fsn.nds.app.analytics.CleverTap;

import android.content.Context;
import android.text.TextUtils;

import com.clevertap.android.sdk.CleverTapAPI;
import com.fsn.nds.app.NDSApplication;
import com.fsn.nds.app.UserMetaDataStore;
import com.fsn.nds.app.analytics.EventTracker.PageType;
import com.fsn.nds.app.explore.ExploreImpl;
import com.fsn.nds.app.modules.cart.v3.model.CartDataSource;
import com.fsn.nds.app.modules.cart.v3.model.CartProduct;
import com.fsn.nds.app.modules.cart.v3.model.CartSummaryProvider;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem;
import com.fsn.nds.app.modules.liveSession.LiveSessionStore;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.utils.FeatureFlags;
import com.fsn.nds.infrastructure.api.ApiConfig;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.List;

public final class CleverTapEvents implements CleverTapListener, CleverTapTracker, CleverTapEventSource {
    /**
     * Fills the shared user and platform keys. Email and customer_id are added only for a
     * logged-in user, and email only when it is non-empty. The source key is left out when source
     * is empty, which callers rely on when they pass "". login_status is written for every user.
     */
    public static void addCommonProperties(Context context, String source, HashMap hashMap) {
        User u = User.getInstance(context);
        if (u != null && u.getUserStatus() == User.UserLoginStatus.LoggedIn) {
            if (!TextUtils.isEmpty(u.getEmail())) {
                hashMap.put("email", u.getEmail());
            }
            hashMap.put("customer_id", u.getUserId());
        }
        hashMap.put("platform", "Android");
        hashMap.put("app_version", "2.8.9");
        if (!TextUtils.isEmpty(source)) {
            hashMap.put("source", source);
        }
        hashMap.put("login_status", User.getInstance(context).getLoginStatusString());
    }

    /**
     * Builds the login payload: the common keys without a source, then login_type and a fixed
     * success status. The NDS method is reported as "Regular" and any other method by its enum
     * name, so Guest gives "Guest".
     */
    public static void addLoginProperties(Context context, HashMap map) {
        addCommonProperties(context, "", map);
        User.LoggedInMethod loggedInMethod = User.getInstance(context).getLoggedInMethod();
        map.put("login_type", loggedInMethod == User.LoggedInMethod.NDS ? "Regular" : loggedInMethod.name());
        map.put("status", "success");
    }

    /**
     * When a tracking parent id exists, product_id and prid carry that parent id and child_id
     * carries the product's own id. Otherwise product_id and prid both carry the own id and
     * child_id is absent. Colour and size are added only when non-empty, and stockstatus is
     * "OOSTOCK" or "INSTOCK" depending on isOOS().
     */
    public static void addProductDetails(Product product, HashMap hashMap) {
        if (!TextUtils.isEmpty(product.getTrackingParentId())) {
            hashMap.put("product_id", product.getTrackingParentId());
            hashMap.put("prid", product.getTrackingParentId());
            hashMap.put("child_id", product.getId());
        } else {
            hashMap.put("product_id", product.getId());
            hashMap.put("prid", product.getId());
        }
        hashMap.put("product_type", product.getType());
        hashMap.put("product_name", product.getSubTitle());
        hashMap.put("brand_name", product.getTitle());
        if (!(product.getColor() == null || TextUtils.isEmpty(product.getColor().getName()))) {
            hashMap.put("color_configuration", product.getColor().getName());
        }
        if (!TextUtils.isEmpty(product.getSizeName())) {
            hashMap.put("size_configuration", product.getSizeName());
        }
        hashMap.put("sp", product.getDiscountedPrice());
        hashMap.put("mrp", product.getPrice());
        hashMap.put("currency", "INR");
        hashMap.put("stockstatus", product.isOOS() ? "OOSTOCK" : "INSTOCK");
        hashMap.put("category_name", product.getCategoryName());
    }

    /**
     * Goes through pushProfile, so it is dropped outside India, without an application context, or
     * before the CleverTap profile flag is set.
     */
    public static void pushOptInStatus(boolean optIn) {
        HashMap hashMap = new HashMap();
        hashMap.put("pushopt", Boolean.valueOf(optIn));
        pushProfile(hashMap);
    }

    /**
     * Sends Add_To_Cart with common, product, Explore, live-session and category keys. The page
     * type names the source, while the previous page type only helps decide whether Explore or
     * live-session parameters apply.
     */
    public static void trackAddToCart(
            Context context,
            final Product product,
            final PageType pageType,
            final PageType previousPageType
    ) {
        HashMap hashMap = new HashMap();
        String emptyPageName = "";
        addCommonProperties(context, pageType != null ? pageType.getPageName() : emptyPageName, hashMap);
        addProductDetails(product, hashMap);
        // Overwrites the product_type that addProductDetails stored with the type's enum name.
        hashMap.put("product_type", product.getType().name());
        hashMap.put("product_image_url", product.getImageUrl());
        // Explore parameters are added only when the Explore singleton exists and either page type
        // is ExploreProductList. The flag passed along is true only for the move from
        // ExploreProductList to ProductDetailPage.
        if (ExploreImpl.instance != null && isExploreSource(
                pageType,
                previousPageType
        )) {
            ExploreImpl.instance.addConfigParams(hashMap);
            ExploreImpl.instance.addProductSourceParam(
                    hashMap,
                    product,
                    "AddToCart",
                    isExploreToProductDetail(
                            previousPageType,
                            pageType
                    )
            );
        }
        // Live-session parameters need both an active session and LiveSessionWebView as either
        // page type.
        if (LiveSessionStore.getInstance().isSessionActive() && isLiveSessionSource(
                previousPageType,
                pageType
        )) {
            LiveSessionStore.getInstance().addSessionParams(hashMap);
        }
        addCategoryProperties(
                product,
                hashMap
        );
        // A product with price-reveal data first sends Add_To_Cart:Price_Reveal with the very same
        // map object, so both events carry identical properties.
        if (product.getPriceRevealData() != null) {
            pushEvent(
                    context,
                    "Add_To_Cart:Price_Reveal",
                    hashMap
            );
        }
        pushEvent(
                context,
                "Add_To_Cart",
                hashMap
        );
    }

    /**
     * Uses the same source rules as trackAddToCart, but adds no category keys.
     */
    public static void trackAddToWishlist(Context context,
                                          Product product,
                                          PageType pageType,
                                          PageType previousPageType) {
        HashMap hashMap = new HashMap();
        String emptyPageName = "";
        addCommonProperties(
                context,
                pageType != null ? pageType.getPageName() : emptyPageName,
                hashMap
        );
        addProductDetails(product, hashMap);
        if (ExploreImpl.instance != null && isExploreSource(pageType, previousPageType)) {
            ExploreImpl.instance.addConfigParams(hashMap);
            ExploreImpl.instance.addProductSourceParam(
                    hashMap, product,
                    "AddToWishlist",
                    isExploreToProductDetail(previousPageType, pageType)
            );
        }
        if (LiveSessionStore.getInstance().isSessionActive() && isLiveSessionSource(previousPageType, pageType)) {
            LiveSessionStore.getInstance().addSessionParams(hashMap);
        }
        // Unlike in trackAddToCart, the price-reveal event gets its own map, rebuilt with the same
        // steps, so the two events share content but not the map instance.
        if (product.getPriceRevealData() != null) {
            HashMap priceRevealMap = new HashMap();

            String pageName = "";
            if (pageType != null) {
                pageName = pageType.getPageName();
            }

            addCommonProperties(context, pageName, priceRevealMap);
            addProductDetails(product, priceRevealMap);
            if (ExploreImpl.instance != null && isExploreSource(pageType, previousPageType)) {
                ExploreImpl.instance.addConfigParams(priceRevealMap);
                ExploreImpl.instance.addProductSourceParam(
                        priceRevealMap,
                        product,
                        "AddToWishlist",
                        isExploreToProductDetail(
                                previousPageType,
                                pageType
                        )
                );
            }
            if (LiveSessionStore.getInstance().isSessionActive() && isLiveSessionSource(previousPageType, pageType)) {
                LiveSessionStore.getInstance().addSessionParams(priceRevealMap);
            }
            pushEvent(context, "Add_To_Wishlist:Price_Reveal", priceRevealMap);
        }
        pushEvent(context, "Add_To_Wishlist", hashMap);
    }

    /**
     * Edit_Cart carries the common keys with no source, the cart item's product keys and its
     * current quantity.
     */
    public static void trackEditCart(Context context, CartProduct cartProduct) {
        HashMap hashMap = new HashMap();
        addCommonProperties(context, "", hashMap);
        addCartItemProperties(
                cartProduct,
                hashMap
        );
        hashMap.put("qty", cartProduct.getQuantity());
        pushEvent(context, "Edit_Cart", hashMap);
    }

    /**
     * card_name falls back to an empty string when the CTA label is null, and deeplink holds the
     * action type's server key. For a LandingPage action, the action data is sent a second time as
     * url.
     */
    public static void trackHomeCardClick(Context context, HomeItem homeItem) {
        HashMap hashMap = new HashMap();
        addCommonProperties(context, "", hashMap);
        hashMap.put("card_name", homeItem.getCtaLabel() != null ? homeItem.getCtaLabel() : "");
        hashMap.put("card_id", homeItem.getActionData());
        if (!TextUtils.isEmpty(homeItem.getTitle())) {
            hashMap.put("card_type", homeItem.getTitle());
        }
        hashMap.put("deeplink", homeItem.getActionType().getServerKey());
        if (homeItem.getActionType() == HomeItem.ActionType.LandingPage) {
            hashMap.put("url", homeItem.getActionData());
        }
        pushEvent(context, "Home_Card_Clicked", hashMap);
    }

    public static void trackHomeScreen(Context context) {
        HashMap hashMap = new HashMap();
        addCommonProperties(context, "", hashMap);
        pushEvent(context, "HomeScreen", hashMap);
    }

    /**
     * The Explore and live-session checks treat their two arguments the same, so passing
     * eventSource first changes nothing. Here Explore adds only its config parameters, without a
     * product source parameter.
     */
    public static void trackProductView(Context context, Product product, int fttBadge,
                                        PageType pageType, PageType eventSource) {
        HashMap eventMap = new HashMap();
        String pageName = "";
        if (pageType != null) {
            pageName = pageType.getPageName();
        }

        addCommonProperties(context, pageName, eventMap);
        addProductDetails(product, eventMap);
        eventMap.put("is_returnable", product.isReturnable());

        if (!TextUtils.isEmpty(product.getShipsIn())) {
            eventMap.put("ships_in_days_domestic", product.getShipsIn());
        }
        if (!TextUtils.isEmpty(product.getInternationalShipsIn())) {
            eventMap.put("ships_in_days_international", product.getInternationalShipsIn());
        }
        if (ExploreImpl.instance != null && isExploreSource(eventSource, pageType)) {
            ExploreImpl.instance.addConfigParams(eventMap);
        }
        if (LiveSessionStore.getInstance().isSessionActive() && isLiveSessionSource(eventSource, pageType)) {
            LiveSessionStore.getInstance().addSessionParams(eventMap);
        }
        eventMap.put("is_freeshipping", product.isFreeShipping());
        eventMap.put("is_cod", product.isCashOnDelivery());
        eventMap.put("is_readytoship", product.isReadyToShip());
        int iFttBadge = fttBadge;
        // A negative badge value means the badge state is unknown
        if (iFttBadge > -1) {
            // Worked values: badge 0 gives fTBAvailable 0 and no button status, 1 gives available
            // 1 with button status 0, 2 gives available 1 with button status 1, and 3 or more
            // gives available 0 with button status 1.
            eventMap.put("fTBAvailable", iFttBadge == 1 || iFttBadge == 2 ? 1 : 0);
            if (iFttBadge != 0) {
                eventMap.put("fTBButtonStatus", iFttBadge != 1 ? 1 : 0);
            }
        }
        addCategoryProperties(product, eventMap);
        pushEvent(context, "Product_View", eventMap);
    }

    /**
     * Works like trackAddToWishlist but adds no Explore parameters. A price-reveal product also
     * sends Remove_From_Wishlist:Price_Reveal, built in a separate map.
     */
    public static void trackRemoveFromWishlist(Context context, Product product, PageType pageType, PageType previousPageType) {
        HashMap hashMap = new HashMap();
        addCommonProperties(context, pageType != null ? pageType.getPageName() : "", hashMap);
        addProductDetails(product, hashMap);
        if (LiveSessionStore.getInstance().isSessionActive() && isLiveSessionSource(previousPageType, pageType)) {
            LiveSessionStore.getInstance().addSessionParams(hashMap);
        }
        if (product.getPriceRevealData() != null) {
            HashMap priceRevealMap = new HashMap();
            addCommonProperties(context, pageType != null ? pageType.getPageName() : "", priceRevealMap);
            addProductDetails(product, priceRevealMap);
            if (LiveSessionStore.getInstance().isSessionActive() && isLiveSessionSource(previousPageType, pageType)) {
                LiveSessionStore.getInstance().addSessionParams(priceRevealMap);
            }
            pushEvent(context, "Remove_From_Wishlist:Price_Reveal", priceRevealMap);
        }
        pushEvent(context, "Remove_From_Wishlist", hashMap);
    }

    /**
     * The event name carries the choice: WhatsAppoptin when optIn is true and WhatsAppoptout
     * otherwise, with the same properties either way.
     */
    public static void trackWhatsAppOptIn(Context context, boolean optIn, String userInfo, String pageName) {
        HashMap hashMap = new HashMap();
        addCommonProperties(context, "", hashMap);
        hashMap.put("user_info", userInfo);
        hashMap.put("page_name", pageName);
        pushEvent(context, optIn ? "WhatsAppoptin" : "WhatsAppoptout", hashMap);
    }

    /**
     * Updates name and email on an existing CleverTap profile, only in India and only once
     * pushLoginProfile has set the created flag. For a user who is not logged in, the map stays
     * empty and is still pushed.
     */
    public static void pushUserProfile(Context context) {
        if (UserMetaDataStore.Companion.isIndia()) {

            User userInstance = User.getInstance(context);
            if (userInstance.isCleverTapProfileCreated()) {
                HashMap hashMap = new HashMap();
                if (userInstance.getUserStatus() == User.UserLoginStatus.LoggedIn) {
                    hashMap.put("firstname", userInstance.getFirstName());
                    hashMap.put("lastname", userInstance.getLastName());
                    hashMap.put("fullname", userInstance.getFullName());
                    if (!TextUtils.isEmpty(userInstance.getEmail())) {
                        hashMap.put("Email", userInstance.getEmail());
                    }
                }


                CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(context);
                cleverTapAPI.pushProfile(hashMap);
                User.getInstance(context).setCleverTapProfileCreated(context);
            }
        }
    }

    /**
     * Uses the application context because none is passed in. It only ever sends true, and only
     * for a logged-in user whose profile flag is set.
     */
    public static void pushWhatsAppOptIn() {

        if (UserMetaDataStore.Companion.isIndia()) {

            Context context = NDSApplication.getAppContext();
            if (context == null) {

            } else {

                User userInstance = User.getInstance(context);
                CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(context);
                if (cleverTapAPI != null) {
                    if (userInstance.getUserStatus() == User.UserLoginStatus.LoggedIn && userInstance.isCleverTapProfileCreated()) {
                        HashMap hashMap = new HashMap();
                        hashMap.put("MSG-whatsapp", Boolean.TRUE);
                        cleverTapAPI.pushProfile(hashMap);
                    }
                }
            }
        }
    }

    /**
     * Identifies the user with CleverTap for the first time. It runs only while the profile flag
     * is unset, sends the map through onUserLogin rather than pushProfile, and then sets the flag
     * so later calls send nothing. Guests get only is_loggedIn false and MSG-push, while others
     * also get identity, names, cart count and contact keys.
     */
    public static void pushLoginProfile(Context context) {

        if (UserMetaDataStore.Companion.isIndia()) {

            User userInstance = User.getInstance(context);
            if (!userInstance.isCleverTapProfileCreated()) {
                HashMap hashMap = new HashMap();
                if (userInstance.getLoggedInMethod() == User.LoggedInMethod.Guest) {
                    hashMap.put("is_loggedIn", Boolean.FALSE);
                } else {
                    hashMap.put("Email", userInstance.getEmail());
                    hashMap.put("Identity", userInstance.getUserId());
                    hashMap.put("login_mode", userInstance.getLoggedInMethod().name());

                    hashMap.put("Name", userInstance.getFullName());
                    hashMap.put("fullname", userInstance.getFullName());
                    hashMap.put("cart_count", Integer.valueOf(userInstance.getCartQuantity()));
                    hashMap.put("is_loggedIn", Boolean.TRUE);
                    if (!TextUtils.isEmpty(userInstance.getFirstName())) {
                        hashMap.put("firstname", userInstance.getFirstName());
                    }
                    if (!TextUtils.isEmpty(userInstance.getLastName())) {
                        hashMap.put("lastname", userInstance.getLastName());
                    }
                    if (!TextUtils.isEmpty(userInstance.getMobileNumber())) {
                        // The +91 prefix is put in front of the stored number, so a stored 12345
                        // is sent as +9112345.
                        hashMap.put("Phone", "+91" + userInstance.getMobileNumber());
                    }
                }
                // MSG-push is true for guests and logged-in users alike.
                hashMap.put("MSG-push", Boolean.TRUE);
                CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(context);
                cleverTapAPI.onUserLogin(hashMap);
                User.getInstance(context).setCleverTapProfileCreated(context);
            }
        }
    }

    /**
     * Pushes the subscribe_to_live choice for a logged-in user with a created profile. For any
     * other user with a created profile, the pushed map is empty.
     */
    public static void pushLiveSessionSubscription(Context context, boolean subscribed) {

        if (UserMetaDataStore.Companion.isIndia()) {

            User userInstance = User.getInstance(context);
            if (userInstance.isCleverTapProfileCreated()) {
                HashMap hashMap = new HashMap();
                if (userInstance.getUserStatus() == User.UserLoginStatus.LoggedIn) {
                    hashMap.put("subscribe_to_live", Boolean.valueOf(subscribed));
                }
                CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(context);
                if (cleverTapAPI != null) {
                    cleverTapAPI.pushProfile(hashMap);
                    User.getInstance(context).setCleverTapProfileCreated(context);
                }
            }
        }
    }

    /**
     * Sends only the Email key, and only for a logged-in user with a created profile and a
     * non-empty email.
     */
    public static void pushEmailProfile(Context context) {

        if (UserMetaDataStore.Companion.isIndia()) {


            User user = User.getInstance(context);
            if (user.getUserStatus() == User.UserLoginStatus.LoggedIn && user.isCleverTapProfileCreated()) {
                if (!TextUtils.isEmpty(user.getEmail())) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("Email", user.getEmail());
                    CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(context);
                    cleverTapAPI.pushProfile(hashMap);
                }
            }
        }
    }

    /**
     * Generic profile update used by pushOptInStatus. Nothing is sent outside India, without an
     * application context, without a CleverTap instance, or before the profile flag is set.
     */
    public static void pushProfile(HashMap hashMap) {

        if (UserMetaDataStore.Companion.isIndia()) {

            Context context = NDSApplication.getAppContext();
            if (context == null) {

            } else {
                CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(context);
                if (cleverTapAPI == null) {

                } else {
                    if (cleverTapAPI != null && User.getInstance(context).isCleverTapProfileCreated()) {
                        cleverTapAPI.pushProfile(hashMap);
                    }
                }
            }
        }
    }

    /**
     * Adds l1_category through l4_category, each only when non-empty. A null product leaves the
     * map unchanged.
     */
    public static void addCategoryProperties(Product product, HashMap map) {
        if (product == null) {
            return;
        }
        if (!TextUtils.isEmpty(product.getL1Category())) {
            map.put("l1_category", product.getL1Category());
        }
        if (!TextUtils.isEmpty(product.getL2Category())) {
            map.put("l2_category", product.getL2Category());
        }
        if (!TextUtils.isEmpty(product.getL3Category())) {
            map.put("l3_category", product.getL3Category());
        }
        if (!TextUtils.isEmpty(product.getL4Category())) {
            map.put("l4_category", product.getL4Category());
        }
    }

    /**
     * Every track method ends here. An event is sent only when analytics is enabled in ApiConfig
     * and the user is in India, and unlike the profile pushes it does not wait for the profile
     * flag.
     */
    public static void pushEvent(Context context, String eventName, HashMap hashMap) {
        if (ApiConfig.isAnalyticsEnabled() && UserMetaDataStore.Companion.isIndia()) {

            CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(context);
            if (cleverTapAPI != null) {
                cleverTapAPI.pushEvent(eventName, hashMap);
            }
        }
    }

    /**
     * The token arrives asynchronously, and only a success listener is attached, so a failed fetch
     * pushes nothing.
     */
    public static void fetchPushToken(Context context) {
        // The current FCM token is handed to CleverTap for push delivery.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> {
            CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(context);
            if (cleverTapAPI != null) {
                cleverTapAPI.pushFcmRegistrationId(token, true);
            }
        });
    }

    /**
     * Records a viewed event for the display unit's id only when the context, CleverTap instance
     * and unit are all present and the feature flag is enabled.
     */
    public static void processDisplayUnit(
            Context context,
            com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit displayUnit
    ) {
        CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(context);
        if (context == null || cleverTapAPI == null || displayUnit == null || !FeatureFlags.INSTANCE.getEnabled()) {

        } else {
            cleverTapAPI.pushDisplayUnitViewedEventForID(displayUnit.getUnitID());
        }
    }

    /**
     * Cart-item counterpart of addProductDetails. product_id is the parent id when one exists,
     * with the item's own id as child_id; otherwise it is the own id alone, and no prid key is
     * written. Colour is added only when the selected colour is non-empty.
     */
    public static void addCartItemProperties(CartProduct cartProduct, HashMap hashMap) {

        if (TextUtils.isEmpty(cartProduct.getParentId())) {
            hashMap.put("product_id", cartProduct.getId());
        } else {
            hashMap.put("product_id", cartProduct.getParentId());
            hashMap.put("child_id", cartProduct.getId());
        }
        hashMap.put("product_type", cartProduct.getType());
        hashMap.put("product_name", cartProduct.getSubTitle());
        hashMap.put("brand_name", cartProduct.getTitle());
        if (!(cartProduct.getSelectedColor() == null || TextUtils.isEmpty(cartProduct.getSelectedColor()))) {
            hashMap.put("color_configuration", cartProduct.getSelectedColor());
        }
        if (!TextUtils.isEmpty(cartProduct.getSizeName())) {
            hashMap.put("size_configuration", cartProduct.getSizeName());
        }
        hashMap.put("sp", cartProduct.getDiscountedPrice());
        hashMap.put("mrp", cartProduct.getPrice());
        hashMap.put("currency", "INR");
        hashMap.put("stockstatus", cartProduct.isOutOfStock() ? "OOSTOCK" : "INSTOCK");
    }

    /**
     * Flattens the cart into keys numbered from 1. A two-item cart, for example, yields "Product 1
     * Name" and "Product 2 Name" plus cart_total_items 2. An empty cart adds neither numbered keys
     * nor a count.
     */
    public static void addCartProperties(Context context, CartDataSource cartDataSource, HashMap hashMap) {
        addCommonProperties(context, "", hashMap);
        if (cartDataSource.getItems().size() > 0) {
            List<CartProduct> items = cartDataSource.getItems();
            for (int i = 1; i <= items.size(); i++) {
                CartProduct cartProduct = items.get(i - 1);
                hashMap.put("Product " + i + " Name", cartProduct.getSubTitle());
                hashMap.put("Product " + i + " ID", cartProduct.getId());

                // SP is the discounted price when the item's MRP is above zero, and the plain
                // price otherwise.
                if (cartProduct.getMrp() > 0.0d) {
                    hashMap.put("Product " + i + " SP", cartProduct.getDiscountedPrice());
                } else {
                    hashMap.put("Product " + i + " SP", cartProduct.getPrice());
                }
                hashMap.put("Product " + i + " MRP", cartProduct.getPrice());
                hashMap.put("Product " + i + " Discount", cartProduct.getDiscount());
                hashMap.put("Product " + i + " Category", cartProduct.getBrand());
            }
            hashMap.put("cart_total_items", Integer.valueOf(cartDataSource.getItems().size()));
        }
        // shipping_country is written as "India" whenever an address is present.
        if (cartDataSource.getAddress() != null) {
            cartDataSource.getAddress().getCountryId();
            hashMap.put("shipping_country", "India");
        }

        // Totals are added last and skipped entirely when the price details are null.
        addCartTotals(cartDataSource.getPriceDetails(), hashMap);
    }

    /**
     * Each of the four totals is a Double when its component exists and an empty string otherwise,
     * so all four keys are present whenever total is non-null.
     */
    public static void addCartTotals(CartSummaryProvider total, HashMap hashMap) {
        if (total == null) {
            return;
        }
        hashMap.put("cart_subtotal", total.getSubtotal() != null ? Double.valueOf(total.getSubtotal().getAmount()) : "");
        hashMap.put("cart_grandtotal", total.getGrandTotal() != null ? Double.valueOf(total.getGrandTotal().getAmount()) : "");
        hashMap.put("net_savings", total.getPriceType() != null ? Double.valueOf(total.getPriceType().getTotalSaved()) : "");
        hashMap.put("ship_charge", total.getTotal() != null ? Double.valueOf(total.getTotal().getAmount()) : "");
    }

    /**
     * coupon_discount is added only when the cart, its price details and the coupon discount all
     * exist.
     */
    public static void addCouponProperties(CartDataSource cartDataSource, HashMap hashMap) {
        if (cartDataSource == null || cartDataSource.getPriceDetails() == null || cartDataSource.getPriceDetails().getCouponDiscount() == null) {
            return;
        }
        hashMap.put("coupon_discount",
                cartDataSource.getPriceDetails().getCouponDiscount().getAmount());
    }

    /**
     * True when either argument is ExploreProductList, so the argument order does not matter.
     */
    public static boolean isExploreSource(PageType pageType, PageType otherPageType) {
        return (pageType != null && pageType == PageType.ExploreProductList) || (otherPageType != null && otherPageType == PageType.ExploreProductList);
    }

    public static boolean isLiveSessionSource(PageType pageType, PageType otherPageType) {
        return (pageType != null && pageType == PageType.LiveSessionWebView) || (otherPageType != null && otherPageType == PageType.LiveSessionWebView);
    }

    /**
     * Unlike isExploreSource, the order matters here: the result is true only for a previous
     * ExploreProductList and a current ProductDetailPage, and false if either is null.
     */
    public static boolean isExploreToProductDetail(PageType previousPageType, PageType currentPageType) {
        return currentPageType != null && previousPageType != null && currentPageType == PageType.ProductDetailPage && previousPageType == PageType.ExploreProductList;
    }

}
