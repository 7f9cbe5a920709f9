/*
 * Fetches the coupon list and a single coupon's details from REST endpoints and exposes each as a
 * suspend function. Every call builds query parameters and a token header, then wraps the Retrofit
 * observable with AddressAdapterUtils.mapWithRetry. The request runs on the IO scheduler and
 * delivers results on the main thread through an ApiObserver, whose callback resumes the
 * coroutine. The repository observes its lifecycle owner: ON_CREATE creates the
 * CompositeDisposable that tracks subscriptions, and ON_DESTROY disposes it.
 */
package com.fsn.nds.app.modules.cart.v3.coupon.repository.provider

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.fsn.nds.app.modules.address.v3.view.adapter.AddressAdapterUtils
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupons
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.provider.retrofit.ApiObserver
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.suspendCoroutine

class CouponRepository(
    applicationContext: Context,
    private val lifecycleOwner: LifecycleOwner
) : com.fsn.nds.app.modules.cart.v3.coupon.repository.CouponRepository {

    private val apiProvider = RetrofitApiProvider(applicationContext)
    /**
     * This stays null until ON_CREATE. Subscriptions started before then skip the ?.add, so they
     * are never disposed on destroy.
     */
    private var compositeDisposable: CompositeDisposable? = null

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * The caller stays suspended until CouponsCallback resumes it. Disposing the subscription on
     * ON_DESTROY stops RxJava delivery, so a request still pending at that point stays suspended.
     */
    suspend fun fetchCoupons(): Coupons = suspendCoroutine { cont ->
        val couponsCallback = CouponsCallback(cont)
        val query = HashMap<String, String>()
        query["domain"] = "ACME_STYLE"
        query["deviceType"] = "ANDROID"
        query["appVersion"] = "2.8.9"

        val header = HashMap<String, String>()
        // The same map instance goes to addTokenHeader and then into the request.
        RetrofitApiProvider.addTokenHeader("token", header)

        val context = apiProvider.context
        val disposable = AddressAdapterUtils.mapWithRetry(
            apiProvider,
            27,
            RetrofitClient.getService(context)
                .getCoupons(ApiConfig.getApiUrl() + "cartapi/v1/coupon/list", query, header)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ApiObserver(context, "getCoupons", couponsCallback) as io.reactivex.observers.DisposableObserver<Any>)

        // Tracking the subscription here lets onDestroy cancel an in-flight request.
        compositeDisposable?.add(disposable)
    }

    /**
     * Works like fetchCoupons, with CouponDetailsCallback resuming the caller and a different
     * endpoint; the only extra query parameter is couponId.
     */
    suspend fun fetchCouponDetails(couponId: String): Coupon = suspendCoroutine { cont ->
        val couponDetailsCallback = CouponDetailsCallback(cont)
        val query = HashMap<String, String>()
        query["domain"] = "ACME_STYLE"
        query["deviceType"] = "ANDROID"
        query.put("appVersion", "2.8.9")
        query["couponId"] = couponId

        val header = HashMap<String, String>()
        RetrofitApiProvider.addTokenHeader("token", header)

        val context = apiProvider.context
        val disposable = AddressAdapterUtils.mapWithRetry(
            apiProvider,
            19,
            RetrofitClient.getService(context)
                .getCouponDetails(ApiConfig.getApiUrl() + "coupon/api/v2/coupon/description", query, header)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ApiObserver(context, "getCouponDetails", couponDetailsCallback) as io.reactivex.observers.DisposableObserver<Any>)

        compositeDisposable?.add(disposable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // A fresh container is needed because RxJava immediately disposes anything added to a
        // CompositeDisposable that was already disposed.
        compositeDisposable = CompositeDisposable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // This cancels every tracked request; the field keeps the disposed container until the
        // next ON_CREATE replaces it.
        compositeDisposable?.dispose()
    }
}
