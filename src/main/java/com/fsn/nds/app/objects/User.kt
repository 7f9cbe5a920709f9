/*
 * Holds the signed-in shopper's profile, tokens and app flags in one object that serves as a
 * process-wide singleton and is saved as JSON text in the "COM.FSN.NDSUSER" shared preferences.
 * Callers get it through getInstance and change it through setters, most of which end in
 * updateInstance; that method serializes the whole object and then reloads mInstance through
 * AppPreferences.getUser. Derived answers such as display names, tokens, verification eligibility
 * and newsletter prompts are computed from the stored fields when asked. A smaller set of fields
 * travels through Parcel, written and read in one fixed order. logOut clears per-user state across
 * analytics, notifications, preferences and web storage, then drops the singleton.
 */
package com.fsn.nds.app.objects

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.clevertap.android.sdk.CleverTapAPI
import com.fsn.nds.R
import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.UserMetaDataStore
import com.fsn.nds.app.analytics.AppsFlyerTracker
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.FirebaseEvents
import com.fsn.nds.app.analytics.mixpanel.ClearPropertiesJob
import com.fsn.nds.app.analytics.mixpanel.MixpanelManager
import com.fsn.nds.app.analytics.mixpanel.MixpanelTracker
import com.fsn.nds.app.analytics.pages.LoginLocationStore
import com.fsn.nds.app.events.UserEvent
import com.fsn.nds.app.modules.authentication.v2.model.VerificationType
import com.fsn.nds.app.modules.pdp.edd.viewmodel.ClearAppDataJob
import com.fsn.nds.app.modules.pdp.edd.viewmodel.EddViewModelMarker
import com.fsn.nds.app.modules.search.SearchHistoryManager
import com.fsn.nds.app.objects.RemoteConfig.AppConfig
import com.fsn.nds.app.objects.local.room.notifications.NotificationRepository
import com.fsn.nds.app.utils.AppPreferences
import com.fsn.nds.infrastructure.CrashlyticsLog
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.api.GsonHelper
import com.fsn.nds.infrastructure.api.provider.retrofit.ApiScope
import com.fsn.nds.infrastructure.api.response.AppConfigResponse
import com.fsn.nds.infrastructure.api.response.CustomerGluCampaignResponse
import com.fsn.nds.infrastructure.api.response.ServiceabilityResponse
import com.fsn.nds.infrastructure.api.sse.AppSSEClient
import com.fsn.nds.infrastructure.utils.AppFlags
import com.fsn.nds.infrastructure.utils.webview.WebStorageCleaner
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.evleno.explore.ExploreCallbacks
import com.evleno.explore.infrastructure.events.provider.RxEventBus
import com.evleno.explore.viewmodel.event.ResetEvent
import java.security.MessageDigest
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

open class User : Parcelable {
    /**
     * Holds NOT_SET, NYKAA or OTHER from the companion; it starts at NOT_SET, which isUnknownUser
     * and makeUpsCall test for.
     */
    @UserType
    private var isNykaaUser = 0
    /**
     * Parsed form of pinCodeString; setPinCodeResponse writes both, and isPinCodeAvailable
     * re-parses the string into this field.
     */
    @get:JvmName("pinCodeResponse") var pinCodeResponse: ServiceabilityResponse? = null
        private set
    /**
     * JSON text of the serviceability response; an empty string means no pin code is set, and this
     * text, not the parsed object, is what goes into a Parcel.
     */
    private var pinCodeString: String? = null

    @SerializedName("wishlist_updated_at")
    @Expose
    @get:JvmName("wishlistUpdatedAt") var wishlistUpdatedAt: Long = 0
        private set
    /**
     * Epoch milliseconds after which shouldFetchNotificationMetaData returns true; the initial 0
     * means a fetch is due at once.
     */
    private var notifPrefNextFetchTimeStamp: Long = 0
    private var hasSeenExploreTabLocationHint = false

    /**
     * Set by setCustomerGluToken to a value already prefixed with "Bearer ", and returned
     * unchanged by getCustomerGluToken and getTokenById("customerGlu").
     */
    @JvmField
    var authToken: String? = ""

    @JvmField
    var priveStatus = PriveStatus.NEW

    @SerializedName("encrypted_customer_id")
    @Expose
    private var encryptedCustomerId: String? = ""
    /**
     * Cache for the SHA-256 hex digest built by getEncryptedEmail; null means it has not been
     * computed for the current email.
     */
    private var hashedEmail: String? = null

    private var loggedInMethod: LoggedInMethod? = null
    @get:JvmName("userStatus") var userStatus: UserLoginStatus? = null
        private set

    @SerializedName("email")
    @Expose
    @get:JvmName("email") var email: String? = null
        /**
         * Every assignment to email clears the cached digest, so getEncryptedEmail hashes the new
         * address on its next call.
         */
        private set(value) {
            field = value
            hashedEmail = null
        }

    @SerializedName("firstname")
    @Expose
    @get:JvmName("firstName") var firstName: String? = null
        private set

    @SerializedName("lastname")
    @Expose
    @get:JvmName("lastName") var lastName: String? = null
        private set

    @SerializedName("gender")
    @get:JvmName("gender") var gender: String? = null
        private set

    @SerializedName("dob")
    @get:JvmName("dob") var dob: String? = null
        private set

    @SerializedName("image_url")
    private var imageUrl: String? = null

    @SerializedName("live_notification")
    private var isLiveNotification: String? = null

    @SerializedName("wishlist_count")
    @Expose
    @get:JvmName("wishlistItemCount") var wishlistItemCount = 0
        private set

