/*
 * Handles the user personalization API response for AuthViewModel. onSuccess casts the response to
 * UserPersonalization and updates User flags (internal test, prive status, lives notification,
 * brands). It then reports prive and coupon state to Mixpanel, stores the coupon type through
 * CouponRepository and writes persona query strings for category and search pages into a
 * preferences data store. Last, it signals completion on the view model's LiveData. onError stores
 * a fallback coupon type for signed-in users and marks loading as failed. Its use of
 * LiveData.setValue means both callbacks must run on the main thread.
 */
package com.fsn.nds.app.modules.authentication.v2.viewmodel.provider

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.analytics.FirebaseEvents
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.mixpanel.MixpanelTracker
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.home.CouponPreferences
import com.fsn.nds.app.modules.home.LongPreferenceWriter
import com.fsn.nds.app.modules.home.PersonaPreferences
import com.fsn.nds.app.modules.home.WritePersonaPlpData
import com.fsn.nds.app.modules.home.WritePersonaSearchData
import com.fsn.nds.app.modules.home.userPersonaDataStore
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.RemoteConfig.HomeConfig
import com.fsn.nds.app.objects.RemoteConfig.PlpConfig
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.infrastructure.CrashlyticsLog
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.response.UserPersonalization
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import java.util.Arrays

/**
 * enableUiPersonalization lists the enabled feature keys, and a section below runs only when its
 * key is present; the two configs may be null.
 */
