package com.fsn.nds.app.modules.pdp.edd.viewmodel

import android.app.Application

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.pdp.edd.model.LocalDeliveryDetails
import com.fsn.nds.app.modules.pdp.edd.repository.provider.DeliveryResponseCallback
import com.fsn.nds.app.modules.pdp.edd.repository.provider.EddRepository
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.ShippingAddress
import com.fsn.nds.app.objects.State
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.provider.retrofit.ApiObserver
import com.fsn.nds.infrastructure.api.provider.retrofit.ResponseMapper
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitClient
import com.fsn.nds.infrastructure.api.response.DeliveryDetails
import com.fsn.nds.infrastructure.api.response.ApiResponse
import com.fsn.nds.infrastructure.api.response.PincodeServiceabilityResponse
import com.fsn.nds.infrastructure.api.response.ServiceabilityResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

import java.util.HashMap

/**
 * Address and default requests share one per-SKU cache and one last combined result. Starting
 * either request cancels both jobs, so only the newest request writes that cache.
 */
open class EddViewModel(application: Application) : LifeCycleOwnerViewModel(application) {

    // ── Repository ──────────────────────────────────────────────────────────
    val repository = EddRepository(application, this)

    // ── LiveData state buckets ───────────────────────────────────────────────

    /** EDD state scoped to a specific address. */
    val addressEddState = MutableLiveData<State<LocalDeliveryDetails>>()

    /** EDD state scoped to the default/current location. */
    val defaultEddState = MutableLiveData<State<LocalDeliveryDetails>>()

    // ── Convenience LiveData streams ─────────────────────────────────────────
    val loadingEvent = MutableLiveData<Event<State<ServiceabilityResponse>>>()
    val resultEvent  = MutableLiveData<Event<State<LocalDeliveryDetails>>>()
    val errorEvent   = MutableLiveData<Event<State<LocalDeliveryDetails>>>()

    // ── Job handles ──────────────────────────────────────────────────────────
    // Stored so a new request can cancel the previous in-flight coroutine.
    private var addressEddJob: Job? = null
    private var defaultEddJob: Job? = null

    // ── Cached in-memory data ────────────────────────────────────────────────
    // Per-SKU delivery details map and the latest combined result.
    private var deliveryDetailsBySku: HashMap<String?, DeliveryDetails?>? = null
    var localDeliveryDetails: LocalDeliveryDetails? = null

    // ── MediatorLiveData ─────────────────────────────────────────────────────
    val mergedState = MediatorLiveData<State<LocalDeliveryDetails>>()

    // ── Public API ───────────────────────────────────────────────────────────

