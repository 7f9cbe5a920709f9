/*
 * Keeps one lazily loaded, in-memory copy of each remote feature config. Each cached getter checks
 * its private field and, on the first call, loads the object by a fixed string key from
 * RemoteConfigManager. When nothing comes back it substitutes the type's no-argument default, and
 * it returns the stored instance until clearCache resets the fields. Three getters read through
 * getCachedConfig and cast; the rest use fetchObject. getProductActionConfig keeps no field, and
 * some getters declare nullable returns even though the stored value is non-null once they have
 * run.
 */
package com.fsn.nds.app.utils

import com.fsn.nds.app.objects.RemoteConfig.AccountListConfigNewUi
import com.fsn.nds.app.objects.RemoteConfig.AppConfig
import com.fsn.nds.app.objects.RemoteConfig.BrandBookConfig
import com.fsn.nds.app.objects.RemoteConfig.CrossPollConfig
import com.fsn.nds.app.objects.RemoteConfig.CustomerGluRewardsConfig
import com.fsn.nds.app.objects.RemoteConfig.DefaultStoreConfig
import com.fsn.nds.app.objects.RemoteConfig.DeltaConfig
import com.fsn.nds.app.objects.RemoteConfig.DynamicBestPriceConfig
import com.fsn.nds.app.objects.RemoteConfig.DynamicOffersConfig
import com.fsn.nds.app.objects.RemoteConfig.DynamicSplashConfig
import com.fsn.nds.app.objects.RemoteConfig.EmiConfig
import com.fsn.nds.app.objects.RemoteConfig.EmptyScreenConfig
import com.fsn.nds.app.objects.RemoteConfig.HomeConfig
import com.fsn.nds.app.objects.RemoteConfig.HomeLoginNudgeForSkippers
import com.fsn.nds.app.objects.RemoteConfig.OrderConfirmationNew
import com.fsn.nds.app.objects.RemoteConfig.PdpConfig
import com.fsn.nds.app.objects.RemoteConfig.PlpConfig
import com.fsn.nds.app.objects.RemoteConfig.PriceRevealConfig
import com.fsn.nds.app.objects.RemoteConfig.RateAndReviewRevampConfig
import com.fsn.nds.app.objects.RemoteConfig.SearchConfig
import com.fsn.nds.infrastructure.RemoteConfigManager

object RemoteConfigs {
    /**
     * Null means not yet loaded. Once a getter assigns a field, it stays non-null until clearCache,
     * because every getter falls back to the type's default instance.
     */
    private var appConfig: AppConfig? = null
    private var brandBookConfig: BrandBookConfig? = null
    private var crossPollConfig: CrossPollConfig? = null
    private var rewardsConfig:CustomerGluRewardsConfig?=null
    private var defaultStoreConfig: DefaultStoreConfig? = null
    private var dynamicOffersConfig: DynamicOffersConfig? = null
    private var dynamicSplashConfig: DynamicSplashConfig? = null
    private var emiConfig: EmiConfig? = null
    private var emptyScreenConfig: EmptyScreenConfig? = null
    private var homeConfig: HomeConfig? = null
    private var homeLoginNudgeConfig: HomeLoginNudgeForSkippers? = null
    private var accountListConfig: AccountListConfigNewUi? = null
    private var orderConfirmationConfig: OrderConfirmationNew? = null
    private var pdpConfig: PdpConfig? = null
    private var plpConfig: PlpConfig? = null
    private var priceRevealConfig: PriceRevealConfig? = null
    private var searchConfig: SearchConfig? = null
    private var dynamicBestPriceConfig: DynamicBestPriceConfig? = null
    private var rateAndReviewConfig: RateAndReviewRevampConfig? = null
    private var deltaConfig: DeltaConfig? = null
    /**
     * Loads under the key "searchConfig" on the first call. A null result becomes SearchConfig(),
     * so later calls skip the fetch and return that same instance.
     */
    @JvmStatic
    fun getSearchConfig(): SearchConfig {
        if (searchConfig == null) {
            searchConfig =
                RemoteConfigManager.fetchObject(SearchConfig::class.java, "searchConfig") ?: SearchConfig()
        }
        // A mutable property cannot be smart-cast after the null check. The as cast gives a
        // non-null return, and the branch above always assigns a non-null value when the field was
        // null.
        return searchConfig as SearchConfig
    }

    /**
     * The key is "rateAndReviewRevamp", which matches neither the field name nor the getter name
     * exactly.
     */
    @JvmStatic
    fun getRateAndReviewRevampConfig(): RateAndReviewRevampConfig {
        if (rateAndReviewConfig == null) {
            rateAndReviewConfig =
                RemoteConfigManager.fetchObject(
                    RateAndReviewRevampConfig::class.java,
                    "rateAndReviewRevamp"
                ) ?: RateAndReviewRevampConfig()
        }
        return rateAndReviewConfig as RateAndReviewRevampConfig
    }

