/*
 * Turns calls from web content into flat string maps for the native host. Every annotated method
 * builds a new HashMap whose function entry names the action, adds its arguments under fixed keys,
 * and hands the map to host.onDataLoaded. When host is null the map is built and dropped. Shorter
 * overloads chain to the longest one and fill omitted fields with empty strings, so the host sees
 * one key set per function value. Integer ids become decimal strings, and every other argument is
 * stored as given. The only shared state is host, which must be set before web content calls in
 * for anything to arrive.
 */
package com.evleno.ndn_sdk.utility;

import android.webkit.JavascriptInterface;

import java.util.HashMap;

import org.json.JSONException;

import com.evleno.ndn_sdk.NdnSdk.WidgetCallback;

/**
 * Bridge exposed to web content: each call forwards its function name and arguments to the host.
 */
public final class WebAppInterface {
    /**
     * Receiver for every map built here. It is public and never assigned by this class, so the
     * embedding code must set it. Each method checks it for null only after the map is complete,
     * and skips delivery while it is null. WebView runs annotated bridge methods on a background
     * thread of its own, so onDataLoaded is reached off the main thread.
     */
    public WidgetCallback host;

    /**
     * Shortest form: it delegates with an empty internal campaign, and that overload then
     * delegates with an empty transaction id.
     */
    @JavascriptInterface
    public void showProduct(String productId) throws JSONException {
        showProduct(productId, "");
    }

    @JavascriptInterface
    public void showProduct(String productId, String internalCampaign) throws JSONException {
        showProduct(productId, internalCampaign, "");
    }

    /**
     * Full form that every showProduct overload reaches. For showProduct("p1") the host gets
     * function=showProduct, productId=p1, internalCampaign="" and transaction_id="". The
     * transaction id key is snake_case, unlike the argument name.
     */
    @JavascriptInterface
    public void showProduct(String productId, String internalCampaign, String transactionId) throws JSONException {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("function", "showProduct");
        data.put("productId", productId);
        data.put("internalCampaign", internalCampaign);
        data.put("transaction_id", transactionId);
        if(host != null) {
            host.onDataLoaded(data);
        }
    }

    /**
     * Tile variant that carries no campaign or transaction fields, only the product id and the
     * tile.
     */
    @JavascriptInterface
    public void showProductWithTile(String productId, String tile) throws JSONException {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("function", "showProductWithTile");
        data.put("productId", productId);
        data.put("tile",tile);
        if(host != null) {
            host.onDataLoaded(data);
        }
    }

    /**
     * The three arguments are stored under their own names. param is passed through unparsed, so
     * any structure inside it is for the host to read.
     */
    @JavascriptInterface
    public void addProduct(String productId, String productName, String param) throws JSONException {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("function", "addProduct");
        data.put("productId", productId);
        data.put("productName", productName);
        data.put("param", param);
        if(host != null) {
            host.onDataLoaded(data);
        }
    }