    /**
     * Emits [State.Loading] on [loadingEvent], then fetches the serviceability
     * details for [pincode] in the background.
     */
    fun loadEdd(pincode: String?) {
        // setValue must run on the main thread; the result comes from the IO dispatcher and so
        // uses postValue. This request is never stored in a job, so later requests do not cancel
        // it.
        loadingEvent.value = Event(State.Loading())
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = repository.fetchDefaultPincode(pincode!!)
                loadingEvent.postValue(Event(State.Result(response)))
            } catch (exception: Exception) {
                loadingEvent.postValue(Event(State.Error(exception)))
            }
        }
    }

    /** Saved addresses for the address sheet, the one matching addressId last. */
    val addressListEvent = MutableLiveData<Event<State<List<ShippingAddress>>>>()

    /** Loads the user's saved addresses; a failure becomes State.Error. */
    fun fetchAddresses(addressId: String?) {
        addressListEvent.value = Event(State.Loading())
        viewModelScope.launch(Dispatchers.IO) {
            try {
                addressListEvent.postValue(Event(State.Result(repository.fetchCity(addressId ?: ""))))
            } catch (exception: Exception) {
                addressListEvent.postValue(Event(State.Error(exception)))
            }
        }
    }

    /** Fetches EDD for a specific saved address. */
    fun fetchAddressEdd(productType: String, pincode: String, addressId: String, skus: List<String>) {
        // Cancelling the older job also disposes its network call through invokeOnCancellation in
        // fetchEdd. Without this, a slower default request could overwrite the cache after an
        // address request starts.
        defaultEddJob?.cancel()
        addressEddJob?.cancel()
        // Loading carries addressId so observers can tell which address is loading.
        addressEddState.value = State.Loading(addressId)
        addressEddJob = viewModelScope.launch(Dispatchers.IO) {
            CheckPincodeDeliveryJob(this@EddViewModel, pincode, skus, productType, addressId).run()
        }
    }

    /** Fetches EDD for the default/current location. */
    fun fetchDefaultEdd(productType: String, pincode: String, area: String?, skus: List<String>) {
        addressEddJob?.cancel()
        defaultEddJob?.cancel()
        defaultEddState.value = State.Loading()
        defaultEddJob = viewModelScope.launch(Dispatchers.IO) {
            CheckServiceabilityDeliveryJob(this@EddViewModel, pincode, skus, productType, area).run()
        }
    }

    /**
     * Copies EDD state from [other] into this ViewModel (used when the same data
     * needs to be shared between two ViewModel instances).
     */
    fun copyStateFrom(other: EddViewModel) {
        // References are shared, not copied; fetchEdd replaces the map rather than changing it, so
        // neither instance sees the other's later fetches. Nothing is posted if other has no
        // result yet.
        deliveryDetailsBySku = other.deliveryDetailsBySku
        localDeliveryDetails = other.localDeliveryDetails
        localDeliveryDetails?.let {
            resultEvent.postValue(Event(State.Result(it)))
        }
    }

    /**
     * Refreshes EDD for the default location, passing the value from
     * [getCurrentPincode] along with the given [pincode].
     */
    fun refreshEdd(productType: String, pincode: String, skus: List<String>) {
        // getCurrentPincode blocks the calling thread before the fetch starts; its value goes in
        // as the area argument.
        fetchDefaultEdd(productType, pincode, getCurrentPincode(), skus)
    }

    /**
     * Applies the most recent EDD response onto a [Product] object in place.
     */
    fun applyEddToProduct(target: Product) {
        // If nothing has been fetched yet, target is left unchanged. Missing TAT or time values
        // become "" rather than null.
        val delivery = getDetailsForSku(target.sku)
        if (delivery != null) {
            target.eddData = delivery.o2dTat?.toString() ?: ""
            target.estimatedDeliveryTime = delivery.estimatedDeliveryTime ?: ""
            target.eddO2s = delivery.o2sTat?.toString() ?: ""
        }
    }

    /**
     * Returns the [LocalDeliveryDetails] for a given SKU, merging the SKU-specific
     * TAT from the batch response with the pincode and city of the most recent
     * result.
     */
    fun getDetailsForSku(sku: String): LocalDeliveryDetails? {
        // Example: if sku "A" is in the map, its TATs come from that entry, while pincode and city
        // come from the last result and addressId is null. If "A" is absent, the last combined
        // result is returned as is, with pincode-level TATs. Returns null before any fetch.
        val skuEntry = deliveryDetailsBySku?.get(sku)
        return if (skuEntry != null) {
            LocalDeliveryDetails(
                isServiceable = true,
                o2sTat = skuEntry.o2sTat,
                o2dTat = skuEntry.o2dTat,
                message = skuEntry.message,
                pincode = localDeliveryDetails?.pincode,
                city = localDeliveryDetails?.city,
                addressId = null,
                estimatedDeliveryTime = skuEntry.estimatedDeliveryTime,
            )
        } else {
            localDeliveryDetails // fallback to last fetched state
        }
    }

    fun getEddStateLiveData() = mergedState

    /**
     * Fetches the per-SKU EDD for [skus] at [pincode], optionally passes [addressId]
     * to the repository, then caches the combined result and posts it to [resultLiveData].
     */
    open suspend fun fetchEdd(
        skus: List<String>,
        type: String,
        pincode: String?,
        addressId: String?,
        serviceabilityResponse: ServiceabilityResponse,
        resultLiveData: MutableLiveData<State<LocalDeliveryDetails>>,
        updateAddress: Boolean,
    ) {
        // Suspends until the callback resumes the continuation. The code after this runs on the
        // launching dispatcher, not on the Rx main-thread observer.
        val response: PincodeServiceabilityResponse = suspendCancellableCoroutine { continuation ->
            val callback = DeliveryResponseCallback(continuation)
            val apiProvider = repository.retrofitClient
            val params = HashMap<String, Any>()
            params["domain"] = "exampleShop"
            params["skus"] = skus
            params["type"] = type
            params["source"] = "pdp"
            // A null or empty pincode is left out of the params entirely.
            if (!pincode.isNullOrEmpty()) {
                params["pincode"] = pincode
            }
            val headers = HashMap<String, String>()
            RetrofitApiProvider.addTokenHeader("token", headers)
            val url = ApiConfig.getBaseUrl() + "edd/product/edd/default/fetch"
            val context = apiProvider.context
            val disposable: Disposable = RetrofitClient.getService(context).fetchDefaultEdd(url, params, headers)
                .map(ResponseMapper(apiProvider, 21) as Function<ApiResponse<PincodeServiceabilityResponse>, ApiResponse<PincodeServiceabilityResponse>>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ApiObserver<PincodeServiceabilityResponse, PincodeServiceabilityResponse>(context, "serviceabilityCheck", callback))
            continuation.invokeOnCancellation { disposable.dispose() }
            // Also registered with the repository's composite, so clearing that also stops the
            // request.
            repository.disposables?.add(disposable)
        }

        // The address lookup only runs for the address flow, and only when an id is present.
        if (updateAddress && addressId != null) {
            repository.fetchPincode(addressId, "pdp_page")
        }

        // Replaced wholesale; if details is null, every SKU lookup falls back to the combined
        // result.
        deliveryDetailsBySku = response.details

        val local = LocalDeliveryDetails(
            isServiceable = true,
            o2sTat = response.o2sTat,
            o2dTat = response.o2dTat,
            message = response.message,
            pincode = pincode,
            city = serviceabilityResponse.city,
            addressId = addressId,
            estimatedDeliveryTime = response.estimatedDeliveryTime,
        )

        // The save is launched in viewModelScope rather than as a child of this job. It is not
        // awaited, and cancelling the request does not stop it.
        saveLocalDeliveryDetails(local)
        localDeliveryDetails = local

        // postValue keeps only the latest value if several posts arrive before the main thread
        // runs.
        resultLiveData.postValue(State.Result(local))
    }

    /** Returns the current pincode, blocking the calling thread until it is read. */
    fun getCurrentPincode(): String = runBlocking {
        repository.datastore.getPincodeStream() ?: ""
    }

    /** Returns the selected address id, blocking the calling thread until it is read. */
    fun getCachedAddressId(): String = runBlocking {
        repository.datastore.getAddressId() ?: ""
    }

    // ── Private helpers ──────────────────────────────────────────────────────

    private fun saveLocalDeliveryDetails(details: LocalDeliveryDetails) {
        // Launched directly in viewModelScope, so it is cancelled only when the ViewModel is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {
            repository.syncDeliveryDetails(details)
        }
    }
}