    /**
     * Same lazy pattern, keyed by "dynamicBestPriceConfig".
     */
    @JvmStatic
    fun getDynamicBestPriceConfig(): DynamicBestPriceConfig {
        if (dynamicBestPriceConfig == null) {
            dynamicBestPriceConfig =
                RemoteConfigManager.fetchObject(
                    DynamicBestPriceConfig::class.java,
                    "dynamicBestPriceConfig"
                ) ?: DynamicBestPriceConfig()
        }
        return dynamicBestPriceConfig as DynamicBestPriceConfig
    }

    /**
     * Reads through getCachedConfig, so the result is cast with as PriceRevealConfig?. A null
     * gives the default, while a non-null value of another type makes the cast throw
     * ClassCastException.
     */
    @JvmStatic
    fun getPriceReveal(): PriceRevealConfig {
        if (priceRevealConfig == null) {
            priceRevealConfig =
                (RemoteConfigManager.getCachedConfig(
                    PriceRevealConfig::class.java,
                    "priceReveal"
                ) as PriceRevealConfig? ?: PriceRevealConfig())
        }
        return priceRevealConfig as PriceRevealConfig
    }

    /**
     * Same lazy pattern for the product listing config, keyed by "plpConfig".
     */
    @JvmStatic
    fun getPlpConfig(): PlpConfig {
        if (plpConfig == null) {
            plpConfig =
                RemoteConfigManager.fetchObject(PlpConfig::class.java, "plpConfig") ?: PlpConfig()
        }
        return plpConfig as PlpConfig
    }

    /**
     * Same lazy pattern, keyed by "pdpConfig".
     */
    @JvmStatic
    fun getPdpConfig(): PdpConfig {
        if (pdpConfig == null) {
            pdpConfig =
                RemoteConfigManager.fetchObject(PdpConfig::class.java, "pdpConfig") ?: PdpConfig()
        }
        return pdpConfig as PdpConfig
    }

    /**
     * Keyed by "orderConfirmationNew". The default OrderConfirmationNew() is stored when the fetch
     * yields null.
     */
    @JvmStatic
    fun getOrderConfirmationNew(): OrderConfirmationNew {
        if (orderConfirmationConfig == null) {
            orderConfirmationConfig = RemoteConfigManager.fetchObject(
                OrderConfirmationNew::class.java,
                "orderConfirmationNew"
            ) ?: OrderConfirmationNew()
        }
        return orderConfirmationConfig as OrderConfirmationNew
    }


    /**
     * The key is spelled "accountListConfigNewUI", with a capital UI, unlike the type name
     * AccountListConfigNewUi.
     */
    @JvmStatic
    fun getAccountListConfigNewUi(): AccountListConfigNewUi {
        if (accountListConfig == null) {
            accountListConfig = RemoteConfigManager.fetchObject(
                AccountListConfigNewUi::class.java,
                "accountListConfigNewUI"
            ) ?: AccountListConfigNewUi()
        }
        return accountListConfig as AccountListConfigNewUi
    }

    /**
     * Same lazy pattern, keyed by "homeLoginNudgeForSkippers".
     */
    @JvmStatic
    fun getHomeLoginNudgeForSkippers(): HomeLoginNudgeForSkippers {
        if (homeLoginNudgeConfig == null) {
            homeLoginNudgeConfig = RemoteConfigManager.fetchObject(
                HomeLoginNudgeForSkippers::class.java,
                "homeLoginNudgeForSkippers"
            ) ?: HomeLoginNudgeForSkippers()
        }
        return homeLoginNudgeConfig as HomeLoginNudgeForSkippers
    }


    /**
     * Uses getCachedConfig and a nullable cast like getPriceReveal. The return type is HomeConfig?
     * even though the branch leaves the field non-null, so Kotlin callers must still handle null.
     */
    @JvmStatic
    fun getHomeConfig(): HomeConfig? {
        if (homeConfig == null) {
            homeConfig = RemoteConfigManager.getCachedConfig(HomeConfig::class.java, "homeConfig") as HomeConfig?
                ?: HomeConfig()
        }
        return homeConfig
    }


    /**
     * Mirrors getHomeConfig: cached read, nullable cast, default fallback and a nullable return
     * type, keyed by "emptyScreenConfig".
     */
    @JvmStatic
    fun getEmptyScreenConfig(): EmptyScreenConfig? {
        if (emptyScreenConfig == null) {
            emptyScreenConfig = RemoteConfigManager.getCachedConfig(
                EmptyScreenConfig::class.java,
                "emptyScreenConfig"
            ) as EmptyScreenConfig?
                ?: EmptyScreenConfig()
        }
        return emptyScreenConfig
    }



    /**
     * Uses fetchObject with the default fallback, yet declares a nullable EmiConfig? return.
     */
    @JvmStatic
    fun getEmiConfig(): EmiConfig? {
        if (emiConfig == null) {
            emiConfig = RemoteConfigManager.fetchObject(EmiConfig::class.java, "emiConfig")
                ?: EmiConfig()
        }
        return emiConfig
    }