    @SerializedName("hideEmail")
    @Expose
    private var hideEmail = false

    @SerializedName("isFirstPurchaseOfferAppilcable")
    @Expose
    private var isFirstPurchaseOfferAppilcable = false

    @SerializedName("allowMergeAccount")
    @Expose
    private var allowMergeAccount = false

    @SerializedName("allowLinkAccount")
    @Expose
    private var allowLinkAccount = false

    @SerializedName("mergeToken")
    @get:JvmName("mergeToken") var mergeToken: String? = null
        private set

    @SerializedName("userId")
    @Expose
    private var userId: Int? = null

    @SerializedName("fullName")
    @Expose
    private var fullName: String? = null

    @SerializedName("acessToken")
    @Expose
    @get:JvmName("acessToken") var acessToken: String? = null
        private set

    /**
     * Gson reads the count from either "CartCount" or "cartCount" and writes it back under
     * "CartCount".
     */
    @SerializedName(value = "CartCount", alternate = ["cartCount"])
    @Expose
    @get:JvmName("cartQuantity") var cartQuantity = 0
        private set

    @SerializedName("mobile")
    @Expose
    @get:JvmName("mobileNumber") var mobileNumber: String? = null
        private set

    private var baseLocation: String? = null

    @SerializedName("newUser")
    private var isNewUser = 0
    private var uuid: String? = null
    /**
     * While true, and only when UserMetaDataStore.isIndia() holds, setCartQuantity,
     * setWishlistItemCount and logOut push profile changes to CleverTap.
     */
    @get:JvmName("cleverTapProfileCreated") var isCleverTapProfileCreated = false
        private set
    private var shouldShowFirstPurchaseOfferPopup = true
    /**
     * Holds a copy made by setUserBrands, not the caller's list.
     */
    private var userBrands: MutableList<String?>? = null

    private var isUserDefaultCountryCurrencySet = false

    private var isCleverTapNotificationChannelCreated = false

    private var notificationSettingState = false

    private var isNotificationPreferenceSet = false

    @SerializedName("shouldAskForNewsletterOption")
    @Expose
    private var shouldAskForNewsletterOption: Int? = null

    @SerializedName("hasOptedForNewsletter")
    @Expose
    private var hasOptedForNewsletter: Int? = null


    @SerializedName("name")
    @get:JvmName("name") var name: String? = null
        private set

