/*
 * Exposes Android actions to JavaScript running in a web page through @JavascriptInterface
 * methods, turning page calls into navigation, cart and product actions, live session updates,
 * sharing, login and analytics. The WebView calls these methods off the main thread, so most of
 * them check that the activity and the one handler they need are non-null and then post a runnable
 * to the activity's UI thread. Several runnable classes are shared across methods, each caller
 * passing a different number. A few methods start activities directly or write to shared stores
 * such as LiveSessionStore and AppPreferences. notifyWebLiveState works the other way, building a
 * javascript: call and handing it to the webView listener.
 */
package com.fsn.nds.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.modules.fitCode.FitCodeCallback
import com.fsn.nds.app.modules.liveSession.LiveSessionCallback
import com.fsn.nds.app.modules.liveSession.LiveSessionStore
import com.fsn.nds.app.modules.orders.AccountStatusWidgetException
import com.fsn.nds.app.modules.orders.OrdersCallback
import com.fsn.nds.app.objects.GiftCard
import com.fsn.nds.app.objects.GiftCardOccasionData
import com.fsn.nds.app.routes.AppScreen
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.AppPreferences
import com.fsn.nds.app.utils.CallbackListener
import com.fsn.nds.app.utils.ProductActionListener
import com.fsn.nds.app.utils.WebBridgeCallback
import com.fsn.nds.infrastructure.CrashlyticsLog
import com.fsn.nds.infrastructure.api.GsonHelper
import com.fsn.nds.jsonObjectToMap
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale

open class WebBridge @JvmOverloads constructor(
    activity: FragmentActivity? = null,
    val productHandler: ProductActionListener? = null,
    val ordersHandler: OrdersCallback? = null,
    val fitCodeHandler: FitCodeCallback? = null,
    val webView: CallbackListener? = null,
    val shareHandler: WebBridgeCallback? = null,
    val liveSessionController: LiveSessionCallback? = null
) {

    /**
     * Stored as plain Activity, so the AppCompatActivity checks further down test the runtime type
     * of the FragmentActivity passed in.
     */
    val activity: Activity? = activity

    /**
     * Not annotated, so the page cannot call it directly; showBrand, showCategory and
     * openCategoryPage route through it. It opens a static-pages product listing for the id, with
     * an empty string and null for the other arguments, and starts it on the calling thread.
     */
    fun openStaticPage(categoryID: String) {
        activity?.let { baseActivity ->
            val categoryIntent =
                ScreenRouter.createProductListingIntent(
                    baseActivity, categoryID, "", null, EventTracker.PageType.StaticPages
                )
            baseActivity.startActivity(categoryIntent)
        }
    }


    /**
     * Both dates must match the pattern below, which is parsed in the device's default locale and
     * time zone. A missing description falls back to the live URL.
     */
    @JavascriptInterface
    open fun addLiveToCalendar(
        liveUrl: String?,
        thumbnailUrl: String?,
        title: String?,
        startDate: String,
        endDate: String,
        description: String?
    ) {
        val eventDescription = if (description.isNullOrBlank()) liveUrl else description
        var startTime = 0L
        var endTime = 0L
        try {
            // If either parse throws, both times end up 0: a failed start is reset in the catch,
            // and a failed end is never assigned past its initial 0.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            startTime = dateFormat.parse(startDate)?.time ?: 0L
            endTime = dateFormat.parse(endDate)?.time ?: 0L
        } catch (e: Exception) {
            CrashlyticsLog.recordException(e)
            // An unset start time makes the task report failure to the page and add no event.
            startTime = 0L
        }
        // The bridge itself goes to the task along with the times, and nothing runs when there is
        // no activity.
        activity?.runOnUiThread(
            AddToCalendarTask(
                eventDescription,
                startTime,
                this,
                title,
                endTime
            )
        )
    }

    /**
     * The two-argument addToCart uses a different runnable from the three-argument overload. Both
     * require an activity and a webView listener.
     */
    @JavascriptInterface
    fun addToCart(productJson: String?, internalCampaign: String?) {
        val baseActivity = activity
        if (baseActivity != null && webView != null) {
            baseActivity.runOnUiThread(
                AnalyticsEventRunnable(
                    this,
                    productJson,
                    internalCampaign,
                    1
                )
            )
        }
    }

    @JavascriptInterface
    fun addToCart(
        productJson: String?,
        internalCampaign: String?,
        extraParams: String?
    ) {
        val baseActivity = activity
        if (baseActivity != null && webView != null) {
            baseActivity.runOnUiThread(
                ProductEventRunnable(
                    this, productJson,
                    internalCampaign, extraParams,
                    0
                )
            )
        }
    }

    @JavascriptInterface
    fun apiError(errorCode: Int, extraParams: String) {
    }

    /**
     * Needs ordersHandler; with no orders handler the call is dropped.
     */
    @JavascriptInterface
    fun authFailure() {
        val baseActivity = activity
        if (baseActivity != null && ordersHandler != null) {
            baseActivity.runOnUiThread(ScreenActionRunnable(this, 0))
        }
    }



    /**
     * The integer is inlined as source text, so a liveState of 2 produces a javascript: URL whose
     * body calls notifyMeToLiveState(2). The string goes to the webView listener's onOpen, and
     * nothing happens when that listener is null.
     */
    fun notifyWebLiveState(liveState: Int) {
        webView?.onOpen("javascript:(function() {" + "window.NYKAA_WEB_INTERFACE.notifyMeToLiveState(" + liveState + ");" + "})()")
    }

    /**
     * The message must be a JSON object with a string eventName. A malformed message or a missing
     * eventName throws JSONException back to the caller, and names other than the three below are
     * ignored.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun callback(message: String) {
        val eventData = JSONObject(message)
        when (eventData.getString("eventName")) {
            "SHARE" -> {
                if (shareHandler != null) {
                    activity?.runOnUiThread(androidx.browser.trusted.c(20, eventData, this))
                }
            }

            "OPEN_DEEPLINK" -> {
                // OPEN_DEEPLINK needs a data object holding a deepLink string, and unlike SHARE
                // and CLOSE it does not check shareHandler.
                val eventDatData = eventData.getJSONObject("data")
                val deepLink = eventDatData.getString("deepLink")
                activity?.runOnUiThread(
                    DeeplinkActionRunnable(
                        1,
                        this,
                        deepLink
                    )
                )
            }

            "CLOSE" -> {
                // CLOSE is acted on only when a shareHandler was supplied.
                if (shareHandler != null) {
                    activity?.runOnUiThread(
                        ScreenActionRunnable(
                            this,
                            1
                        )
                    )
                }
            }
        }
    }

    @JavascriptInterface
    fun executeViewDirection(
        latitude: String,
        longitude: String,
        storeId: String,
        placeName: String
    ) {
    }

    @JavascriptInterface
    fun finish() {
        // Posted even when no handler is set; only a missing activity stops it.
        activity?.runOnUiThread(ScreenActionRunnable(this, 3))
    }

    @JavascriptInterface
    open fun genericTracking(eventsData: String?) {
        // The raw events string goes into the same runnable class used for deep links, through its
        // two-argument constructor.
        activity?.runOnUiThread(DeeplinkActionRunnable(this, eventsData))
    }

    @JavascriptInterface
    open fun getSubscribeToLiveState() {
        // Calls onSessionStop on the live session controller, if there is one.
        liveSessionController?.onSessionStop()
    }

    @JavascriptInterface
    fun goBack() {
        activity?.let {
            // Receives the activity itself rather than the bridge, as toWelcomeScreen does with a
            // different number.
            it.runOnUiThread(ActivityActionRunnable(it, 1))
        }
    }

    @JavascriptInterface
    open fun notifyMeToLive(eventName: String?, eventPayload: String?) {
        // Posted whenever an activity exists, with null name or payload passed through unchanged.
        activity?.runOnUiThread(
            AnalyticsEventRunnable(
                this,
                eventName, eventPayload
            )
        )
    }

    @JavascriptInterface
    open fun onOrderListEmpty() {
    }

    @JavascriptInterface
    fun openInExternalBrowser(url: String, internalCampaign: String) {
    }

    @JavascriptInterface
    fun openProductPage(productSku: String) {
        // Requires productHandler. showProduct(String) uses the same runnable class with another
        // number.
        val baseActivity = activity
        if (baseActivity != null && productHandler != null) {
            baseActivity.runOnUiThread(
                DeeplinkActionRunnable(
                    0,
                    this, productSku
                )
            )
        }
    }

    @JavascriptInterface
    open fun orderStatusUpdate(payload: String?) {
        // A non-null payload is only attached as a crash-report key, while a null one is recorded
        // as an exception.
        if (payload != null)
            CrashlyticsLog.setCustomKey("JSONPayload", payload)
        else
            CrashlyticsLog.recordException(AccountStatusWidgetException("Payload is null"))
        // Stores 0 as the recent item hit time in both cases.
        AppPreferences.setRecentItemHitTime(activity, 0L)
    }


    @JavascriptInterface
    fun sendGamoogaTracking(actionName: String, jsonString: String) {

    }


    @JavascriptInterface
    fun showOffer(id: String, name: String) {
    }

    @JavascriptInterface
    fun showOffer(
        id: String,
        name: String,
        internalCampaign: String
    ) {
    }

    @JavascriptInterface
    open fun sharePost(title: String?, url: String?) {
        // Delegates with a null imageUrl.
        sharePost(title, url, null)
    }


    @JavascriptInterface
    open fun sharePost(
        title: String?,
        url: String?,
        imageUrl: String?
    ) {
        // A null or empty url ends the call before anything is posted, whatever the title.
        if (url.isNullOrEmpty()) return
        val baseActivity = activity
        if (baseActivity != null) {
            baseActivity.runOnUiThread(
                WebBridgeRunnable(0, title, url, baseActivity)
            )
        }
    }

    @JavascriptInterface
    fun showBrand(id: String, name: String) {
        // The name argument is not used; only the id reaches openStaticPage, and the same holds
        // for the other showBrand and showCategory overloads.
        openStaticPage(id)
    }

    @JavascriptInterface
    fun showBrand(
        id: String,
        name: String,
        int_cmp: String
    ) {
        openStaticPage(id)
    }

    @JavascriptInterface
    open fun showCart() {
        // Needs both an activity and the webView listener.
        val baseActivity = activity
        if (baseActivity != null && webView != null) {
            baseActivity.runOnUiThread(ScreenActionRunnable(this, 4))
        }
    }

    @JavascriptInterface
    fun showCategory(id: String, name: String) {
        openStaticPage(id)
    }

    @JavascriptInterface
    fun showCategory(id: String, name: String,
                     int_cmp: String) {
        openStaticPage(id)
    }

    @JavascriptInterface
    fun showHomepage() {
        activity?.let {
            // Starts the home screen directly on the calling thread, passing true for the flag.
            it.startActivity(AppScreen.HomeScreen.getIntent(it, true))
        }
    }





    /**
     * Accepts JSON with coupon_offer_id and/or offer_id, where a non-empty coupon_offer_id wins.
     * For example, {"coupon_offer_id":"12"} opens the coupon offer listing for 12, while
     * {"offer_id":"7"} opens the offer product listing for 7. Every failure is collected and
     * recorded once in the finally block.
     */
    @JavascriptInterface
    open fun showOfferPLP(json: String?) {
        var exception: Throwable? = null
        val couponOfferId: String
        val offerId: String
        val isCouponOfferId: Boolean
        try {
            if (json.isNullOrEmpty()) {
                throw RuntimeException("Null or empty json")
            }
            val jsonData = JSONObject(json)
            // optString with a "" default makes a missing key read as empty, so a missing coupon
            // id falls through to offerId.
            couponOfferId =
                    jsonData.optString("coupon_offer_id", "")
            offerId = jsonData.optString("offer_id", "")
            isCouponOfferId = !TextUtils.isEmpty(couponOfferId)
            val baseActivity = activity
            if (isCouponOfferId) {
                // Returning here skips the catch, so nothing is recorded for a missing activity.
                if (baseActivity == null) return
                try {
                    // A non-numeric id such as "abc" throws NumberFormatException, which is
                    // rewrapped with the JSON text and then caught by the outer catch.
                    val id = couponOfferId.toInt()
                    val offerPageState = PageTrackingData.PageState(
                            EventTracker.PageType.MyCoupons
                    )
                    MixpanelEvents.setCouponOffersNavigation(
                            offerPageState,
                            "mycoupons_page"
                    )
                    baseActivity.startActivity(
                            ScreenRouter.createCouponOfferListingIntent(
                                    baseActivity, id, false,
                                    offerPageState,
                                    null, "mycouponpage"
                            )
                    )
                } catch (e: NumberFormatException) {
                    throw RuntimeException(
                            "Invalid couponOfferId: $couponOfferId, having JSON $json", e
                    )
                }
            } else {
                // Fall back to the offer id
                if (TextUtils.isEmpty(offerId)) {
                    // Neither id is usable, as with {} or {"offer_id":""}, so this is recorded as
                    // an invalid-json failure.
                    throw RuntimeException("Invalid json: $json")
                } else if (baseActivity != null) try {
                    val id = offerId.toInt()
                    val offerPageState = PageTrackingData.PageState(
                        EventTracker.PageType.MyCoupons
                    )
                    MixpanelEvents.setCouponOffersNavigation(
                        offerPageState,
                        "mycoupons_page"
                    )
                    baseActivity.startActivity(
                            ScreenRouter.createOfferProductListingIntent(
                                    baseActivity,
                                    id,
                                    "",
                                    false,
                                    offerPageState,
                                    null, "mycouponpage"
                            )
                    )
                } catch (e: NumberFormatException) {
                    throw RuntimeException("Invalid offerId: $offerId, having JSON $json", e)
                }
            }
        } catch (e: Exception) {
            // The outer catch also receives JSON parse errors and the rethrown
            // NumberFormatExceptions. All of them end up wrapped as the cause of a
            // RuntimeException with the message "ShowOfferPLP".
            exception = e
        } finally {
            if (exception != null) {
                CrashlyticsLog.recordException(RuntimeException("ShowOfferPLP", exception))
            }
        }
    }

    @JavascriptInterface
    open fun showProduct(productSku: String) {
        val baseActivity = activity
        if (baseActivity != null && productHandler != null) {
            baseActivity.runOnUiThread(
                DeeplinkActionRunnable(
                    2,
                    this, productSku
                )
            )
        }
    }

    /**
     * Each showProduct overload uses a different runnable, and all require productHandler.
     */
    @JavascriptInterface
    fun showProduct(productSku: String, internalCampaign: String) {
        val baseActivity = activity
        if (baseActivity != null && productHandler != null) {
            baseActivity.runOnUiThread(
                AnalyticsEventRunnable(
                    this,
                    productSku, internalCampaign, 0
                )
            )
        }
    }

    @JavascriptInterface
    fun showProduct(
        productSku: String,
        internalCampaign: String,
        extraJson: String?
    ) {
        val baseActivity = activity
        if (baseActivity != null && productHandler != null) {
            baseActivity.runOnUiThread(
                ProductEventRunnable(
                    this, productSku, internalCampaign,
                    extraJson, 1
                )
            )
        }
    }

    @JavascriptInterface
    open fun subscribeToLive(state: Int?) {
        // Any non-null state starts the session, and its value is otherwise unused.
        if (state != null) {
            liveSessionController?.onSessionStart()
        }
    }

    @JavascriptInterface
    fun toWelcomeScreen() {
        val baseActivity = activity
        if (baseActivity != null) {
            baseActivity.runOnUiThread(ActivityActionRunnable(baseActivity, 0))
        }

    }

    @JavascriptInterface
    fun topUpWallet(selectedPrice: Int, vaultParamsJson: String?) {
        val baseActivity = activity
        if (baseActivity != null) {
            // The amount and the raw vault params string go into the runnable with this bridge,
            // and the JSON is not checked here.
            baseActivity.runOnUiThread(WebBridgeRunnable(3, selectedPrice, this, vaultParamsJson))
        }
    }

    @JavascriptInterface
    open fun updateUser() {
        // no-op
    }

    @JavascriptInterface
    fun doMixpanel(eventName: String?, params: String?) {
        // A null or empty event name drops the call, while null params are still passed on.
        if (eventName.isNullOrEmpty()) return
        activity?.runOnUiThread(AnalyticsJsonRunnable(eventName, params, 1))
    }

    @JavascriptInterface
    fun doTrack(actionName: String?, pageName: String?, analyticsData: String?) {
        // Runs when at least one of the two names is non-blank. For example, an empty actionName
        // with pageName "home" still posts the tracking runnable.
        if (!actionName.isNullOrBlank() || !pageName.isNullOrBlank()) {
            activity?.let {
                it.runOnUiThread(
                    WebBridgeRunnable(1, actionName, pageName, analyticsData)
                )
            }
        }
    }

    @JavascriptInterface
    fun setStatusBarTheme(colorCode: String?) {
        val baseActivity = activity
        if (baseActivity != null && webView != null) {
            // Needs the webView listener, and the color string goes in unchecked, even when null.
            baseActivity.runOnUiThread(DeeplinkActionRunnable(6, this, colorCode))
        }
    }

    @JavascriptInterface
    open fun clearLiveDetails() {
        // Safe call, so clearing does nothing while no live details are stored.
        LiveSessionStore.getInstance().liveDetails?.clear()
    }

    @JavascriptInterface
    fun doLogin(url: String?) {
        val baseActivity = activity
        if (baseActivity != null && webView != null) {
            baseActivity.runOnUiThread(DeeplinkActionRunnable(4, this, url))
        }
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun giveRating(productJsonString: String) {
        val baseActivity = activity
        if (baseActivity != null && ordersHandler != null) {
            baseActivity.runOnUiThread(
                DeeplinkActionRunnable(
                    8,
                    this, productJsonString
                )
            )
        }
    }
    
    @JavascriptInterface
    fun onFitcodeCancel() {
        val baseActivity = activity
        if (baseActivity != null && fitCodeHandler != null) {
            // Both fitcode callbacks require fitCodeHandler, and cancel and success go through
            // different runnables.
            baseActivity.runOnUiThread(ScreenActionRunnable(this, 2))
        }
    }
    
    @JavascriptInterface
    fun onFitcodeSuccess(uuid: String) {
        val baseActivity = activity
        if (baseActivity != null && fitCodeHandler != null) {
            baseActivity.runOnUiThread(DeeplinkActionRunnable(5, this, uuid))
        }
    }
    
    @JavascriptInterface
    fun loadGDPRPolicyLinkAfterLogin() {
        val baseActivity = activity
        if (baseActivity != null) {
            val redirectIntent = ScreenRouter.createDisposableLoginIntent(
                baseActivity,
                null, "privacy policy"
            )
            // The login result comes back to the activity's onActivityResult under request code
            // 456.
            baseActivity.startActivityForResult(redirectIntent, 456)
        }
    }
    
    @JavascriptInterface
    open fun openDeeplink(url: String?) {
        val baseActivity = activity
        // Only an AppCompatActivity host with a non-empty url triggers the deep link runnable.
        // Other hosts drop the call.
        if (baseActivity is AppCompatActivity && !TextUtils.isEmpty(url) && baseActivity != null) {
            baseActivity.runOnUiThread(DeeplinkActionRunnable(3, this, url))
        }
    }
    
    @JavascriptInterface
    fun openCategoryPage(categoryID: String) {
        openStaticPage(categoryID)
    }
    
    @JavascriptInterface
    open fun openNotificationPopUp(page: String?, liveId: String?) {
        val baseActivity = activity
        // Like openDeeplink, this requires an AppCompatActivity host.
        if (baseActivity is AppCompatActivity && baseActivity != null) {
            baseActivity.runOnUiThread(
                AnalyticsEventRunnable(this, page, liveId, 3)
            )
        }
    }
    
    @JavascriptInterface
    open fun setLiveDetails(jsonString: String?) {
        // A blank or null string leaves the stored details untouched.
        if (jsonString.isNullOrBlank()) return
        
        try {
            val liveDataJson = JSONObject(jsonString)
            // The whole map in the shared singleton is replaced. On malformed JSON the catch below
            // keeps whatever details were stored before.
            LiveSessionStore.getInstance().liveDetails = liveDataJson.jsonObjectToMap()
        } catch (ignored: JSONException) {
        }
    }
    
    @JavascriptInterface
    open fun handleDeeplink(url: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        val baseActivity = activity
        // Posted only when some installed activity resolves the ACTION_VIEW intent, so an
        // unhandled URL is dropped silently.
        if (baseActivity != null && intent.resolveActivity(baseActivity.packageManager) != null) {
            baseActivity.runOnUiThread(androidx.browser.trusted.c(21, baseActivity, intent))
        }
    }
    
    @JavascriptInterface
    fun logout() {
        activity?.let {
            it.runOnUiThread(androidx.browser.trusted.c(22, this, it))
        }
    }
    
    @JavascriptInterface
    fun initiateGiftCardForm(giftCardString: String?, selectedCardString: String?) {
        // Both JSON strings are required, and if either is blank nothing is parsed.
        if (giftCardString.isNullOrBlank() || selectedCardString.isNullOrBlank()) return
        
        try {
            // Each string is parsed by GsonHelper into its own type. Any parse or cast failure
            // lands in the catch below, so nothing is posted and the exception is recorded.
            val selectedGiftCardOccasionData = GsonHelper.getInstance()
                .fromJson(GiftCardOccasionData::class.java, selectedCardString) as GiftCardOccasionData
            val selectedGiftCardItem = GsonHelper.getInstance()
                .fromJson(GiftCard::class.java, giftCardString) as GiftCard
            val bundle = Bundle()
            // The parsed gift card goes under BUNDLE_GC and the chosen occasion under
            // BUNDLE_SELECTED_GC.
            bundle.putParcelable("BUNDLE_GC", selectedGiftCardItem)
            bundle.putParcelable("BUNDLE_SELECTED_GC", selectedGiftCardOccasionData)
            
            activity?.let {
                it.runOnUiThread(WebBridgeRunnable(2, it, this, bundle))
            }
        } catch (e: Exception) {
            CrashlyticsLog.recordException(e)
        }
    }
    
    @JavascriptInterface
    fun sendCleverTapTracking(eventName: String?, jsonString: String?) {
        // Both the event name and the JSON must be non-blank before anything is posted.
        if (eventName.isNullOrBlank() || jsonString.isNullOrBlank()) return

        activity?.runOnUiThread(AnalyticsJsonRunnable(jsonString, eventName, 0))
    }
}