    /**
     * Same entries as addProduct plus a tile entry.
     */
    @JavascriptInterface
    public void addProductWithTile(String productId, String productName, String param, String tile) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("function", "addProductWithTile");
        data.put("productId", productId);
        data.put("productName", productName);
        data.put("param", param);
        data.put("tile", tile);
        if(host != null) {
            host.onDataLoaded(data);
        }
    }

    /**
     * Uses the same keys as addProduct, so only the function value tells the host which flow to
     * run.
     */
    @JavascriptInterface
    public void addConfigurableProduct(String productId, String productName, String param) throws JSONException {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("function", "addConfigurableProduct");
        data.put("productId", productId);
        data.put("productName", productName);
        data.put("param", param);
        if(host != null) {
            host.onDataLoaded(data);
        }
    }

    /**
     * Sends only a title next to the function entry.
     */
    @JavascriptInterface
    public void showIRPage(String title) throws JSONException {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("function", "showIRPage");
        data.put("title", title);
        if(host != null) {
            host.onDataLoaded(data);
        }
    }

    @JavascriptInterface
    public void showIRPageWithTile(String title, String tile) throws JSONException {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("function", "showIRPageWithTile");
        data.put("title", title);
        data.put("tile", tile);
        if(host != null) {
            host.onDataLoaded(data);
        }
    }

    /**
     * The two- and three-argument forms fill the missing campaign and transaction id with empty
     * strings, so both end up in the four-argument form below.
     */
    @JavascriptInterface
    public void showCategory(int categoryId, String title) {
        showCategory(categoryId, title, "");
    }

    @JavascriptInterface
    public void showCategory(int categoryId, String title, String internalCampaign) {
        showCategory(categoryId, title, internalCampaign, "");
    }

    /**
     * For showCategory(12, "Shoes") the host receives function=showCategory, categoryId="12",
     * title=Shoes, internalCampaign="" and transaction_id="". A null title or campaign is stored
     * as a null value, which HashMap allows.
     */
    @JavascriptInterface
    public void showCategory(int categoryId, String title, String internalCampaign, String transactionId) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("function", "showCategory");
        // The int id is sent as its decimal text, so a negative id keeps its sign: -5 becomes
        // "-5".
        data.put("categoryId", String.valueOf(categoryId));
        data.put("title", title);
        data.put("internalCampaign", internalCampaign);
        data.put("transaction_id", transactionId);
        if(host != null) {
            host.onDataLoaded(data);
        }
    }

    /**
     * Tile variant: the id is converted the same way, but no campaign or transaction fields are
     * added.
     */
    @JavascriptInterface
    public void showCategoryWithTile(int categoryId, String title, String tile) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("function", "showCategoryWithTile");
        data.put("categoryId", String.valueOf(categoryId));
        data.put("title", title);
        data.put("tile", tile);
        if(host != null) {
            host.onDataLoaded(data);
        }
    }

    /**
     * The brand overloads mirror the category ones: they default the campaign to empty, then the
     * transaction id, before reaching the full form.
     */
    @JavascriptInterface
    public void showBrand(int brandId, String title) {
        showBrand(brandId, title, "");
    }

    @JavascriptInterface
    public void showBrand(int brandId, String title, String internalCampaign) {
        showBrand(brandId, title, internalCampaign, "");
    }

    /**
     * The brand id travels under brandId as decimal text, and the remaining keys match
     * showCategory.
     */
    @JavascriptInterface
    public void showBrand(int brandId, String title, String internalCampaign,String transactionId) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("function", "showBrand");
        data.put("brandId", String.valueOf(brandId));
        data.put("title", title);
        data.put("internalCampaign", internalCampaign);
        data.put("transaction_id", transactionId);
        if(host != null) {
            host.onDataLoaded(data);
        }
    }

    /**
     * The id here is stored under categoryId rather than brandId, the same key
     * showCategoryWithTile uses. The host can tell the two apart only by the function value.
     */
    @JavascriptInterface
    public void showBrandWithTile(int categoryId, String title, String tile) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("function", "showBrandWithTile");
        data.put("categoryId", String.valueOf(categoryId));
        data.put("title", title);
        data.put("tile", tile);
        if(host != null){
            host.onDataLoaded(data);
        }
    }

    /**
     * The offer overloads follow the same empty-string defaulting. Unlike the category and brand
     * ids, offerId is already a string and is passed through unchanged.
     */
    @JavascriptInterface
    public void showOffer(String offerId, String title) {
        showOffer(offerId, title, "");
    }

    @JavascriptInterface
    public void showOffer(String offerId, String title, String internalCampaign) {
        showOffer(offerId, title, internalCampaign, "");
    }

    @JavascriptInterface
    public void showOffer(String offerId, String title, String internalCampaign, String transactionId) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("function", "showOffer");
        data.put("offerId", offerId);
        data.put("title", title);
        data.put("internalCampaign", internalCampaign);
        data.put("transaction_id", transactionId);
        if(host != null) {
            host.onDataLoaded(data);
        }
    }

    /**
     * Tile variant that carries only offerId, title and tile.
     */
    @JavascriptInterface
    public void showOfferWithTile(String offerId, String title, String tile) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("function", "showOfferWithTile");
        data.put("offerId", offerId);
        data.put("title", title);
        data.put("tile", tile);
        if(host != null) {
            host.onDataLoaded(data);
        }
    }

    /**
     * Carries only a title, the same shape as showIRPage but with a different function value.
     */
    @JavascriptInterface
    public void showPage(String title) throws JSONException {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("function", "showPage");
        data.put("title", title);
        if(host != null) {
            host.onDataLoaded(data);
        }
    }

    @JavascriptInterface
    public void showPageWithTile(String title, String tile) throws JSONException {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("function", "showPageWithTile");
        data.put("title", title);
        data.put("tile", tile);
        if(host != null) {
            host.onDataLoaded(data);
        }
    }

    @JavascriptInterface
    public void showCart(String title){
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("function", "showCart");
        data.put("title", title);
        if(host != null) {
            host.onDataLoaded(data);
        }
    }

    /**
     * The url is forwarded as is, and nothing here checks its form.
     */
    @JavascriptInterface
    public void showAppStore(String url) throws JSONException {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("function", "showAppStore");
        data.put("url", url);
        if(host != null) {
            host.onDataLoaded(data);
        }
    }

    /**
     * Sends a map that holds just the function entry.
     */
    @JavascriptInterface
    public void navigateToGiftCard() {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("function", "navigateToGiftCard");
        if(host != null){
            host.onDataLoaded(data);
        }
    }

    @JavascriptInterface
    public void openInExternalBrowser(String url, String dealID) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("function", "openInExternalBrowser");
        data.put("url", url);
        // dealID is stored under internalCampaign, the key the show methods use for their campaign
        // argument.
        data.put("internalCampaign", dealID);
        if(host != null){
            host.onDataLoaded(data);
        }
    }

    /**
     * initiateLogin and doLogin build identical maps apart from the function value. Both carry the
     * URL to load after a successful login.
     */
    @JavascriptInterface
    public void initiateLogin(String nextUrlToLoadIfLoginSuccess) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("function", "initiateLogin");
        data.put("nextUrlToLoadIfLoginSuccess", nextUrlToLoadIfLoginSuccess);
        if(host != null) {
            host.onDataLoaded(data);
        }
    }

    @JavascriptInterface
    public void backToBeauty(){
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("function", "backToBeauty");
        if(host != null){
            host.onDataLoaded(data);
        }
    }

    @JavascriptInterface
    public void doLogin(String nextUrlToLoadIfLoginSuccess) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("function", "doLogin");
        data.put("nextUrlToLoadIfLoginSuccess", nextUrlToLoadIfLoginSuccess);
        if(host != null) {
            host.onDataLoaded(data);
        }
    }

    /**
     * Sends the function entry alone, with no reason or code attached.
     */
    @JavascriptInterface
    public void authFailure() {
        HashMap<String, String> messageMap = new HashMap<>();
        messageMap.put("function", "authFailure");
        if(host != null) {
            host.onDataLoaded(messageMap);
        }
    }

    /**
     * Defaults imageUrl to an empty string, so the three-argument form is the single place this
     * map is built.
     */
    @JavascriptInterface
    public void sharePost(String title, String url) {
        sharePost(title, url, "");
    }

    @JavascriptInterface
    public void sharePost(String title, String url, String imageUrl) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("function", "sharePost");
        data.put("title", title);
        data.put("url", url);
        // The image URL key is snake_case, unlike the argument name.
        data.put("image_url", imageUrl);
        if(host != null) {
            host.onDataLoaded(data);
        }
    }

    /**
     * The error code is sent as decimal text, and extraParams is an opaque string passed through.
     */
    @JavascriptInterface
    public void apiError(int errorCode, String extraParams) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("function", "apiError");
        data.put("errorCode", String.valueOf(errorCode));
        data.put("extraParams", extraParams);
        if(host != null) {
            host.onDataLoaded(data);
        }
    }

    @JavascriptInterface
    public void showHomepage() {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("function","showHomepage");
        if(host != null) {
            host.onDataLoaded(data);
        }
    }

    /**
     * All three arguments stay strings, and the key-value pair text is not parsed or split here.
     */
    @JavascriptInterface
    public void doTrack(String actionName, String pageName, String analyticsKeyValuePair) {
        HashMap<String, String> data = new HashMap<>();
        data.put("function", "doTrack");
        data.put("actionName", actionName);
        data.put("pageName", pageName);
        data.put("analyticsKeyValuePair", analyticsKeyValuePair);
        if (host != null) {
            host.onDataLoaded(data);
        }
    }

    /**
     * The second argument is stored under jsonString, not jsonData, the same key the next method
     * uses. The JSON is not checked here.
     */
    @JavascriptInterface
    public void sendCleverTapTracking(String actionName, String jsonData) {
        HashMap<String, String> data = new HashMap<>();
        data.put("function", "sendCleverTapTracking");
        data.put("actionName", actionName);
        data.put("jsonString", jsonData);
        if (host != null) {
            host.onDataLoaded(data);
        }
    }

    /**
     * Same map shape as the method above, with a different function value.
     */
    @JavascriptInterface
    public void sendGamoogaTracking(String actionName, String jsonString) {
        HashMap<String, String> data = new HashMap<>();
        data.put("function", "sendGamoogaTracking");
        data.put("actionName", actionName);
        data.put("jsonString", jsonString);
        if (host != null) {
            host.onDataLoaded(data);
        }
    }

    /**
     * Sends a single product id under the same productId key the product methods use.
     */
    @JavascriptInterface
    public void addToWishlist(String productId) {
        HashMap<String, String> messageMap = new HashMap<>();
        messageMap.put("function", "addToWishlist");
        messageMap.put("productId", productId);
        if(host != null) {
            host.onDataLoaded(messageMap);
        }
    }

    /**
     * The coordinates arrive and leave as strings, so nothing parses or range-checks them before
     * the host sees them.
     */
    @JavascriptInterface
    public void executeViewDirection(String latitude, String longitude, String storeId, String placeName) {
        HashMap<String, String> messageMap = new HashMap<>();
        messageMap.put("function", "executeViewDirection");
        messageMap.put("latitude", latitude);
        messageMap.put("longitude", longitude);
        messageMap.put("storeId", storeId);
        messageMap.put("placeName", placeName);
        if(host != null) {
            host.onDataLoaded(messageMap);
        }
    }

    /**
     * Takes no arguments, so the map holds only the function entry.
     */
    @JavascriptInterface
    public void scanQRCode() {
        HashMap<String, String> messageMap = new HashMap<>();
        messageMap.put("function", "scanQRCode");
        if(host != null) {
            host.onDataLoaded(messageMap);
        }
    }

}