    /**
     * A fresh user starts logged out, with status LoginPending and method Pending, the same pair
     * setLoggedInMethod gives for Pending.
     */
    constructor() {
        userStatus = UserLoginStatus.LoginPending
        loggedInMethod = LoggedInMethod.Pending
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; the leading byte says whether a
     * userId int follows. Fields missing from the parcel keep their defaults, so userStatus and
     * loggedInMethod stay null here.
     */
    constructor(`in`: Parcel) {
        if (`in`.readByte().toInt() == 0) {
            userId = null
        } else {
            userId = `in`.readInt()
        }
        email = `in`.readString()
        fullName = `in`.readString()
        acessToken = `in`.readString()
        cartQuantity = `in`.readInt()
        pinCodeString = `in`.readString()
        mobileNumber = `in`.readString()
        baseLocation = `in`.readString()
        isNewUser = `in`.readInt()
        encryptedCustomerId = `in`.readString()
        name = `in`.readString()
    }

    annotation class UserType

    /**
     * An empty string makes isPinCodeAvailable return false from now on, and the change is saved
     * at once.
     */
    fun clearPinCode(context: Context?) {
        pinCodeString = ""
        updateInstance(context)
    }

    /**
     * Formats the access token into the bearer_token string resource; the context must be non-null
     * because of the !!.
     */
    fun getBearerToken(context: Context?): String {
        return context!!.getString(R.string.bearer_token, acessToken)
    }

    /**
     * Returns "" instead of the address while hideEmail is set, and every identifier built from
     * getEmail follows that rule.
     */
    fun getEmail(): String? {
        if (hideEmail()) {
            return ""
        }
        return email
    }

    /**
     * Hashes the UTF-8 bytes of the email with SHA-256 and writes each byte as two lowercase hex
     * digits, giving 64 characters. The result is cached in hashedEmail until email changes; a
     * hidden or empty email returns "" without touching the cache.
     */
    fun getEncryptedEmail(): String? {
        if (hideEmail() || TextUtils.isEmpty(email)) {
            return ""
        }

        if (hashedEmail == null) {
            var encoded = email
            if (encoded != null) {
                try {
                    val digest =
                        MessageDigest.getInstance("SHA-256")
                    val hash = digest.digest(encoded.toByteArray(Charsets.UTF_8))
                    encoded = hash.joinToString("") { "%02x".format(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            hashedEmail = encoded
        }
        return hashedEmail
    }

    /**
     * Collapses a name whose two space-separated words match ignoring case, so "Asha asha" returns
     * "Asha". A single word, three or more words, or a double space ("Asha  Asha" splits into
     * three parts) return fullName unchanged, and null returns "".
     */
    fun getFullName(): String? {
        if (fullName == null) return ""
        // trailing empty parts are dropped, as String.split does in Java
        val arr = fullName!!.split(" ").dropLastWhile { it.isEmpty() }
        if (arr.size == 2 && arr[0].equals(arr[1], ignoreCase = true)) return arr[0]
        return fullName
    }

    @get:JvmName("identifierForLogs") val identifierForLogs: String get() = getIdentifierForLogs()

    fun getIdentifierForLogs(): String {
        return if (!TextUtils.isEmpty(getEmail())) {
            getEmail()!!
        } else if (!TextUtils.isEmpty(getMobileNumber())) {
            "${getMobileNumber()}@storefront.example"
        } else {
            ""
        }
    }

    /**
     * Builds and caches name from firstName and lastName when name is empty; lastName is used only
     * after a firstName. First "Asha" and last "Rao" give "Asha Rao", while only a last name gives
     * "", which is stored and rebuilt on the next call because it is still empty.
     */
    fun getName(): String? {
        if (TextUtils.isEmpty(name)) {
            val names = ArrayList<String?>()
            if (!TextUtils.isEmpty(firstName)) {
                names.add(firstName)
                if (!TextUtils.isEmpty(lastName)) {
                    names.add(lastName)
                }
            }
            name = TextUtils.join(" ", names)
        }
        return name
    }

    /**
     * Returns 1 when the OTP check applies and no mobile number is stored, 2 when it applies and a
     * merge is allowed, and 3 otherwise. The check applies only when remote config has OTP
     * verification on, the user is LoggedIn and the base location is empty or "IN" in any case.
     */
    @VerificationType
    fun getPendingVerificationIdentifier(): Int {
        val appConfig: AppConfig? =
            RemoteConfigManager.fetchObject(
                AppConfig::class.java,
                "appConfig"
            ) as AppConfig?
        if (appConfig != null && appConfig.isOtpVerificationEnabled() && isRegisteredUser && (TextUtils.isEmpty(getBaseLocation()) || "IN".equals(
                getBaseLocation(),
                ignoreCase = true
            ))
        ) {
            // The mobile check comes first, so a user with no number who also has
            // allowMergeAccount set still gets 1.
            if (TextUtils.isEmpty(getMobileNumber())) return 1
            else if (allowMergeAccount) return 2
        }
        return 3
    }

    /**
     * Joins the scheme and token with a space, e.g. "Bearer abc"; only a null token gives "",
     * while an empty token gives the scheme followed by a space.
     */
    fun getToken(schemeName: String): String {
        return if (acessToken == null) "" else "$schemeName $acessToken"
    }

    /**
     * Only the "customerGlu" scope has a token here; every other header id yields "".
     */
    fun getTokenById(@ApiScope headerId: String): String? {
        when (headerId) {
            "customerGlu" -> return getCustomerGluToken()
            else -> return ""
        }
    }

    /**
     * Uses the same conditions as getPendingVerificationIdentifier plus an empty mobile number, so
     * it is true exactly when that method would return 1.
     */
    fun isEligibleForMobileVerification(): Boolean {
        val appConfig: AppConfig? =
            RemoteConfigManager.fetchObject(
                AppConfig::class.java,
                "appConfig"
            ) as AppConfig?
        return ((appConfig != null && appConfig.isOtpVerificationEnabled())
                && isRegisteredUser
                && (TextUtils.isEmpty(getBaseLocation()) || "IN".equals(getBaseLocation(), ignoreCase = true))
                && TextUtils.isEmpty(getMobileNumber()))
    }

    /**
     * Reading this property has a side effect: whenever pinCodeString is non-empty it parses the
     * JSON again and replaces pinCodeResponse with the result.
     */
    val isPinCodeAvailable: Boolean
        get() {
            if (!TextUtils.isEmpty(this.pinCodeString)) {
                this.pinCodeResponse = GsonHelper.getInstance()
                    .fromJson(ServiceabilityResponse::class.java, pinCodeString) as ServiceabilityResponse?
                return true
            }
            return false
        }

    /**
     * A regular logout, so the logout analytics events are sent.
     */
    fun logOut(context: Context) {
        logOut(context, false)
    }

    /**
     * Works in a fixed order. It first clears CleverTap and Crashlytics identity, stored
     * notifications and the per-user preference files, then sends the logout events and resets
     * Mixpanel state and feature flags. Next it clears the singleton and the user file, and
     * finally the SSE connection and WebView storage. The object it is called on keeps its fields;
     * only mInstance and storage are reset, so later reads should go through getInstance.
     */
    fun logOut(context: Context, isForceLogout: Boolean) {
        //all the user sharedPrefs clearing if user perform logout
        if (UserMetaDataStore.isIndia()) {
            val user = getInstance(context)
            // Reads the profile flag and status from the singleton rather than from this object; a
            // profile exists only after setCleverTapProfileCreated.
            if (user!!.isCleverTapProfileCreated) {
                val profileMap = HashMap<String, Any?>()
                // For a guest or pending user the map stays empty and an empty profile update is
                // pushed.
                if (user.userStatus == UserLoginStatus.LoggedIn) {
                    profileMap["is_loggedIn"] = false
                }

                val clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(context)
                clevertapDefaultInstance!!.pushProfile(profileMap)
            }
        }
        val crashlytics = CrashlyticsLog.getCrashlytics()
        if (crashlytics != null) {
            crashlytics.setUserId("")
        }
        // Only users flagged NYKAA have the Firebase property reset.
        if (isNykaaUser()) {
            FirebaseEvents.setNykaaUser(false, true)
        }
        NotificationRepository(context).delete()
        val optInNudgeDialogFragmentPrefs =
            context.getSharedPreferences(
                "COM.FSN.NDSOPT_IN_NUDGE",
                Context.MODE_PRIVATE
            )
        optInNudgeDialogFragmentPrefs.edit().clear().apply()
        val otpVerificationDialogPrefs =
            context.getSharedPreferences("COM.FSN.NDSMOBILE_VERIFICATION", Context.MODE_PRIVATE)
        otpVerificationDialogPrefs.edit().clear().apply()
        SearchHistoryManager.clearHistory(context)
        val notificationDotShowedAtPref =
            context.getSharedPreferences(
                "COM.FSN.NDSNOTIFICATION_INDICATOR",
                Context.MODE_PRIVATE
            )
        notificationDotShowedAtPref.edit().clear().apply()
        val appContext = NDSApplication.getAppContext()

        // A forced logout skips the three logout events; when they are sent, it happens before the
        // stored user is cleared.
        if (appContext != null && !isForceLogout) {
            //This is for Appsflyer
            val afMap = HashMap<String?, Any?>()
            AppsFlyerTracker.addUserParams(appContext, afMap)
            AppsFlyerTracker.logEvent2(appContext, "logout", afMap)

            //This is for CleverTap
            val clevertapMap = HashMap<String?, Any?>()
            CleverTapEvents.addCommonProperties(appContext, "", clevertapMap)
            CleverTapEvents.pushEvent(appContext, "Logout", clevertapMap)

            val params = Bundle()
            FirebaseEvents.addUserParams(appContext, params)
            FirebaseEvents.logEvent(params, "logout")
        }
        LoginLocationStore.lastLocation = null
        // reset the Mixpanel state kept for the logged-out user
        val mixpanel = MixpanelTracker.mixpanel
        if (mixpanel != null) {
            mixpanel.reset()
        }
        val expiryStore = MixpanelManager.eventHelper
        if (expiryStore != null) {
            // Runs on the IO dispatcher in a new scope that logOut does not wait for.
            CoroutineScope(Dispatchers.IO).launch { ClearPropertiesJob(expiryStore).clearProperties() }
        }
        CustomerGluCampaignData.setCustomerGluCampaignResponse(CustomerGluCampaignResponse())
        val productReviewSharedPreferences = context.getSharedPreferences(
            "COM.FSN.NDSPRODUCT_REVIEW",
            Context.MODE_PRIVATE
        )
        productReviewSharedPreferences.edit().clear().apply()

        val followBrandPreferences =
            AppPreferences.getFollowEntityPreferences(context, "brand")
        followBrandPreferences.edit().clear().apply()

        val categorySelectionPrefs =
            context.getSharedPreferences(
                "COM.FSN.NDSCATEGORY_SELECTION",
                Context.MODE_PRIVATE
            )
        val categorySelectionEditor = categorySelectionPrefs.edit()
        categorySelectionEditor.clear()
        categorySelectionEditor.apply()

        val defaultStoreSharedPreference =
            context.getSharedPreferences(
                "COM.FSN.NDSDEFAULT_STORE",
                Context.MODE_PRIVATE
            )
        val defaultStoreSharedPreferenceEditor = defaultStoreSharedPreference.edit()
        defaultStoreSharedPreferenceEditor.clear()
        defaultStoreSharedPreferenceEditor.apply()

        val loginNudgeSharedPreference =
            context.getSharedPreferences("COM.FSN.NDSLOGIN_NUDGE", Context.MODE_PRIVATE)
        val eddLoginNudgeSharedPreferenceEditor = loginNudgeSharedPreference.edit()
        eddLoginNudgeSharedPreferenceEditor.clear()
        eddLoginNudgeSharedPreferenceEditor.apply()

        val eddViewModelMarker =
            EddViewModelMarker()
        val applicationContext = context.applicationContext
        // The job gets the application context, so it does not hold the caller's activity once
        // logOut returns; it runs on GlobalScope and is not awaited.
        GlobalScope.launch(block = ClearAppDataJob(applicationContext, null))
        AppFlags.brandFeedbackFlag = false
        AppFlags.productFeedbackFlag = false
        AppFlags.storeSelectionCompleted = false
        // These static flags live outside preferences and are reset by hand here; isFirstOpen goes
        // back to true.
        AppFlags.isFirstOpen = true

        // Dropped before the user file is cleared, so the next getInstance loads from storage
        // instead of returning the old object.
        mInstance = null
        val sharedPreferences =
            context.getSharedPreferences("COM.FSN.NDSUSER", Context.MODE_PRIVATE)
        // commit writes synchronously, unlike the apply calls around it, so the user file is
        // already empty on disk when logOut continues.
        sharedPreferences.edit().clear().commit()
        val cartSharedPreferences =
            context.getSharedPreferences("COM.FSN.NDSCART_QUICK_VIEW", Context.MODE_PRIVATE)
        val cartSharedPreferencesEditor = cartSharedPreferences.edit()
        cartSharedPreferencesEditor.clear()
        cartSharedPreferencesEditor.apply()
        BestBuyDataStoreBridge(context).clearBestBuyDataStore()
        ExploreCallbacks.getInstance()
        RxEventBus().send(ResetEvent())
        AppSSEClient.disconnect("logout")

        // Cookies, WebView cache and web storage are cleared last.
        val webCacheOperations =
            WebStorageCleaner.getInstance(context).storageOperations
        webCacheOperations.clearCookies()
        webCacheOperations.clearWebViewCache()
        webCacheOperations.clearStorage()
    }

    /**
     * Marks the popup as shown and saves it; shouldShowFirstPurchaseOfferPopup then stays false
     * even while the offer applies.
     */
    fun markFirstPurchaseOfferAsShown(context: Context?) {
        shouldShowFirstPurchaseOfferPopup = false
        updateInstance(context)
    }

    /**
     * Saves the count first, because the CleverTap branch reads the refreshed singleton rather
     * than this object. Only a LoggedIn user's push carries cart_count; otherwise an empty map is
     * pushed. The profile flag is then set again, which saves once more and refreshes the Firebase
     * clevertap_id property.
     */
    fun setCartQuantity(context: Context, cartQuantity: Int) {
        this.cartQuantity = cartQuantity
        updateInstance(context)
        if (UserMetaDataStore.isIndia()) {
            val user = getInstance(context)
            if (user!!.isCleverTapProfileCreated) {
                val profileMap = HashMap<String, Any?>()
                if (user.userStatus == UserLoginStatus.LoggedIn) {
                    profileMap["cart_count"] = user.cartQuantity
                }
                val clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(context)
                clevertapDefaultInstance!!.pushProfile(profileMap)
                val user1 = getInstance(context)
                user1!!.setCleverTapProfileCreated(context)
            }
        }
    }

    fun setCleverTapNotificationChannelCreated(context: Context?) {
        this.isCleverTapNotificationChannelCreated = true
        updateInstance(context)
    }

    /**
     * After saving the flag, copies CleverTap's attribution id into the Firebase user property
     * clevertap_id when a default CleverTap instance exists.
     */
    fun setCleverTapProfileCreated(context: Context?) {
        this.isCleverTapProfileCreated = true
        updateInstance(context)
        if (CleverTapAPI.getDefaultInstance(context) != null)
        FirebaseEvents.setUserProperty("clevertap_id",
                CleverTapAPI.getDefaultInstance(context)?.cleverTapAttributionIdentifier)
    }

    /**
     * Stores the token in header form so getTokenById can hand it straight to a request.
     */
    fun setCustomerGluToken(token: String?, context: Context?) {
        this.authToken = "Bearer $token"
        updateInstance(context)
    }

    fun setHasOptedForNewsletter(context: Context?, hasOptedForNewsletter: Int?) {
        this.hasOptedForNewsletter = hasOptedForNewsletter
        updateInstance(context)
    }

    /**
     * Saves the token and status in one write; setLoggedInMethod never produces Merging, while
     * this method and setUserStatus accept any status.
     */
    fun setIsInMerging(context: Context?, mergeToken: String?, status: UserLoginStatus?) {
        this.mergeToken = mergeToken
        this.userStatus = status
        updateInstance(context)
    }

    fun setIsLivesNotification(context: Context?, notificationStatus: String) {
        this.isLiveNotification = notificationStatus
        updateInstance(context)
    }

    /**
     * true maps to NYKAA and false to OTHER; nothing here returns the field to NOT_SET.
     */
    fun setIsNykaaUser(context: Context, isNykaaUser: Boolean) {
        this.isNykaaUser = if (isNykaaUser) NYKAA else OTHER
        updateInstance(context)
    }

    /**
     * Derives userStatus from the method: Google, Facebook and NDS give LoggedIn, Guest gives
     * LoggedInAsGuest, and Pending or null give LoginPending. Method and status are saved
     * together.
     */
    fun setLoggedInMethod(context: Context?, loggedInMethod: LoggedInMethod?) {
        this.loggedInMethod = loggedInMethod
        if (loggedInMethod == LoggedInMethod.Google || loggedInMethod == LoggedInMethod.Facebook || loggedInMethod == LoggedInMethod.NDS) {
            userStatus = UserLoginStatus.LoggedIn
        } else if (loggedInMethod == LoggedInMethod.Guest) {
            userStatus = UserLoginStatus.LoggedInAsGuest
        } else {
            userStatus = UserLoginStatus.LoginPending
        }
        updateInstance(context)
    }

    /**
     * Sets the next fetch time to now plus daysOffset calendar days; with 7 the fetch becomes due
     * a week from now, and with 0 it is due on any check after this millisecond.
     */
    fun setNotifPrefMetaDataFetchInterval(context: Context?, daysOffset: Int) {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, daysOffset)
        notifPrefNextFetchTimeStamp = calendar.timeInMillis
        updateInstance(context)
    }

    fun setNotificationSettingsState(context: Context?, notificationState: Boolean) {
        notificationSettingState = notificationState
        updateInstance(context)
    }

    /**
     * Sets both fields and lets setNotifPrefMetaDataFetchInterval save, so all three changes land
     * in one write.
     */
    fun setNotificationStateAndNextFetchInterval(
        context: Context?,
        notificationState: Boolean,
        daysOffset: Int
    ) {
        notificationSettingState = notificationState
        isNotificationPreferenceSet = true
        setNotifPrefMetaDataFetchInterval(context, daysOffset)
    }

    /**
     * Keeps pinCodeString in step with the object: null stores "", anything else stores the JSON
     * from GsonHelper.
     */
    fun setPinCodeResponse(context: Context?, pinCodeResponse: ServiceabilityResponse?) {
        this.pinCodeResponse = pinCodeResponse
        pinCodeString = if (pinCodeResponse == null) "" else GsonHelper.getInstance()
            .toJson(pinCodeResponse)
        updateInstance(context)
    }

    /**
     * getStatus matches case-sensitively, so "Gold" or any unknown value becomes NEW.
     */
    fun setPriveStatus(context: Context?, priveStatusAsString: String?) {
        priveStatus = PriveStatus.getStatus(priveStatusAsString)
        updateInstance(context)
    }

    fun setShouldAskForNewsletterOption(context: Context?, shouldAskForNewsletterOption: Int?) {
        this.shouldAskForNewsletterOption = shouldAskForNewsletterOption
        updateInstance(context)
    }

    /**
     * Changes memory only, and the value is saved when some later updateInstance runs; the
     * overload with a context saves at once.
     */
    fun setUUID(uuid: String) {
        this.uuid = uuid
    }

    fun setUUID(context: Context?, uuid: String) {
        this.uuid = uuid
        updateInstance(context)
    }

    /**
     * Copies the list so later changes by the caller do not reach the stored brands; brands must
     * be non-null, since ArrayList's copy constructor throws on null.
     */
    fun setUserBrands(context: Context?, brands: MutableList<String?>?) {
        userBrands = ArrayList<String?>(brands)
        updateInstance(context)
    }

    fun setUserStatus(context: Context?, userStatus: UserLoginStatus?) {
        this.userStatus = userStatus
        updateInstance(context)
    }

    /**
     * Unlike most setters this one does not persist; the new count is saved only when a later
     * updateInstance runs. The profile push uses the application context. It is skipped when that
     * context is null, when CleverTapAPI.getDefaultInstance returns null, or when the user is not LoggedIn with a created
     * profile.
     */
    fun setWishlistItemCount(wishlistItemCount: Int) {
        this.wishlistItemCount = wishlistItemCount
        if (UserMetaDataStore.isIndia()) {
            val context = NDSApplication.getAppContext()
            context?.let {
                val instance = CleverTapAPI.getDefaultInstance(context)
                instance?.let {
                    val user = getInstance(context)
                    // Reads the profile flag and status from the singleton rather than from this
                    // object.
                    if (user!!.isCleverTapProfileCreated() && (user.getUserStatus() == UserLoginStatus.LoggedIn)) {
                        val profileMap = HashMap<String, Any?>()
                        profileMap["wishlist_count"] = wishlistItemCount
                        instance.pushProfile(profileMap)
                    }
                }
            }
        }
    }

    /**
     * Takes the email and access token from newState only when they are non-empty, so blank values
     * never erase stored ones. Because getEmail returns "" while hideEmail is set, a hidden email
     * in newState is ignored. A new email clears hideEmail, allowLinkAccount and
     * allowMergeAccount. newState must be non-null.
     */
    fun update(context: Context?, newState: User?) {
        if (!TextUtils.isEmpty(newState!!.getEmail())) {
            setHideEmail(false)
            setAllowLinkAccount(false)
            setAllowMergeAccount(false)
            this.email = newState.getEmail()
        }
        if (!TextUtils.isEmpty(newState.getAcessToken())) {
            this.acessToken = newState.getAcessToken()
        }
        updateInstance(context)
    }

    /**
     * Assigns all three values even when they are null, unlike the five-argument overload.
     */
    fun update(context: Context?, gender: String?, dob: String?, avatarUrl: String?) {
        this.gender = gender
        this.dob = dob
        imageUrl = avatarUrl
        updateInstance(context)
    }

    /**
     * Skips null arguments, and lastName is written only when first is also non-null, so (null,
     * "Rao") leaves both names as they were.
     */
    fun update(context: Context?, first: String?, last: String?, gender: String?, dob: String?) {
        if (first != null) {
            firstName = first
            if (last != null) {
                lastName = last
            }
        }
        if (gender != null) {
            this.gender = gender
        }
        if (dob != null) {
            this.dob = dob
        }
        updateInstance(context)
    }

    /**
     * An empty or null address changes nothing but still saves the current state.
     */
    fun updateEmail(context: Context?, newEmail: String?) {
        if (!TextUtils.isEmpty(newEmail)) {
            setHideEmail(false)
            setAllowLinkAccount(false)
            setAllowMergeAccount(false)
            this.email = newEmail
        }
        updateInstance(context)
    }

    /**
     * Copies both names even when null, saves, then posts a UserEvent carrying the reloaded
     * singleton to the default EventBus.
     */
    fun updateFirstAndLastName(context: Context?, user: User?) {
        if (user == null) return
        setFirstName(user.getFirstName())
        setLastName(user.getLastName())
        updateInstance(context)
        mInstance?.let { EventBus.getDefault().post(UserEvent(it))
        }
    }

    /**
     * Serializes the whole object with GsonHelper into the user preference file, then reloads
     * mInstance through AppPreferences.getUser. The context must be non-null, because the !! on
     * the editor throws otherwise. apply updates the in-memory preferences at once and writes to
     * disk in the background.
     */
    fun updateInstance(context: Context?) {
        val sharedPreferences =
            context?.getSharedPreferences("COM.FSN.NDSUSER", Context.MODE_PRIVATE)
        val editor = sharedPreferences?.edit()
        editor!!.putString("COM.FSN.NDSUSER_KEY", GsonHelper.getInstance().toJson(this))
        editor.apply()

        mInstance = AppPreferences.getUser(context)
    }

    fun updateMobileNumber(context: Context?, mobileNumber: String?) {
        setMobileNumber(mobileNumber)
        updateInstance(context)
    }

    /**
     * Merges the user part of an app config response. userId, email and image URL are copied only
     * when present, while mobile number, base location and the account flags are overwritten.
     * updateFirstAndLastName saves and posts its UserEvent before update writes gender, dob and
     * image, so subscribers to that event see the old values of those three. Nothing happens when
     * the response or its user is null.
     */
    fun updateUserDetails(context: Context?, appConfigResponse: AppConfigResponse?) {
        if (appConfigResponse != null && appConfigResponse.user != null) {
            if (appConfigResponse.user.userId != null) this.userId =
                appConfigResponse.user.userId
            this.baseLocation = appConfigResponse.baseLocation
            this.setMobileNumber(appConfigResponse.user.getMobileNumber())
            this.setAllowMergeAccount(appConfigResponse.user.allowMergeAccount())
            this.setAllowLinkAccount(appConfigResponse.user.allowLinkAccount())
            this.setHideEmail(appConfigResponse.user.hideEmail())
            val email = appConfigResponse.user.getEmail()
            if (email != null && email.length > 0) this.email = email
            // The count set here is saved by the updateInstance inside updateFirstAndLastName
            // below.
            this.setWishlistItemCount(appConfigResponse.user.getWishlistItemCount())
            if (!TextUtils.isEmpty(appConfigResponse.user.getImageUrl())) imageUrl =
                appConfigResponse.user.getImageUrl()
            updateUserIdHashInstance(appConfigResponse.user.getUserHashId())
            updateFirstAndLastName(context, appConfigResponse.user)
            update(
                context,
                appConfigResponse.user.getGender(),
                appConfigResponse.user.getDob(),
                appConfigResponse.user.getImageUrl()
            )
        }
    }

    /**
     * Changes memory only; the hash is saved by the next updateInstance.
     */
    fun updateUserIdHashInstance(customerId: String?) {
        this.encryptedCustomerId = customerId
    }

    fun updatedUserAccessToken(context: Context?, accessToken: String?) {
        this.acessToken = accessToken
        updateInstance(context)
    }

    fun updatedUserDefaultCountryMeta(context: Context?, areDefaultCountryMetaDataSet: Boolean) {
        this.isUserDefaultCountryCurrencySet = areDefaultCountryMetaDataSet
        updateInstance(context)
    }

    /**
     * Writes a presence byte and then the int for userId, followed by the same fields in the same
     * order the Parcel constructor reads them; reordering one side alone would shift every later
     * field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (userId == null) {
            dest.writeByte(0.toByte())
        } else {
            dest.writeByte(1.toByte())
            dest.writeInt(userId!!)
        }
        dest.writeString(email)
        dest.writeString(fullName)
        dest.writeString(acessToken)
        dest.writeInt(cartQuantity)
        dest.writeString(pinCodeString)
        dest.writeString(mobileNumber)
        dest.writeString(baseLocation)
        dest.writeInt(isNewUser)
        dest.writeString(encryptedCustomerId)
        dest.writeString(name)
    }

    fun getAcessToken(): String? {
        return acessToken
    }

    /**
     * Both null and empty read as "", which getPendingVerificationIdentifier and
     * isEligibleForMobileVerification treat like "IN".
     */
    fun getBaseLocation(): String {
        return if (TextUtils.isEmpty(this.baseLocation)) "" else baseLocation!!
    }

    fun getCartQuantity(): Int {
        return cartQuantity
    }

    fun getCustomerGluToken(): String? {
        return authToken
    }

    fun getDob(): String? {
        return dob
    }

    fun getFirstName(): String? {
        return firstName
    }

    fun getGender(): String? {
        return gender
    }

    fun getHasSeenExploreTabLocationHint(): Boolean {
        return hasSeenExploreTabLocationHint
    }

    /**
     * Uses the email when it is visible, otherwise the mobile number, which is "" when missing;
     * unlike getIdentifierForLogs, no suffix is added.
     */
    open val identifier: String?
        get() {
            return if (TextUtils.isEmpty(getEmail())) getMobileNumber() else getEmail()
        }

    fun getImageUrl(): String? {
        return imageUrl
    }

    /**
     * Only the exact string "1" counts as enabled.
     */
    open fun getIsLiveNotificationEnabled(): Boolean {
        return this.isLiveNotification != null && this.isLiveNotification == "1"
    }

    @UserType
    open fun getIsNykaaUser(): Int {
        return this.isNykaaUser
    }

    fun getLastName(): String? {
        return lastName
    }

    fun getLoggedInMethod(): LoggedInMethod? {
        return this.loggedInMethod
    }

    /**
     * Merging, LoginPending and null all map to "logged out".
     */
    fun getLoginStatusString(): String? {
        when (this.userStatus) {
            UserLoginStatus.LoggedIn -> return "logged in"
            UserLoginStatus.LoggedInAsGuest -> return "guest"
            else -> return "logged out"
        }
    }

    open fun getMergeToken(): String? {
        return mergeToken
    }

    fun getMobileNumber(): String? {
        return if (TextUtils.isEmpty(mobileNumber)) "" else mobileNumber
    }

    open fun getNotificationSettingsState(): Boolean {
        return this.notificationSettingState
    }

    open fun getPinCodeResponse(): ServiceabilityResponse? {
        return pinCodeResponse
    }

    fun getPriveStatus(): PriveStatus? {
        return this.priveStatus
    }

    open fun getUserBrands(): MutableList<String?>? {
        return userBrands
    }

    fun getUserHashId(): String? {
        return this.encryptedCustomerId
    }

    fun getUserId(): String {
        return if (userId == null) "" else userId!!.toString()
    }

    open fun getUserStatus(): UserLoginStatus? {
        return this.userStatus
    }

    fun getUuid(): String {
        return if (TextUtils.isEmpty(this.uuid)) "" else uuid!!
    }

    fun getWishlistItemCount(): Int {
        return wishlistItemCount
    }

    fun getWishlistUpdatedAt(): Long {
        return wishlistUpdatedAt
    }

    /**
     * Only the value 1 counts; null or any other number gives false.
     */
    open fun hasOptedForNewsletter(): Boolean {
        return (this.hasOptedForNewsletter != null && this.hasOptedForNewsletter == 1)
    }

    open fun hideEmail(): Boolean {
        return hideEmail
    }

    /**
     * Any status except LoginPending counts, including guest, Merging and a null status.
     */
    open val isAuthenticatedUser: Boolean
        get() = userStatus != UserLoginStatus.LoginPending

    open fun isCleverTapNotificationChannelCreated(): Boolean {
        return isCleverTapNotificationChannelCreated
    }

    open fun isCleverTapProfileCreated(): Boolean {
        return isCleverTapProfileCreated
    }

    open fun isFirstPurchaseOfferAppilcable(): Boolean {
        return isFirstPurchaseOfferAppilcable
    }

    open fun isGuestUser(): Boolean {
        return userStatus == UserLoginStatus.LoggedInAsGuest
    }

    open fun isNewUser(): Boolean {
        return isNewUser == 1
    }

    open fun isNotificationPreferenceSet(): Boolean {
        return isNotificationPreferenceSet
    }

    open fun isNykaaUser(): Boolean {
        return isNykaaUser == NYKAA
    }

    open val isRegisteredUser: Boolean
        get() = userStatus == UserLoginStatus.LoggedIn

    open fun isUnknownUser(): Boolean {
        return isNykaaUser == NOT_SET
    }

    open fun allowLinkAccount(): Boolean {
        return allowLinkAccount
    }

    open fun allowMergeAccount(): Boolean {
        return allowMergeAccount
    }

    fun areUserDefaultSet(): Boolean {
        return isUserDefaultCountryCurrencySet
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True for a non-guest user whose isNykaaUser is still NOT_SET.
     */
    fun makeUpsCall(): Boolean {
        return !isGuestUser() && isNykaaUser == NOT_SET
    }

    /**
     * These plain setters change memory only; callers such as update, updateEmail and
     * updateUserDetails save afterwards.
     */
    fun setAllowLinkAccount(allowLinkAccount: Boolean) {
        this.allowLinkAccount = allowLinkAccount
    }

    fun setAllowMergeAccount(allowMergeAccount: Boolean) {
        this.allowMergeAccount = allowMergeAccount
    }

    fun setBaseLocation(baseLocation: String?) {
        this.baseLocation = baseLocation
    }

    fun setFirstName(firstName: String?) {
        this.firstName = firstName
    }

    fun setHasSeenExploreTabLocationHint() {
        this.hasSeenExploreTabLocationHint = true
    }

    fun setHideEmail(hideEmail: Boolean) {
        this.hideEmail = hideEmail
    }

    fun setLastName(lastName: String?) {
        this.lastName = lastName
    }

    fun setMobileNumber(mobileNumber: String?) {
        this.mobileNumber = mobileNumber
    }

    fun setWishlistUpdatedAt(wishlistUpdatedAt: Long) {
        this.wishlistUpdatedAt = wishlistUpdatedAt
    }

    /**
     * True only when no newsletter answer is stored and the server asked with 1;
     * shouldAskForNewsletterOptionForAlreadyLoggedInUser instead requires both values to be null.
     */
    open fun shouldAskForNewsletterOption(): Boolean {
        return (this.hasOptedForNewsletter == null && this.shouldAskForNewsletterOption != null && this.shouldAskForNewsletterOption == 1)
    }

    fun shouldAskForNewsletterOptionForAlreadyLoggedInUser(): Boolean {
        return shouldAskForNewsletterOption == null && this.hasOptedForNewsletter == null
    }

    /**
     * The comparison is strict, so with a stored 1000 a current time of 1000 gives false and 1001
     * gives true.
     */
    fun shouldFetchNotificationMetaData(currentDateMillis: Long): Boolean {
        return currentDateMillis > notifPrefNextFetchTimeStamp
    }

    /**
     * Needs both the server's offer flag and the local flag that markFirstPurchaseOfferAsShown
     * clears.
     */
    fun shouldShowFirstPurchaseOfferPopup(): Boolean {
        return isFirstPurchaseOfferAppilcable && shouldShowFirstPurchaseOfferPopup
    }

    /**
     * Each constant carries the lowercase string that getStatus matches and getStatusAsString
     * returns.
     */
    enum class PriveStatus(private val status: String) {
        NEW("new"),
        MEMBER("member"),
        GOLD("gold"),
        PLATINUM("platinum");

        fun getStatusAsString(): String {
            return status
        }

        companion object {
            @JvmStatic
            fun getStatus(status: String?): PriveStatus {
                // null and any unmatched text fall back to NEW.
                return when (status) {
                    null -> NEW
                    "member" -> MEMBER
                    "gold" -> GOLD
                    "platinum" -> PLATINUM
                    else -> NEW
                }
            }
        }
    }

    enum class UserLoginStatus {
        LoginPending,
        LoggedIn,
        LoggedInAsGuest,
        Merging
    }

    enum class LoggedInMethod {
        NDS,
        Facebook,
        Google,
        Guest,
        Pending
    }

    /**
     * NOT_SET, NYKAA and OTHER are the values stored in isNykaaUser.
     */
    companion object {
        const val NOT_SET: Int = 0
        const val NYKAA: Int = 1
        const val OTHER: Int = 2

        /**
         * Process-wide cache shared by getInstance, updateInstance and logOut; logOut sets it to
         * null so the next getInstance reloads it.
         */
        private var mInstance: User? = null

        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            override fun createFromParcel(`in`: Parcel): User {
                return User(`in`)
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls<User?>(size)
            }
        }

        /**
         * Loads the stored user lazily, on the first call and again after logOut clears mInstance.
         * AppPreferences.getUser gives a fresh User when none is stored.
         */
        @JvmStatic
        fun getInstance(context: Context?): User {
            if (mInstance == null) {
                mInstance = AppPreferences.getUser(context)
            }
            return mInstance!!
        }
    }
}
