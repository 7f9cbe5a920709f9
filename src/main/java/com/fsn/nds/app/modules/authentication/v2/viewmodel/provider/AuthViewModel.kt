package com.fsn.nds.app.modules.authentication.v2.viewmodel.provider

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.authentication.v2.viewmodel.CouponDataSource
import com.fsn.nds.app.modules.home.CouponPreferences
import com.fsn.nds.app.objects.RemoteConfig.CouponGamificationConfig
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.utils.AdvertisingIdHelper
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.modules.address.v3.view.adapter.AddressAdapterUtils
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The session view model shared by home, cart, orders and addresses: the user's login status, the
 * personalization (UPS) session, the coupon gamification state and the Customer Glu rewards
 * registration. Its requests are answered by UserDataCallback and CustomerGluCallback.
 */
class AuthViewModel(application: Application) : LifeCycleOwnerViewModel(application), CouponDataSource {

    @JvmField
    val apiProvider = RetrofitApiProvider(application)

    @JvmField
    val disposables = CompositeDisposable()

    @JvmField
    val userStatus = MutableLiveData<User.UserLoginStatus?>(User.getInstance(application).userStatus)

    /** The user published after the profile refresh of the rewards chain. */
    @JvmField
    val homeLiveData = MutableLiveData<Event<User>>()

    @JvmField
    val deviceRegistrationState = MutableLiveData<Event<LoadingState>>()

    /** Personalization session state: LOADING when a refresh starts, LOADING_COMPLETE when applied. */
    @JvmField
    val upsState = MutableLiveData<Event<LoadingState>>()

    @JvmField
    val upsRefreshState = MutableLiveData<Event<Boolean>>()

    /** Fires Event(true) when the coupon state is to be shown again; sources may be added to it. */
    @JvmField
    val gamifyCouponLiveData = MediatorLiveData<Event<Boolean>>()

    @JvmField
    val couponLiveData = MutableLiveData<Event<Boolean>>()

    private val couponsLiveData = MutableLiveData<Any?>()
    private val messageLiveData = MutableLiveData<Any?>()
    private val rewardLiveData = MutableLiveData<Any?>()
    private val progressLiveData = MutableLiveData<Boolean>()
    private val appliedLiveData = MutableLiveData<Any?>()
    private val errorLiveData = MutableLiveData<Any?>()

    private var remainingTimeMillis = 0L

    fun getSessionState(): LiveData<Event<LoadingState>> = upsState

    /** The header logo of the user's Prive tier (as PriveWidget shows it); -1 for no Prive tier. */
    fun getPriveLogoRes(): Int = when (User.getInstance(getApplication<Application>()).priveStatus) {
        User.PriveStatus.MEMBER -> com.fsn.nds.R.drawable.ic_prive_pink_logo
        User.PriveStatus.GOLD -> com.fsn.nds.R.drawable.ic_prive_gold_logo
        User.PriveStatus.PLATINUM -> com.fsn.nds.R.drawable.ic_prive_platinum_logo
        else -> -1
    }

    /**
     * Requests the user's personalization; UserDataCallback applies it and completes upsState.
     */
    fun refreshSession() {
        val application = getApplication<Application>()
        val homeConfig = RemoteConfigs.getHomeConfig()
        val keys = ArrayList<String?>()
        keys.add("internal_test")
        keys.add("nfPrive")
        keys.add("userBrands")
        val params = HashMap<String, Any>()
        params["keys"] = keys.joinToString(",")
        params["customerId"] = User.getInstance(application).getUserId()
        params["deviceId"] = AdvertisingIdHelper.getAdvertisingId(application) ?: ""
        val headers = HashMap<String, String>()
        RetrofitApiProvider.addTokenHeader("token", headers)
        val url = AddressAdapterUtils.buildUrl(ApiConfig.environment, StringBuilder(), "://",
            "/gateway-api/ups/v1/user/attributes")
        upsState.value = Event(LoadingState.LOADING)
        val callback = UserDataCallback(this, keys, application, RemoteConfigs.getPlpConfig(), homeConfig)
        val context = apiProvider.context
        disposables.add(AddressAdapterUtils.subscribeWithCallback(context, "userPersonalization", callback,
            RetrofitClient.getService(context)!!.getQueryResult(url, params, headers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())) as Disposable)
    }

    /**
     * Refreshes the profile; CustomerGluCallback step 0 then registers the device for rewards.
     */
    fun refreshRewards() {
        disposables.add(apiProvider.getCustomer(CustomerGluCallback(this, 0)))
    }

