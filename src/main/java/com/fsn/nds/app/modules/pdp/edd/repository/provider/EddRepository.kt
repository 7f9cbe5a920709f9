/*
 * Connects the delivery-estimate preference store and the address and serviceability APIs to a
 * lifecycle owner. Construction registers the repository as a lifecycle observer and starts
 * collectors that copy the stored city and pincode into private LiveData, skipping repeats and
 * empty values. The fetch methods turn callback-based requests into suspending calls whose tasks
 * are tracked between ON_CREATE and ON_DESTROY, and syncDeliveryDetails writes delivery details
 * back to the store.
 */
package com.fsn.nds.app.modules.pdp.edd.repository.provider

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.coroutineScope
import com.fsn.nds.app.modules.pdp.edd.model.LocalDeliveryDetails
import com.fsn.nds.app.modules.address.v2.`object`.AddressData
import com.fsn.nds.app.modules.pdp.edd.repository.CityFlow
import com.fsn.nds.app.modules.pdp.edd.repository.EddDatastore
import com.fsn.nds.app.modules.pdp.edd.repository.PincodeStream
import com.fsn.nds.app.modules.pdp.edd.repository.dataStore
import com.fsn.nds.app.objects.ShippingAddress
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import com.fsn.nds.infrastructure.api.response.ServiceabilityResponse
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

open class EddRepository(applicationContext: Context, private val owner: LifecycleOwner)
    : com.fsn.nds.app.modules.pdp.edd.repository.EddRepository {
    /**
     * Null until ON_CREATE, so tasks started before then are not tracked, because disposables?.add
     * does nothing on null.
     */
    internal var disposables: CompositeDisposable? = null

    internal val datastore: EddDatastore = EddDatastore(applicationContext)
    internal val retrofitClient: RetrofitApiProvider = RetrofitApiProvider(applicationContext)

    /**
     * Latest non-empty city from the store, written only by the first collector in init.
     */
    private val cityLiveData = MutableLiveData<String>()
    private val pincodeLiveData = MutableLiveData<String>()

    /** Pincode errors as (code, message), shown inline by EddBottomSheet. */
    val errorLiveData = MutableLiveData<Pair<Int?, String?>?>()

    /** The stored pincode (or, while no city is stored, the default one) posted by EddLiveDataCollector. */
    @JvmField val textLiveData = MutableLiveData<String>()
    @JvmField val secondaryTextLiveData = MutableLiveData<String>()

    init {
        owner.lifecycle.addObserver(this)
        // The lifecycle coroutine scope runs on the main dispatcher, so assigning LiveData.value
        // directly is allowed, and the collector stops when the owner is destroyed.
        owner.lifecycle.coroutineScope.launch {
            // The store emits on every preference change, and distinctUntilChanged drops repeats
            // before empty values are filtered. A write that changes only the pincode while the
            // city stays "Pune" posts nothing, but "Pune", null, "Pune" posts "Pune" twice.
            datastore.context.dataStore.data
                .let(::CityFlow)
                .distinctUntilChanged()
                .let(::NonEmptyStringFlow)
                .collect {
                    cityLiveData.value = it
                    return@collect
                }
        }
        owner.lifecycle.coroutineScope.launch {
            datastore.context.dataStore.data
                .let(::PincodeStream)
                .distinctUntilChanged()
                .let(::NonEmptyStringFlow)
                .collect {
                    pincodeLiveData.value = it
                    return@collect
                }
        }
        owner.lifecycle.coroutineScope.launch {
        }
    }

    /**
     * Suspends until the callback resumes cont; if the coroutine is cancelled first, the request
     * task is disposed.
     */
    suspend fun fetchCity (addressId: String): List<ShippingAddress> = suspendCancellableCoroutine { cont ->
        val callback = ShippingAddressesCallback(cont, addressId)
        val task = retrofitClient.getAddressList(callback)
        cont.invokeOnCancellation { task.dispose() }
        disposables?.add(task)
    }

    /**
     * Uses the same suspending pattern as fetchCity, here around the serviceability check for the
     * given pincode.
     */
    suspend fun fetchDefaultPincode (pincode: String): ServiceabilityResponse
            = suspendCancellableCoroutine { cont ->
        val callback = DeliveryInfoCallback(cont)
        val task = retrofitClient.checkIfServiceable(callback, pincode)
        cont.invokeOnCancellation { task.dispose() }
        disposables?.add(task)
    }

    /**
     * Uses the same pattern around setting the cart address from an address id and pincode.
     */
    suspend fun fetchPincode (addressId: String, pincode: String): AddressData
            = suspendCancellableCoroutine { cont ->
        val callback = CartAddressCallback(cont)
        val task = retrofitClient.setCartAddress(callback, addressId, pincode)
        cont.invokeOnCancellation { task.dispose() }
        disposables?.add(task)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun onCreate () {
        // A new container is created on each ON_CREATE and replaces any earlier one.
        disposables = CompositeDisposable()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy () {
        // Disposes every request task still tracked.
        disposables?.dispose()
    }

    /**
     * Each field is compared with equals, so equal strings, or null against null, cause no write,
     * and the three fields are checked and written one after another.
     */
    open suspend fun syncDeliveryDetails (delivery: LocalDeliveryDetails) {
        // Only write values that differ from the stored ones.
        if (delivery.pincode != datastore.getPincodeStream()) {
            datastore.setPincode(delivery.pincode)
        }
        if (delivery.city != datastore.getCityStream()) {
            datastore.setCity(delivery.city)
        }
        if (delivery.addressId != datastore.getAddressId()) {
            datastore.setAddressId(delivery.addressId)
        }
    }
}
