package com.fsn.nds.app.modules.pushoptin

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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class PushOptInViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Resolved on first access only. The cast throws ClassCastException if the supplied value is
     * not a PushOptInConfig.
     */
    val pushOptInConfig: PushOptInConfig by lazy { e0.h.invoke() as PushOptInConfig }
    /**
     * Reading this forces the lazy config to load, so the first read can fail the same way as
     * pushOptInConfig.
     */
    val isPdpWishlistEnabled: Boolean
        get() = pushOptInConfig.isEnabledForPdpWishlist
    private val dataStore: PushOptInDataStore by lazy { PushOptInDataStore(application) }


    private val _optInStatus = MutableLiveData<OptInStatus>()
    val optInStatus: LiveData<OptInStatus> = _optInStatus

    private val _pendingOptIn = MutableLiveData<Boolean>()
    val pendingOptIn: LiveData<Boolean> = _pendingOptIn

    private val _dialog = MutableLiveData<DialogMeta?>()
    val dialog: LiveData<DialogMeta?> = _dialog

    private val _errorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> = _errorMessage

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _success = MutableLiveData<Boolean>()
    val success: LiveData<Boolean> = _success

    private val _result = MutableLiveData<List<ProductDetails>>()
    val result: LiveData<List<ProductDetails>> = _result

    init {
        // Load the stored opt-in status in the background
        viewModelScope.launch(Dispatchers.IO) {
            // This runs on the IO dispatcher, so results go out through postValue rather than
            // setValue.
            val status = dataStore.getStoredOptInStatusValue()
            _optInStatus.postValue(status)

            // Pending if either field contains "PENDING" in any case. A null stored status or null
            // fields count as not pending.
            val isPending = status?.status?.contains("PENDING", ignoreCase = true) == true
                    || status?.state?.contains("PENDING", ignoreCase = true) == true
            _pendingOptIn.postValue(isPending)
        }
    }

    fun refreshStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            dataStore.resetOptIn()
        }
    }

    fun checkPermission() {
        viewModelScope.launch(Dispatchers.IO) {
            dataStore.checkStatus()
        }
    }

    fun trackInterAction(interLocation: String, action: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The two keys are written one after the other, not as one atomic update.
            dataStore.savePrefsString("push_optin_interaction", action)
            dataStore.savePrefsString("push_optin_cancellation_type", interLocation)
        }
    }

    fun handleProductClick(product: Product) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null result counts as false, so permission is checked only when the call returns
            // true.
            if (dataStore.isFromWishlist() == true)
                checkPermission()
        }
    }

    companion object {
        /**
         * Static so Java callers can use it without a view model instance.
         */
        @JvmStatic
        fun trackPushOptIn(status: Boolean) {
            val data = JSONObject()
            data.put("push_optin_status", status)
            MixpanelEvents.sendUserProperties(data)
        }
    }
}
