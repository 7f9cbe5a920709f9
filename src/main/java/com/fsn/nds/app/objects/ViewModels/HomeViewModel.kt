/*
 * Backs the home screen with decisions driven by remote config, and with UI state shared through
 * LiveData. Background work runs in viewModelScope on Dispatchers.IO: prefetching a dynamic splash
 * and recording it in DataStore, flagging a signed-in user for address import, counting launches
 * for a login nudge, and deciding when home should refresh. Background coroutines publish with
 * postValue, while the plain setters assign value directly and so must be called on the main
 * thread. Home refresh depends on call order: setCurrentVersion may raise a force flag,
 * requestRefresh reads it, and recordHomeRefresh clears it and stores the refresh time.
 */
package com.fsn.nds.app.objects.ViewModels

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.airbnb.lottie.LottieCompositionFactory
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.address.importaddress.data.AddressImportRepositoryImpl
import com.fsn.nds.app.modules.address.importaddress.data.datastore.AddressImportDataStore
import com.fsn.nds.app.modules.address.importaddress.domain.AddressList
import com.fsn.nds.app.modules.address.importaddress.domain.usecase.GetAddressToImportUseCase
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.modules.home.IntPreferenceUpdater
import com.fsn.nds.app.modules.home.LongPreferenceUpdater
import com.fsn.nds.app.modules.home.PersonaPreferences
import com.fsn.nds.app.modules.home.StringFlowAdapter
import com.fsn.nds.app.modules.home.StringFlowBridge
import com.fsn.nds.app.modules.home.userPersonaDataStore
import com.fsn.nds.app.modules.home.HomeNudgeDataStore
import com.fsn.nds.app.modules.home.homeNudgeDataStore
import com.fsn.nds.app.modules.home.local.HomeCommonDataStore
import com.fsn.nds.app.objects.RemoteConfig.CrossPollConfig
import com.fsn.nds.app.objects.RemoteConfig.DynamicSplashConfig
import com.fsn.nds.app.objects.RemoteConfig.HomeConfig
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.splash.ClearLottieUrlEdit
import com.fsn.nds.app.splash.ClearPreferencesEdit
import com.fsn.nds.app.splash.ClearUrlsEdit
import com.fsn.nds.app.splash.DynamicSplashDataStore
import com.fsn.nds.app.splash.dataStore as dynamicSplashDataStore
import com.fsn.nds.app.splash.SaveSplashDataEdit
import com.fsn.nds.app.splash.SaveSplashPrefsAction
import com.fsn.nds.app.splash.SetInvalidImageCoroutine
import com.fsn.nds.app.splash.SetInvalidLottieCoroutine
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.infrastructure.api.ApiException
import com.fsn.nds.infrastructure.api.ApiClientFactory
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import com.fsn.nds.infrastructure.imageloader.provider.glide.ImageLoadCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class HomeViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Only held here and read back through getShowDirectAccountNudge; nothing in this class acts
     * on it.
     */
    private var showDirectAccountNudge = false
    /**
     * Starts as "tabbar". getExploreEntryPointValue falls back to the same string if the value is
     * ever cleared to null.
     */
    private var exploreEntryPoint: MutableLiveData<String> = MutableLiveData("tabbar")
    private var newShopEnabled: MutableLiveData<Boolean> = MutableLiveData()
    private var selectedBottomNavTitle: MutableLiveData<String> = MutableLiveData()
    private var onTabClick: MutableLiveData<Int> = MutableLiveData()
    private val _isCrossPollExpanded = MutableLiveData<Boolean>()
    val isCrossPollExpanded: LiveData<Boolean> = _isCrossPollExpanded
    private val _isHomeLoaded = MutableLiveData<Boolean>()
    val isHomeLoaded: LiveData<Boolean> = _isHomeLoaded
    /**
     * Read once when the view model is built, from the cached "homeConfig". A default instance is
     * used when no config is cached, so the coach mark getters never see null.
     */
    private var coachMarkConfig: HomeConfig.SuperCategoryCoachMarkConfiguration = getConfig()?.superCategoryCoachMarkConfiguration ?: HomeConfig.SuperCategoryCoachMarkConfiguration()

    /**
     * Warms the image loader's cache with the splash overlay and background images. The uniqueID
     * is appended after "?=", so a new splash id produces a different request URL.
     */
    private fun loadGlideCache() {
        val config = RemoteConfigs.getDynamicSplashConfig()
        val uid = config.uniqueID
        val application = getApplication<Application>()
        val ds = DynamicSplashDataStore.Factory(application)

        //overlay
        (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadWithCallback(
            getApplication(), config.overlayURL + "?=" + uid,
            com.fsn.nds.R.drawable.placeholder,
            object : ImageLoadCallback {
                // A successful load needs no action because the goal is only to have the image
                // cached.
                override fun onTargetImageLoadSuccess(resource: Drawable) {
                }

                override fun onTargetImageLoadFailed(errorDrawable: Drawable?) {
                    // A fresh CoroutineScope is used here rather than viewModelScope, so this
                    // write is not cancelled when the view model is cleared before the load fails.
                    CoroutineScope(Dispatchers.IO).launch(block = SetInvalidImageCoroutine(ds))
                }
            })
        //background
        (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadWithCallback(
            getApplication(), config.backgroundURL + "?=" + uid,
            com.fsn.nds.R.drawable.placeholder,
            object : ImageLoadCallback {
                override fun onTargetImageLoadSuccess(resource: Drawable) {
                }

                override fun onTargetImageLoadFailed(errorDrawable: Drawable?) {
                    CoroutineScope(Dispatchers.IO).launch(block = SetInvalidImageCoroutine(ds))
                }
            })
    }

    /**
     * Prefetches the splash Lottie file, passing uniqueID as Lottie's cache key. Only failure is
     * handled, by applying SetInvalidLottieCoroutine on an IO scope.
     */
    private fun loadLottieAnimation() {
        val config = RemoteConfigs.getDynamicSplashConfig()
        val application = getApplication<Application>()
        val ds = DynamicSplashDataStore.Factory(application)
        //load lottie
        LottieCompositionFactory.fromUrl(
            getApplication(), config.lottieURL, config.uniqueID
        ).addFailureListener {
            // Failure listener
            CoroutineScope(Dispatchers.IO).launch(block = SetInvalidLottieCoroutine(ds))
        }

    }

    /**
     * Two separate DataStore edits. Each edit suspends until it is committed, so ClearUrlsEdit
     * always runs after the id and Lottie URL are saved. Null config values are stored as "".
     */
    private suspend fun updateLottieDataStore(config: DynamicSplashConfig) {
        val application = getApplication<Application>()
        // Store the splash unique id and Lottie URL
        DynamicSplashDataStore(application).context.dynamicSplashDataStore.edit(
            SaveSplashPrefsAction(
                config.uniqueID ?: "", config.lottieURL ?: ""
            )
        )
        val defaultDs = DynamicSplashDataStore(getApplication())
        defaultDs.context.dynamicSplashDataStore.edit(ClearUrlsEdit())
    }

    /**
     * Same pattern as updateLottieDataStore, but for the image splash: overlay, background and id
     * are saved first, then ClearLottieUrlEdit is applied as a second edit.
     */
    private suspend fun updateSplashDataStore(config: DynamicSplashConfig) {
        val application = getApplication<Application>()
        // Store the splash unique id, overlay URL and background URL
        DynamicSplashDataStore(application).context.dynamicSplashDataStore.edit(
            SaveSplashDataEdit(
                config.uniqueID ?: "", config.overlayURL ?: "",
                config.backgroundURL ?: ""
            )
        )
        val defaultDs = DynamicSplashDataStore(getApplication())
        defaultDs.context.dynamicSplashDataStore.edit(ClearLottieUrlEdit())
    }

    /**
     * Runs only for a signed-in user with import enabled and a configured interval. An interval of
     * -1 means no interval is configured, and then nothing is launched.
     */
    fun checkEligibilityForAddressImport() {
        if (!User.getInstance(getApplication()).isGuestUser() && isAddressImportEnabled()) {
            if (getImportCheckInterval() != -1) {
                val dataStore = AddressImportDataStore(getApplication<Application>().applicationContext)

                viewModelScope.launch(Dispatchers.IO) {
                    val lastUpdatedTime = dataStore.getLastUpdatedTimestamp()
                    val currentTime = System.currentTimeMillis()
                    // Hours converted to milliseconds. For example, an interval of 12 gives
                    // 12*60*60*1000 = 43,200,000 ms. If less time than that has passed since the
                    // stored timestamp, the check stops early.
                    val twelveHoursInMillis = getImportCheckInterval() * 60 * 60 * 1000L

                    if ((currentTime - lastUpdatedTime) < twelveHoursInMillis) {
                        return@launch
                    }

                    // Update the last checked timestamp
                    dataStore.setLastCheckedTimestamp(System.currentTimeMillis())

                    val repository = AddressImportRepositoryImpl(ApiClientFactory.createProvider())
                    val useCase = GetAddressToImportUseCase(repository)
                    // A second use case instance built over the same repository. It is invoked
                    // only when the first result is empty or fails with status 1010.
                    val getAddressToImportUseCase = GetAddressToImportUseCase(repository)
                    // flatMapConcat handles each emission in order. Loading and other outcomes are
                    // passed through unchanged, and the chained flow's emissions are spliced in.
                    // The later filter then keeps only Success values.
                    useCase()
                        .flatMapConcat { addressResult ->
                            when (addressResult) {
                                is Result.Loading -> {
                                    flowOf(addressResult) // Emit the loading state
                                }
                                is Result.Success -> {
                                    val addressList = addressResult.result.addresses
                                    if (addressList.isEmpty()) {
                                        // Chain to the second API call when the first one returns success with an empty list
                                        getAddressToImportUseCase()
                                    } else {
                                        flowOf(addressResult) // Emit the success result from the first API
                                    }
                                }
                                is Result.Failure<*> -> {
                                    val throwable = addressResult.exception
                                    if (throwable is ApiException && throwable.statusCode == 1010) {
                                        // Chain to the second API call when the first one fails with error code 1010
                                        getAddressToImportUseCase()
                                    } else {
                                        flowOf(addressResult) // Emit the failure result
                                    }
                                }
                            }
                        }
                        .filter { it is Result.Success }
                        .collect { result ->
                            // Handle the result from the second API call when it's successful
                            if (result is Result.Success<*>) {
                                (result.result as? AddressList)?.let {
                                    // The import flag is set only for a Success whose payload is
                                    // an AddressList; other payload types are ignored.
                                    dataStore.setEligibleForImport()
                                }
                            }
                        }
                }
            }
        }
    }
    /**
     * Decides which splash to prepare on IO. A disabled or expired config clears the stored
     * preferences. If the stored value already matches the config's uniqueID, the splash is
     * skipped as already handled.
     */
    fun checkForDynamicSplash() {
        viewModelScope.launch(Dispatchers.IO) {
            val config = RemoteConfigs.getDynamicSplashConfig()
            // endTime is compared as epoch milliseconds. A splash whose endTime is already in the
            // past counts as expired even if it is enabled.
            val isExpired = config.endTime < System.currentTimeMillis()
            // A null isEnabled counts as disabled.
            val isDisabled = config.isEnabled != true

            if (isDisabled || isExpired) {
                val defaultDs =
                    DynamicSplashDataStore(getApplication())
                defaultDs.context.dynamicSplashDataStore.edit(ClearPreferencesEdit())
                return@launch
            }

            val application = getApplication<Application>()
            val ds = DynamicSplashDataStore(application)
            val lastStoredOverlayUrl = ds.getLastStoredOverlayUrl()

            if (lastStoredOverlayUrl == config.uniqueID) {
                return@launch
            }


            // Lottie takes precedence. The image branch needs all three of background, overlay and
            // uniqueID. Otherwise the data is still saved, with nulls stored as "", but nothing is
            // prefetched.
            if (config.isLottieEnabled == true && !config.lottieURL.isNullOrEmpty()) {
                //update data store here
                updateLottieDataStore(config)
                loadLottieAnimation()
            } else if (!config.backgroundURL.isNullOrEmpty() &&
                !config.overlayURL.isNullOrEmpty() && !config.uniqueID.isNullOrEmpty()
            ) {
                //update data store here
                updateSplashDataStore(config)
                loadGlideCache()
            } else {
                //update data store here
                updateSplashDataStore(config)
            }
        }
    }

    /**
     * Counts launches in a rolling 24-hour window and posts whether the login nudge should show on
     * this launch.
     */
    fun checkHomeNudge() {
        val context = getApplication<Application>().applicationContext
        val homeNudgeDataStore = HomeNudgeDataStore(context)

        viewModelScope.launch(Dispatchers.IO) {
            val currentTime = System.currentTimeMillis()
            val lastResetTime = homeNudgeDataStore.getLastResetTime()
            val launchCount = homeNudgeDataStore.getAppLaunchCount()
            val config = RemoteConfigs.getAppConfig()
            val dailyLimit = config?.loginNudgeConfig?.dailyLimit

            val twentyFourHours: Long = 86_400_000 // 24 hours in milliseconds

            var updatedLaunchCount = launchCount

            // Reset the launch count and the reset time if 24 hours have passed
            if (currentTime - lastResetTime >= twentyFourHours) {
                // When 24 hours have passed, the count is reset to 0 and the window start is moved
                // to now, in two separate edits.
                homeNudgeDataStore.context.homeNudgeDataStore.edit(IntPreferenceUpdater(0))
                updatedLaunchCount = 0
                homeNudgeDataStore.context.homeNudgeDataStore.edit(LongPreferenceUpdater(currentTime))
            }

            // Increment launch count and store the new count
            updatedLaunchCount++
            homeNudgeDataStore.context.homeNudgeDataStore.edit(IntPreferenceUpdater(updatedLaunchCount))

            // Show nudge only at odd launch counts within the required range and limit
            val shouldShowNudge = updatedLaunchCount % 2 != 0 && updatedLaunchCount <= (dailyLimit ?: 0) * 2 - 1
            // The nudge shows on odd counts up to dailyLimit*2-1. For example, a dailyLimit of 3
            // gives a cap of 5, so it shows on launches 1, 3 and 5. A missing limit gives a cap of
            // -1, so it never shows.
            _showHomeNudge.postValue(shouldShowNudge)
        }
    }

    /**
     * Returns false when the app config or its nudge section is missing.
     */
    fun isLoginNudgeEnabled(): Boolean {
        val config = RemoteConfigs.getAppConfig()
        return config?.loginNudgeConfig?.enabled ?: false
    }

    fun updateHomeNudgeSession() {
        viewModelScope.launch(Dispatchers.IO) {
            // Only resets a flag held on HomeNudgeDataStore; the stored count is not touched.
            HomeNudgeDataStore.launchCountUpdated = false
        }
    }

    private val _showHomeNudge = MutableLiveData<Boolean>()
    val showHomeNudge: LiveData<Boolean> = _showHomeNudge
    /**
     * Wrapped in Event so each dismissal is a separate one-off signal rather than a repeated
     * state.
     */
    private val _dismissHomeNudge = MutableLiveData<Event<Unit>>()
    val dismissHomeNudge: LiveData<Event<Unit>> = _dismissHomeNudge
    fun dismissHomeNudge() {
        _dismissHomeNudge.value = Event(Unit)
    }

    /**
     * Searches every section of every account item and returns the action of the first item whose
     * identifier is "prive". Matches with a null action are skipped, so a later match can still
     * win. Returns null if nothing matches.
     */
    fun getActionTypeForPrive(): String? {
        val accountItems = RemoteConfigs.getAccountListConfigNewUi().accountItemList
        return if (accountItems.isEmpty()) {
            null
        } else {
            accountItems.flatMap { it.sectionList ?: emptyList() }.firstNotNullOfOrNull { item ->
                if ("prive" == item.identifier) {
                    item.action
                } else {
                    null
                }
            }
        }
    }

    /**
     * Any exception while parsing the configured color, such as a malformed string, falls back to
     * a fixed dark color.
     */
    fun getCoachmarkBackgroundColor(): Int {
        return  try {
            Color.parseColor(coachMarkConfig.backgroundColor)
        } catch (e: Exception) {
            Color.parseColor("#262B2F")
        }
    }

    /**
     * Falls back to white when the configured text color cannot be parsed.
     */
    fun getCoachmarkTextColor(): Int {
        return try {
            Color.parseColor(coachMarkConfig.textColor)
        } catch (e: Exception) {
            Color.parseColor("#ffffff")
        }
    }

    fun getCoachMarkConfig(): HomeConfig.SuperCategoryCoachMarkConfiguration = coachMarkConfig

    /**
     * Replaces the config read at construction; every coach mark getter below reads the replaced
     * value.
     */
    fun setCoachMarkConfig(coachMarkConfig: HomeConfig.SuperCategoryCoachMarkConfiguration) {
        this.coachMarkConfig = coachMarkConfig
    }

    fun getVisits(): Int{
        return coachMarkConfig.visits
    }
    fun getAutoDisappearTime(): Double{
        return coachMarkConfig.autoDisappearTime
    }
    fun coachmarkEnabled(): Boolean{
        return coachMarkConfig.isEnabled
    }

    fun getCrossPollConfig(): CrossPollConfig {
        // Throws if no cross-poll config is available, and isCrossPollEnabled inherits that
        // behavior.
        return RemoteConfigs.getCrossPollConfig()!!
    }
    fun isCrossPollEnabled(): Boolean = getCrossPollConfig().enabled

    fun setIsCrossPollExpanded(isExpanded: Boolean) {
        _isCrossPollExpanded.value = isExpanded
    }
    fun setIsHomePageLoaded(isLoaded: Boolean) {
        _isHomeLoaded.value = isLoaded
    }

    fun setShowDirectAccountNudge(showDirectAccountNudge: Boolean) {
        this.showDirectAccountNudge = showDirectAccountNudge
    }

    fun getShowDirectAccountNudge() = showDirectAccountNudge

    fun getIsNewShopEnabled(): MutableLiveData<Boolean> = newShopEnabled

    fun getExploreEntryPoint() = exploreEntryPoint

    fun getExploreEntryPointValue() = exploreEntryPoint.value ?: "tabbar"

    fun setIsNewShopEnabled(isEnabled: Boolean) {
        newShopEnabled.value = isEnabled
    }
    /**
     * Swaps the whole LiveData object. Observers attached to the previous instance get no further
     * updates.
     */
    fun setNewShopEnabled(newShopEnabled: MutableLiveData<Boolean>){
        this.newShopEnabled = newShopEnabled
    }

    private val _isForceExpand = MutableLiveData<Boolean>()
    val isForceExpand: LiveData<Boolean> = _isForceExpand

    fun setIsForceExpand(isCollapse: Boolean) {
        _isForceExpand.value = isCollapse
    }

    fun getNewShopEnabled(): MutableLiveData<Boolean> {
        return newShopEnabled
    }

    fun getSelectedBottomNavTitle(): MutableLiveData<String> = selectedBottomNavTitle

    /**
     * Replaces the LiveData object, unlike setSelectedBottomNavigationTitle, which updates its
     * value.
     */
    fun setSelectedBottomNavTitle(selectedBottomNavTitle: MutableLiveData<String>) {
        this.selectedBottomNavTitle = selectedBottomNavTitle
    }

    fun setSelectedBottomNavigationTitle(title: String?) {
        // A null title is ignored, so the previous selection stays.
        title?.let { selectedBottomNavTitle.value = it }
    }

    /**
     * Uses the config's page type when a config is cached. Otherwise it picks a fixed default,
     * with a separate value for the dropdown entry.
     */
    fun getSuperCategoryPageType(loadFromDropDown: Boolean): String {
       return getConfig()?.superCategoryPageType(loadFromDropDown) ?:
        if (!loadFromDropDown)"nf-select-your-store" else  "nf-select-your-store-dropdown"
    }

    /**
     * Each call builds a new LiveData over the persona DataStore flow. asLiveData collects only
     * while the LiveData is observed.
     */
    fun getUserPersonaPlpLiveData(context: Context): LiveData<String> {

        val persona = PersonaPreferences(context)

        return StringFlowAdapter(persona.context.userPersonaDataStore.data)
            .asLiveData()
    }

    /**
     * Same source as getUserPersonaPlpLiveData, but the flow is mapped through StringFlowBridge
     * instead of StringFlowAdapter.
     */
    fun getUserPersonaSearchLiveData(context: Context): LiveData<String> {

        val persona = PersonaPreferences(context)

        return StringFlowBridge(persona.context.userPersonaDataStore.data)
            .asLiveData()
    }

    /**
     * Volatile because setCurrentVersion and recordHomeRefresh write this flag on the caller's
     * thread, while requestRefresh reads it on an IO thread.
     */
    @Volatile
    private var forceRefreshHome: Boolean = false
    /**
     * -1 means no version has been recorded yet, so the first setCurrentVersion call cannot force
     * a refresh.
     */
    private var localVersion: Int = -1
    private val commonDataStore = HomeCommonDataStore(application)
    private val refreshHomeEvent = MutableLiveData<Event<String>>()

    fun getRefreshHomeEvent(): LiveData<Event<String>> = refreshHomeEvent

    /**
     * Posts a refresh event carrying a page type, falling back to currentPageType when the config
     * has none. A forced refresh always posts. An interval of 0 always refreshes, and a negative
     * interval never does.
     */
    fun requestRefresh(currentPageType: String) {
        viewModelScope.launch(Dispatchers.IO) {
            if (forceRefreshHome) {
                refreshHomeEvent.postValue(Event(HomeConfig.getLatest()?.pageType ?: currentPageType))
                return@launch
            }
            val homeConfig = HomeConfig.getLatest() ?: return@launch
            if (homeConfig.homepageRefreshIntervalInMinutes <= 0) {
                if (homeConfig.homepageRefreshIntervalInMinutes == 0) {
                    refreshHomeEvent.postValue(Event(homeConfig.pageType ?: currentPageType))
                }
                return@launch
            }

            val lastRefreshed = commonDataStore.getLastRefreshedAt()
            // A stored time of 0 means no refresh has been recorded yet, so nothing is posted. For
            // example, an interval of 30 refreshes once 1,800,000 ms have passed since the last
            // recorded refresh.
            if (lastRefreshed > 0 &&
                System.currentTimeMillis() - lastRefreshed >= homeConfig.homepageRefreshIntervalInMinutes * 60 * 1000
            ) {
                refreshHomeEvent.postValue(Event(homeConfig.pageType ?: currentPageType))
            }
        }
    }

    /**
     * Clears the force flag at once, then stores the current time as the last refresh in the
     * background.
     */
    fun recordHomeRefresh() {
        forceRefreshHome = false
        viewModelScope.launch(Dispatchers.IO) {
            commonDataStore.setLastRefreshedAt(System.currentTimeMillis())
        }
    }

    fun setCurrentVersion(version: Int) {
        // Forces a refresh only when the version rises after one is already known. For example, 3
        // then 5 forces a refresh, while 5 then 5 or 5 then 3 does not.
        if (localVersion > -1 && localVersion < version) {
            forceRefreshHome = true
        }
        localVersion = version
    }

    fun setExploreEntryPoint(exploreEntryPoint: MutableLiveData<String>) {
        this.exploreEntryPoint = exploreEntryPoint
    }

    fun setExploreEntryPoint(source: String) {
        exploreEntryPoint.value = source
    }

    fun getOnTabClick(): MutableLiveData<Int> {
        return onTabClick
    }

    fun setOnTabClick(onTabClick: MutableLiveData<Int>) {
        this.onTabClick = onTabClick
    }

    fun setOnTabClick(order: Int) {
        onTabClick.value = order
    }

    /**
     * Returns null when no config is cached under "homeConfig".
     */
    private fun getConfig(): HomeConfig? = RemoteConfigManager.getCachedConfig(
        HomeConfig::class.java,
        "homeConfig",
    ) as HomeConfig?

    private fun getImportCheckInterval(): Int {
        // -1 means no interval is available; checkEligibilityForAddressImport skips the check in
        // that case.
        val config = RemoteConfigs.getAppConfig()
        return config?.addressImportConfig?.apiIntervalInHour ?: -1
    }

    /**
     * Missing config counts as disabled.
     */
    private fun isAddressImportEnabled(): Boolean {
        val config = RemoteConfigs.getAppConfig()
        return config?.addressImportConfig?.isEnabled ?: false
    }
}