    /**
     * Copies the field into a local variable, so the result needs no cast. The fetched or default
     * value is written back to the field before it is returned.
     */
    @JvmStatic
    fun getDynamicSplashConfig(): DynamicSplashConfig {
        var config = dynamicSplashConfig
        if (config == null) {
            config =
                RemoteConfigManager.fetchObject(DynamicSplashConfig::class.java, "dynamicSplashScreenConfig")
                    ?: DynamicSplashConfig()
            dynamicSplashConfig = config
        }
        return config
    }
    /**
     * Keyed by "dynamicOffers". The nullable return type is kept even though a default is always
     * stored.
     */
    @JvmStatic
    fun getDynamicOffersConfig(): DynamicOffersConfig? {
        if (dynamicOffersConfig == null) {
            dynamicOffersConfig =
                RemoteConfigManager.fetchObject(DynamicOffersConfig::class.java, "dynamicOffers")
                    ?: DynamicOffersConfig()
        }
        return dynamicOffersConfig
    }
    /**
     * Same lazy pattern, keyed by "defaultStoreConfig", with a non-null return.
     */
    @JvmStatic
    fun getDefaultStoreConfig(): DefaultStoreConfig {
        if (defaultStoreConfig == null) {
            defaultStoreConfig =
                RemoteConfigManager.fetchObject(DefaultStoreConfig::class.java, "defaultStoreConfig")
                    ?: DefaultStoreConfig()
        }
        return defaultStoreConfig as DefaultStoreConfig
    }

    /**
     * The key "rewardsFromCustomerGlu" fills the field rewardsConfig; the return type is nullable.
     */
    @JvmStatic
    fun getCustomerGluRewardsConfig(): CustomerGluRewardsConfig? {
        if (rewardsConfig == null) {
            rewardsConfig =
                RemoteConfigManager.fetchObject(CustomerGluRewardsConfig::class.java, "rewardsFromCustomerGlu")
                    ?: CustomerGluRewardsConfig()
        }
        return rewardsConfig
    }

    /**
     * Same lazy pattern, keyed by "deltaConfig".
     */
    @JvmStatic
    fun getDeltaConfig(): DeltaConfig {
        if (deltaConfig == null) {
            deltaConfig =
                RemoteConfigManager.fetchObject(DeltaConfig::class.java, "deltaConfig")
                    ?: DeltaConfig()
        }
        return deltaConfig as DeltaConfig
    }

    /**
     * Keyed by "appConfig" and stored in the first field that clearCache resets.
     */
    @JvmStatic
    fun getAppConfig(): AppConfig? {
        if (appConfig == null) {
            appConfig = RemoteConfigManager.fetchObject(AppConfig::class.java, "appConfig") ?: AppConfig()
        }
        return appConfig
    }

    /**
     * Same lazy pattern, keyed by "crossPollConfig", with a non-null return.
     */
    @JvmStatic
    fun getCrossPollConfig(): CrossPollConfig {
        if (crossPollConfig == null) {
            crossPollConfig = RemoteConfigManager.fetchObject(CrossPollConfig::class.java, "crossPollConfig") ?: CrossPollConfig()
        }
        return crossPollConfig as CrossPollConfig
    }

    /**
     * Drops every cached config, so each getter reads the remote values again.
     */
    @JvmStatic
    fun clearCache() {
        // Resets all twenty fields declared above. getProductActionConfig keeps no field, so this
        // call does not affect it.
        appConfig = null
        brandBookConfig = null
        crossPollConfig = null
        rewardsConfig = null
        defaultStoreConfig = null
        dynamicOffersConfig = null
        dynamicSplashConfig = null
        emiConfig = null
        emptyScreenConfig = null
        homeConfig = null
        homeLoginNudgeConfig = null
        accountListConfig = null
        orderConfirmationConfig = null
        pdpConfig = null
        plpConfig = null
        priceRevealConfig = null
        searchConfig = null
        dynamicBestPriceConfig = null
        rateAndReviewConfig = null
        deltaConfig = null
    }

    /**
     * Has no backing field, so every call goes to fetchObject, and a null result yields a fresh
     * default instance each time.
     */
    @JvmStatic
    fun getProductActionConfig(): com.fsn.nds.app.objects.RemoteConfig.ProductActionConfig =
        RemoteConfigManager.fetchObject(com.fsn.nds.app.objects.RemoteConfig.ProductActionConfig::class.java, "productActionConfig")
            ?: com.fsn.nds.app.objects.RemoteConfig.ProductActionConfig()

    /**
     * Keyed by "brandBookConfig", with a nullable return type like getAppConfig.
     */
    @JvmStatic
    fun getBrandBookConfig(): BrandBookConfig? {
        if (brandBookConfig == null) {
            brandBookConfig = RemoteConfigManager.fetchObject(BrandBookConfig::class.java, "brandBookConfig") ?: BrandBookConfig()
        }
        return brandBookConfig
    }


}
