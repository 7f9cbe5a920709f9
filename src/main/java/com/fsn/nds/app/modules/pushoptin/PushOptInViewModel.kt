/*
 * Holds push-notification opt-in state for the UI: it lazily reads a PushOptInConfig and two data
 * stores, and exposes each internal MutableLiveData through a read-only LiveData property. Entry
 * points take one of two forms. The on* suspend functions call a job directly in the caller's
 * coroutine. The other public methods launch the job in viewModelScope on Dispatchers.IO, so they
 * return at once and their work is cancelled when the view model is cleared. A LiveData written
 * from those IO coroutines needs postValue, because setValue off the main thread throws.
 */
package com.fsn.nds.app.modules.pushoptin

import com.fsn.nds.AppUtils
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import coil.compose.e0
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.PushOptInConfig
import com.fsn.nds.app.utils.dataStore.PushOptInDataStore
import com.fsn.nds.app.modules.home.local.HomeCommonDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class PushOptInViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Evaluated on first access, for example the first read of isPdpWishlistEnabled; the cast
     * throws ClassCastException if the invoked result is not a PushOptInConfig.
     */
    val pushOptInConfig: PushOptInConfig by lazy { e0.h.invoke() as PushOptInConfig }
    /**
     * Asks the cached config on every read, so the answer follows whatever the config object
     * reports at that moment.
     */
    val isPdpWishlistEnabled: Boolean
        get() = pushOptInConfig.isEnabledForPdpWishlist()
    /**
     * Created on first use through getDataStore or a job; the cast fails at that point if the
     * factory returns another type.
     */
    private val dataStore: PushOptInDataStore by lazy { storeFactory(0)() as PushOptInDataStore }
    /**
     * Exposed as the Lazy itself rather than its value, so callers can test isInitialized or defer
     * creating the store.
     */
    internal val secondaryLazy: Lazy<HomeCommonDataStore> = lazy { storeFactory(1)() as HomeCommonDataStore }

    internal fun getDataStore(): PushOptInDataStore = dataStore

    /** Home reminder result (homeReminderJob). */
    internal val dialogData = MutableLiveData<Boolean>()
    val showOptInPrompt: LiveData<Boolean> = dialogData

    /** true: permission permanently denied, open the settings (optInStatusCheckJob). */
    internal val errorData = MutableLiveData<Boolean>()
    val optInStatus: LiveData<Boolean> = errorData

    /** Interaction location and action stored before a settings redirect (resetOptInJob). */
    internal val loadingData = MutableLiveData<Pair<String, String>>()
    val optInResult: LiveData<Pair<String, String>> = loadingData

    /** Order confirmation reminder result (orderConfirmationReminderJob). */
    internal val pendingOptInData = MutableLiveData<Boolean>()
    val pendingOptIn: LiveData<Boolean> = pendingOptInData

    /** Wishlist reminder result with its product (wishlistReminderJob). */
    internal val optInStatusData = MutableLiveData<Pair<Boolean, Product?>>()
    val preferencesLiveData: LiveData<Pair<Boolean, Product?>> = optInStatusData

    /** Home load count (postHomeDataJob). */
    internal val successData = MutableLiveData<Int>()
    val success: LiveData<Int> = successData

    /** Shown count (loadStoredValue). */
    internal val resultData = MutableLiveData<Int>()
    val result: LiveData<Int> = resultData

    val loginState = MutableLiveData<Boolean?>()

    /**
     * These four suspend wrappers run on the caller's dispatcher and finish before returning,
     * unlike the launch-based methods below.
     */
    suspend fun onFreshLaunch() = resetOptInPrefsJob()

    suspend fun onRationaleRequired() = clearPrefsJob()

    suspend fun onPermissionPromptEligible() = homeReminderJob()

    suspend fun onPermissionPermanentlyDenied() = resetFlagJob()

    /**
     * Nothing deduplicates these calls: each call launches a new coroutine, so repeated calls can
     * run their jobs concurrently.
     */
    fun refreshStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            resetOptInJob()
        }
    }

    fun checkPermission() {
        viewModelScope.launch(Dispatchers.IO) {
            optInStatusCheckJob()
        }
    }

    /**
     * savePrefStringsJob receives action first and location second, the reverse of this method's
     * parameter order.
     */
    fun trackInterAction(interLocation: String, action: String) {
        viewModelScope.launch(Dispatchers.IO) {
            savePrefStringsJob(action, interLocation)
        }
    }

    /** Whether the app may post notifications now. */
    fun getPermissionState(): Boolean = AppUtils.hasNotificationPermission(getApplication())

    /**
     * A null product is passed through unchanged to the job.
     */
    fun handleProductClick(product: Product?) {
        viewModelScope.launch(Dispatchers.IO) {
            wishlistReminderJob(product)
        }
    }

    companion object {
        /**
         * Lets Java callers use this as a static method; it needs no view model instance and sends
         * one user property, push_optin_status, holding the given boolean.
         */
        @JvmStatic
        fun trackPushOptIn(status: Boolean) {
            val data = JSONObject()
            data.put("push_optin_status", status)
            MixpanelEvents.sendUserProperties(data)
        }
    }
}
