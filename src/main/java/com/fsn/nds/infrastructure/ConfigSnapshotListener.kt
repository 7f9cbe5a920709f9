package com.fsn.nds.infrastructure

import android.content.Context
import com.fsn.nds.AppUtils
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.home.model.SuperCategoryItemsList
import com.fsn.nds.app.objects.RemoteConfig.AppUpdateConfig
import com.fsn.nds.app.objects.firestore.ApiPrioritisation
import com.fsn.nds.infrastructure.api.GsonHelper
import com.fsn.nds.infrastructure.firestore.model.FirestoreCacheConfig
import com.fsn.nds.infrastructure.model.LimitConfig
import com.fsn.nds.infrastructure.utils.webview.WebStorageCleaner
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.l
import com.google.firebase.firestore.m
import kotlin.random.Random

/**
 * Handles snapshots for two documents: type 0 is the main config document, any other value is the
 * api_prioritization document.
 */
class ConfigSnapshotListener(
    val appContext: Context,
    val type: Int,
) : m<l> {

    override fun a(value: l?, error: FirebaseFirestoreException?) {
        when (type) {
            0 -> handleConfigSnapshot(value, error)
            else -> handlePrioritisationSnapshot(value, error)
        }
    }

    private fun handleConfigSnapshot(value: l?, error: FirebaseFirestoreException?) {
        var snapshot = value
        // An error or a null snapshot skips the whole update, so every value from the last good
        // snapshot stays in place.
        if (error != null || snapshot == null) return

        // caches
        if (snapshot.a("caches")) {
            // Each section has its own try, so one malformed section does not stop the later
            // sections from being applied.
            try {
                val config = snapshot.c(
                    FirestoreCacheConfig::class.java,
                    "caches"
                )!!
                RemoteConfigManager.trackIds(
                    appContext,
                    config.remoteConfigVersion,
                    config.remoteConfigExpirationTime
                )
                config.forceHomePageRefreshCounter?.let {
                    ApiPrioritisationManager.forceRefreshLiveData.setValue(
                        Event(it.toInt())
                    )
                }
                // The cleaner is fed only when at least one version is present.
                if (config.webViewCacheVersion != null || config.webViewCookiesVersion != null) {
                    WebStorageCleaner.getInstance(appContext).inputFlow.value =
                        LimitConfig(
                            config.webViewCacheVersion,
                            config.webViewCookiesVersion
                        )
                }
            } catch (e: Exception) {
                CrashlyticsLog.setCustomKey("config", snapshot.toString())
                CrashlyticsLog.recordException(e)
            }
        }
        // app_update
        if (snapshot.a("app_update")) {
            try {
                val config =
                    snapshot.c(
                        AppUpdateConfig::class.java,
                        "app_update"
                    )
                ApiPrioritisationManager.appUpdateLiveData.setValue(Event(config))
            } catch (e: Exception) {
                CrashlyticsLog.setCustomKey("app_update", snapshot.toString())
                CrashlyticsLog.recordException(e)
            }
        }

        // superCategoryItems
        if (snapshot.a("superCategoryItems") && snapshot.d("superCategoryItems") is String) {
            try {
                val json = snapshot.d("superCategoryItems") as String
                val list =
                    GsonHelper.getInstance()
                        .fromJson(SuperCategoryItemsList::class.java, json) as SuperCategoryItemsList?
                ApiPrioritisationManager.superCategoryItems =
                    list?.superCategoryItems ?: emptyList<Any>()
                ApiPrioritisationManager.homePages = AppUtils.getListOfCategoryItemMap(
                    list?.superCategoryItems
                )
            } catch (e: Exception) {
                CrashlyticsLog.setCustomKey("config", snapshot.toString())
                CrashlyticsLog.recordException(e)
            }
        }

        if (snapshot.a("regionApiDataVersion")) {
            // The value is read as a Long, and toInt keeps only the low 32 bits.
            val regionApiDataVersionLong = snapshot.d("regionApiDataVersion") as Long
            ApiPrioritisationManager.regionApiDataVersion = regionApiDataVersionLong.toInt()
        }
        // A missing or non-boolean blockSSE resets the flow to false.
        ApiPrioritisationManager.blockSseFlow.value = snapshot.d("blockSSE") as? Boolean ?: false

        // Prioritisation
        if (snapshot.d("api_prioritization") as Boolean? == true) {
            val firestore = ApiPrioritisationManager.firestore as FirebaseFirestore
            // The previous registration is removed before a new one is added, so repeated config
            // snapshots keep only one prioritisation listener active.
            ApiPrioritisationManager.prioritisationRegistration?.a()
            val prioritizeExecution = firestore.a().a("api_prioritization")
            ApiPrioritisationManager.prioritisationRegistration =
                prioritizeExecution.a(ConfigSnapshotListener(appContext, 1))
        } else {
            // With prioritisation cleared, evaluatePrioritisation returns (false, null) for every
            // URL.
            ApiPrioritisationManager.prioritisation = null
            ApiPrioritisationManager.prioritisationRegistration?.a()
        }
    }

    private fun handlePrioritisationSnapshot(
        snapshot: l?,
        error: FirebaseFirestoreException?
    ) {
        if (error != null || snapshot == null) return

        // Initialize random number if not set
        val prefs = appContext.getSharedPreferences("COM.FSN.NDSVISITOR_PRIORITISATION", 0)
        // A value below 1, including the default of -1, means no bucket has been assigned yet. The
        // bucket is in 1..100 because the upper bound of nextInt is exclusive.
        if (prefs.getInt("COM.FSN.NDSVP_RANDOM_NO", -1) < 1) {
            val randomNo = Random.nextInt(1, 101)
            val editor = prefs.edit()
            editor.putInt("COM.FSN.NDSVP_RANDOM_NO", randomNo)
            editor.apply()
        }

        // Track rule ID
        val ruleId = if (snapshot.a("ruleId")) snapshot.f() else ""
        val storedRuleId = prefs.getString("COM.FSN.NDSVP_RULE_ID", "")
        // The first rule id is stored without re-rolling the bucket. A different id, compared
        // ignoring case, draws a new bucket so users are redistributed under the new rule.
        if (!ruleId.isNullOrBlank()) {
            if (storedRuleId!!.isBlank()) {
                val editor = prefs.edit()
                editor.putString("COM.FSN.NDSVP_RULE_ID", ruleId)
                editor.apply()
            } else if (!storedRuleId.equals(ruleId, ignoreCase = true)) {
                val randomNo = Random.nextInt(1, 101)
                val editor = prefs.edit()
                editor.putInt("COM.FSN.NDSVP_RANDOM_NO", randomNo)
                editor.putString("COM.FSN.NDSVP_RULE_ID", ruleId)
                editor.apply()
            }
        }

        // Parse prioritisation object
        try {
            val prioritisation = snapshot.g() as ApiPrioritisation?
            ApiPrioritisationManager.prioritisation = prioritisation
            // The stored bucket is copied onto the object that evaluatePrioritisation compares
            // against blockPercentage.
            prioritisation?.randomNo = prefs.getInt("COM.FSN.NDSVP_RANDOM_NO", -1)
        } catch (e: Exception) {
            // On a parse failure, blocking is turned off rather than keeping the previous rules.
            ApiPrioritisationManager.prioritisation = null
            CrashlyticsLog.recordException(e)
        }
    }
}