class UserDataCallback(
    private val viewModel: AuthViewModel,
    private val enableUiPersonalization: ArrayList<String?>,
    application: Application,
    private val plpConfig: PlpConfig?,
    private val homeConfig: HomeConfig?,
) : ApiCallback<Any?>() {
    private val context: Context

    init {
        this.context = application
    }

    override fun onSuccess(response: Any?) {
        // The response must be a UserPersonalization; any other type fails this cast.
        val response = response as UserPersonalization
        // A count of exactly 1 marks the user; a missing block or any other count clears the flag.
        if (enableUiPersonalization.contains("internal_test")) {
            if (response.internalTest != null && response.internalTest!!
                    .count == 1
            ) {
                User.getInstance(context).setIsNykaaUser(
                    context, true
                )
                FirebaseEvents.setNykaaUser(true, false)
                // Asks the remote config manager to emit an update after the flag changes.
                RemoteConfigManager.emitUpdate(0L)
            } else {
                User.getInstance(context).setIsNykaaUser(
                    context, false
                )
            }
        }
        // If the feature is off or the flag is missing, prive status is reset to null, so a value
        // from an earlier response does not stay behind.
        if (enableUiPersonalization.contains("nfPrive") &&
            response.nfPrive != null && response.nfPrive!!.priveFlag != null
        ) {
            User.getInstance(context)
                .setPriveStatus(
                    context,
                    response.nfPrive!!.priveFlag
                )
        } else {
            User.getInstance(context)
                .setPriveStatus(context, null)
        }
        // Read back after the set above, so analytics get the status just stored, or the cleared
        // one.
        val priveMembershipTypeString =
            User.getInstance(context).priveStatus.getStatusAsString()
        val personalPriveOpts = JSONObject()
        personalPriveOpts.put("prive_membership_type", priveMembershipTypeString)

        // The same value is sent both as a user property and as a super property for later events.
        MixpanelEvents.sendUserProperties(personalPriveOpts)
        MixpanelTracker.registerSuperProperties(personalPriveOpts)

        // Only overwritten when the response has a value; otherwise the stored setting is kept.
        if (response.explore != null && response.explore!!.livesNotification != null) {
            User.getInstance(context)
                .setIsLivesNotification(context, response.explore!!.livesNotification!!)
        }

        if (enableUiPersonalization.contains("userBrands") &&
            response.userBrands != null && !TextUtils.isEmpty(
                response.userBrands!!.brand
            )
        ) {
            // With My Brands logging on, a brand string containing "[" is logged to Crashlytics
            // and not saved as brands.
            if (plpConfig != null && plpConfig.getMyBrandsConfig() != null && plpConfig.getMyBrandsConfig().isEnabled() &&
                plpConfig.getMyBrandsConfig().isEnableLog() && response.userBrands!!
                    .brand!!.contains("[")
            ) {
                CrashlyticsLog.setCustomKey(
                    "data",
                    "" + response.userBrands!!.brand
                )
                CrashlyticsLog.getCrashlytics()?.log("UserBrandData")
            } else {
                // Trailing empty parts are dropped: "a,b," becomes [a, b], and "," becomes an
                // empty array, which the check below skips.
                val stringArray = response.userBrands!!.brand!!.split(",".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                if (!stringArray.isNullOrEmpty()) {
                    User.getInstance(context).setUserBrands(context, Arrays.asList(*stringArray))
                }
            }
        }
        // ioc_state is the coupon type cached before this response and ioc_state_new the one it
        // gives; with no coupon strip the new value stays 0.
        var ioc_state_new = 0
        val ioc_state: Int
        val couponRepository =
            CouponPreferences.CouponRepository(viewModel.getApplication<Application>())
        val couponStrip = response.couponStrip
        if (couponStrip != null) {
            // Mapping 4 clears the coupon and records the transition as 0 to 4 without saving a
            // type.
            if (couponStrip.couponMapping.toInt() == 4) {
                couponRepository.resetCoupon()
                ioc_state = 0
                ioc_state_new = 4
            } else {
                ioc_state_new = couponStrip.couponMapping.toInt()

                ioc_state = CouponPreferences.CouponCache.getCachedCouponType()
                couponRepository.saveCouponType(couponStrip.couponMapping.toInt(), ioc_state)
            }

            val ioc_user_type = couponStrip.couponMapping.toInt()
            val map = JSONObject()
            map.put("ioc_user_type_super", ioc_user_type)
            MixpanelTracker.registerSuperProperties(map)
        } else {
            // Without a coupon strip, type 0 is saved along with the cached previous type.
            ioc_state = CouponPreferences.CouponCache.getCachedCouponType()
            couponRepository.saveCouponType(0, ioc_state)
        }
        // The gamify event fires when the new type is 4 or when the repository's stored type
        // equals it (for example, mapping 2 with a stored 2). runBlocking blocks the calling
        // thread for each of the two reads.
        if (ioc_state_new == 4 ||
            (runBlocking(Dispatchers.Default) { couponRepository.getCouponType() } != null &&
                runBlocking(Dispatchers.Default) { couponRepository.getCouponType() } == ioc_state_new)
        ) {
            viewModel.gamifyCouponLiveData.setValue(Event(true))
        }

        // An ioc_state event is sent only when the type changed.
        if (ioc_state != ioc_state_new) {
            val ioc_user_type_new = ioc_state_new
            val ioc_user_type: Int
            // A cached -1 is reported as -2; for example, cached -1 with new 3 sends ioc_user_type
            // -2 and ioc_user_type_new 3.
            if (ioc_state == -1) {
                ioc_user_type = -2
            } else {
                ioc_user_type = ioc_state
            }
            val map = JSONObject()
            map.put("ioc_user_type", ioc_user_type)
            map.put("ioc_user_type_new", ioc_user_type_new)

            val applicationContext = NDSApplication.getAppContext()
            // The customer id is added, and Mixpanel identified, only when an application context
            // is available.
            if (applicationContext != null) {
                val user = User.getInstance(applicationContext)
                val userId: String = user.getUserId()
                MixpanelTracker.identify(userId)
                map.put("nykaa_customer_id", User.getInstance(applicationContext).getUserId())
            }

            MixpanelEvents.sendEvent("ioc_state", map)
        }


        // Once remainingTime has passed, the reset time is set to -1 in the background.
        if ((viewModel.remainingTime - System.currentTimeMillis())
            <= 0
        ) {
            // This scope has no tie to any lifecycle, so the write finishes even if the screen
            // goes away.
            CoroutineScope(Dispatchers.Default).launch {
                couponRepository.setResetTime(-1L)
            }
        }
        val userPersonaCSV = response.userPersonaCsv
        val context = context
        if (context != null) {
            val homeConfig = homeConfig
            val personaPreferencesHolder = PersonaPreferences.PersonaPreferencesHolder(context)
            val currentTimeMillis = System.currentTimeMillis()
            // The timestamp is written on every success, whether or not persona data came back.
            CoroutineScope(Dispatchers.Default).launch {
                context.userPersonaDataStore.edit { LongPreferenceWriter(currentTimeMillis)(it) }
            }
            if (!userPersonaCSV.isNullOrEmpty() && homeConfig != null && homeConfig.getUserPersona() != null) {
                val personaConfigMap = homeConfig.getUserPersona()
                val plpParamsBuilder = StringBuilder()
                val searchParamsBuilder = StringBuilder()

                for (key in userPersonaCSV.keys) {
                    val value = userPersonaCSV[key]
                    // Keys missing from the persona config are skipped; a key mapped to a null
                    // config goes into both query strings.
                    if (value == null || !personaConfigMap.containsKey(key)) continue
                    val personaConfig = personaConfigMap[key]

                    if (personaConfig == null) { // no config, use as is
                        AuthViewModel.appendQueryParam(key, value, plpParamsBuilder)
                        AuthViewModel.appendQueryParam(key, value, searchParamsBuilder)
                        continue
                    }

                    // A config flagged only for category pages adds the pair to the PLP string
                    // alone, and one flagged for both pages adds it to both.
                    if (personaConfig.isCategoryPage()) AuthViewModel.appendQueryParam(
                        key,
                        value,
                        plpParamsBuilder
                    )
                    if (personaConfig.isSearchPage()) AuthViewModel.appendQueryParam(
                        key,
                        value,
                        searchParamsBuilder
                    )
                }

                val plpParams = plpParamsBuilder.toString()
                // The two strings are written in separate coroutines, with no fixed order between
                // them.
                CoroutineScope(Dispatchers.Default).launch {
                    WritePersonaPlpData(personaPreferencesHolder, plpParams).run()
                }
                val searchParams = searchParamsBuilder.toString()
                CoroutineScope(Dispatchers.Default).launch {
                    WritePersonaSearchData(personaPreferencesHolder, searchParams).run()
                }
            } else {
                // Without persona data or config, the whole persona data store is cleared, in a
                // coroutine separate from the timestamp write above.
                CoroutineScope(Dispatchers.Default).launch(Dispatchers.Default) {
                    context.userPersonaDataStore.edit { it.clear() }
                }
            }
        }

        // Signalled after the synchronous updates above; the launched coroutines may still be
        // running.
        viewModel.upsState.value = Event(LoadingState.LOADING_COMPLETE)
        viewModel.couponLiveData.value = Event(true)
        viewModel.upsRefreshState.value = Event(true)
    }

    override fun onError(apiError: ApiError?) {
        // Guest users store nothing; a signed-in new user gets type 0 and any other signed-in user
        // gets 4.
        if (!User.getInstance(viewModel.getApplication<Application>()).isGuestUser()) {
            val ioc_user_type: Int
            if (User.getInstance(viewModel.getApplication<Application>()).isNewUser()) {
                ioc_user_type = 0
            } else {
                ioc_user_type = 4
            }

            val couponRepository =
                CouponPreferences.CouponRepository(viewModel.getApplication<Application>())
            val ioc_state = CouponPreferences.CouponCache.getCachedCouponType()
            couponRepository.saveCouponType(ioc_user_type, ioc_state)
        }
        // couponLiveData receives false here, whereas onSuccess sends true; upsRefreshState is not
        // signalled on error.
        viewModel.upsState.value = Event(LoadingState.LOADING_FAILED)
        viewModel.couponLiveData.value = Event(false)
    }
}