    /**
     * Registers this device with Customer Glu; step 1 stores the token and fetches the campaigns.
     */
    fun registerDevice() {
        val application = getApplication<Application>()
        val user = User.getInstance(application)
        val body = HashMap<String, Any>()
        body["userId"] = user.getUserHashId() ?: ""
        body["deviceId"] = AdvertisingIdHelper.getAdvertisingId(application) ?: ""
        body["deviceType"] = "android"
        deviceRegistrationState.value = Event(LoadingState.LOADING)
        val context = apiProvider.context
        disposables.add(AddressAdapterUtils.subscribeWithCallback(context, "customerGluRegister",
            CustomerGluCallback(this, 1),
            RetrofitClient.getService(context)!!
                .postJsonRequest("https://api.customerglu.com/user/v1/user/sdk?token=true", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())) as Disposable)
    }

    fun onLoginSuccess() {
        userStatus.value = User.getInstance(getApplication<Application>()).userStatus
        refreshSession()
    }

    override fun getCouponsLiveData(): MutableLiveData<Any?> = couponsLiveData

    /** Publishes the stored coupon type; observers map it through the gamification config. */
    override fun loadCoupons() {
        progressLiveData.value = true
        couponsLiveData.value = CouponPreferences.CouponRepository(getApplication<Application>()).getCouponType()
        progressLiveData.value = false
    }

    override fun refreshCoupon() {
        couponLiveData.value = Event(true)
    }

    override fun getMessageLiveData(): MutableLiveData<Any?> = messageLiveData

    override fun getRewardLiveData(): MutableLiveData<Any?> = rewardLiveData

    override fun getProgressLiveData(): LiveData<Boolean> = progressLiveData

    override fun getAppliedLiveData(): MutableLiveData<Any?> = appliedLiveData

    override fun getGamificationConfig(): CouponGamificationConfig? = CouponGamificationConfig.get()

    override fun getErrorLiveData(): MutableLiveData<Any?> = errorLiveData

    /**
     * The coupon gamification config for the order confirmation's coupon popup: null while coupon
     * gamification is off, else one Success carrying it.
     */
    fun getCouponData(): Flow<Result<CouponGamificationConfig>>? =
        getGamificationConfig()?.takeIf { it.isCouponGamificationEnable }?.let { flowOf(Result.Success(it)) }

    override fun getCouponId(): Int? = CouponPreferences.CouponRepository(getApplication<Application>()).getCouponType()

    override fun getCouponStatus(): Int? = CouponPreferences.CouponCache.getCachedCouponType()

    override fun getRemainingTime(): Long = remainingTimeMillis

    override fun setRemainingTime(remainingTime: Long) {
        remainingTimeMillis = remainingTime
    }

    /** A coupon is available while its reset time lies ahead. */
    override fun isCouponAvailable(context: Context): Boolean =
        CouponPreferences.CouponRepository(context).getResetTime() > System.currentTimeMillis()

    override fun getCouponLiveData(): MutableLiveData<Event<Boolean>> = couponLiveData

    override fun clearCoupons() {
        CouponPreferences.CouponRepository(getApplication<Application>()).resetCoupon()
        couponsLiveData.value = null
    }

    override fun findCouponDetail(map: HashMap<Any?, Any?>?, couponStatus: Int?): CouponGamificationConfig.CouponDetail? =
        map?.get(couponStatus) as CouponGamificationConfig.CouponDetail?

    override fun getCouponLimit(): Int = CouponGamificationConfig.getCouponMapping()?.size ?: 0

    override fun getUpsApiCompletedLiveData(): LiveData<Event<Boolean>> = couponLiveData

    override fun getGamifyCouponAvailableLiveData(): LiveData<Event<Boolean>> = gamifyCouponLiveData

    override fun getLoginLiveData(): LiveData<User.UserLoginStatus?> = userStatus

    // Without a stored order the count is -1, as CartMainRepository.isGamificationVisible starts.
    override fun getOrderCount(): Int? = -1

    override fun getLastOrderPlacedTime(): Long = CouponPreferences.CouponRepository(getApplication<Application>()).getResetTime()

    override fun getSessionOrderCount(): Int? = CouponPreferences.CouponRepository(getApplication<Application>()).getCouponType()

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    companion object {
        /**
         * Appends key=value to builder, joined to earlier pairs by '&'.
         */
        @JvmStatic
        fun appendQueryParam(key: String, value: Any?, builder: StringBuilder) {
            if (builder.isNotEmpty()) builder.append('&')
            builder.append(key).append('=').append(value)
        }
    }
}
