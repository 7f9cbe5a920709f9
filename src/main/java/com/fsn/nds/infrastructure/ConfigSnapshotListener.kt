/*
 * Listens to Firestore documents in one of two modes chosen by type: 0 handles the main config
 * document, and any other value handles the prioritisation document. The config handler copies
 * each section into ApiPrioritisationManager's shared state and other consumers. When
 * "api_prioritization" is true, it registers a second instance of this class with type 1 on the
 * prioritisation document. The prioritisation handler keeps a per-install random bucket from 1 to
 * 100 in shared preferences, draws it again when the rule id changes, and attaches it to the
 * parsed rule that evaluatePrioritisation compares with blockPercentage.
 */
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
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import kotlin.random.Random

class ConfigSnapshotListener(
    val appContext: Context,
    val type: Int,
) : EventListener<DocumentSnapshot> {

    /**
     * Any type other than 0 is treated as the prioritisation document.
     */
    override fun onEvent(value: DocumentSnapshot?, error: FirebaseFirestoreException?) {
        when (type) {
            0 -> handleConfigSnapshot(value, error)
            else -> handlePrioritisationSnapshot(value, error)
        }
    }

    private fun handleConfigSnapshot(value: DocumentSnapshot?, error: FirebaseFirestoreException?) {
        var snapshot = value
        // Errors and missing snapshots are ignored, so the previously applied state stays in
        // place.
        if (error != null || snapshot == null) return

        // caches
        if (snapshot.contains("caches")) {
            try {
                // A null "caches" value makes this throw, which the catch below records instead of
                // aborting the other sections.
                val config = snapshot.get(
                    "caches",
                    FirestoreCacheConfig::class.java
                )!!
                RemoteConfigManager.trackIds(
                    appContext,
                    config.remoteConfigVersion,
                    config.remoteConfigExpirationTime
                )
                // Every snapshot that carries the counter posts a new Event, even if the value has
                // not changed. setValue needs the main thread, where Firestore delivers snapshot
                // callbacks by default.
                config.forceHomePageRefreshCounter?.let {
                    ApiPrioritisationManager.forceRefreshLiveData.setValue(
                        Event(it.toInt())
                    )
                }
                // The web storage cleaner is only fed when at least one version is present.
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
        if (snapshot.contains("app_update")) {
            try {
                val config =
                    snapshot.get(
                        "app_update",
                        AppUpdateConfig::class.java
                    )
                ApiPrioritisationManager.appUpdateLiveData.setValue(Event(config))
            } catch (e: Exception) {
                CrashlyticsLog.setCustomKey("app_update", snapshot.toString())
                CrashlyticsLog.recordException(e)
            }
        }

        // superCategoryItems
        if (snapshot.contains("superCategoryItems") && snapshot.get("superCategoryItems") is String) {
            try {
                val json = snapshot.get("superCategoryItems") as String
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

        if (snapshot.contains("regionApiDataVersion")) {
            // Firestore returns integer fields as Long, so the value is cast to Long before
            // narrowing to Int.
            val regionApiDataVersionLong = snapshot.get("regionApiDataVersion") as Long
            ApiPrioritisationManager.regionApiDataVersion = regionApiDataVersionLong.toInt()
        }
        // A missing or non-boolean field resets SSE blocking to false.
        ApiPrioritisationManager.blockSseFlow.value = snapshot.get("blockSSE") as? Boolean ?: false

        // Prioritisation
        if (snapshot.get("api_prioritization") as Boolean? == true) {
            val firestore = ApiPrioritisationManager.firestore as FirebaseFirestore
            // The old registration is removed first, so repeated config snapshots keep only one
            // prioritisation listener.
            ApiPrioritisationManager.prioritisationRegistration?.remove()
            val prioritizeExecution = firestore.document("api_prioritization")
            ApiPrioritisationManager.prioritisationRegistration =
                prioritizeExecution.addSnapshotListener(ConfigSnapshotListener(appContext, 1))
        } else {
            // Clearing the rule makes evaluatePrioritisation let every request through.
            ApiPrioritisationManager.prioritisation = null
            ApiPrioritisationManager.prioritisationRegistration?.remove()
        }
    }

    private fun handlePrioritisationSnapshot(
        snapshot: DocumentSnapshot?,
        error: FirebaseFirestoreException?
    ) {
        if (error != null || snapshot == null) return

        // Initialize random number if not set
        val prefs = appContext.getSharedPreferences("COM.FSN.NDSVISITOR_PRIORITISATION", 0)
        // The bucket is created once, when it is absent (-1) or below 1; nextInt(1, 101) yields 1
        // through 100 inclusive.
        if (prefs.getInt("COM.FSN.NDSVP_RANDOM_NO", -1) < 1) {
            val randomNo = Random.nextInt(1, 101)
            val editor = prefs.edit()
            editor.putInt("COM.FSN.NDSVP_RANDOM_NO", randomNo)
            editor.apply()
        }

        // Track rule ID
        val ruleId = if (snapshot.contains("ruleId")) snapshot.getString("ruleId") else ""
        val storedRuleId = prefs.getString("COM.FSN.NDSVP_RULE_ID", "")
        if (!ruleId.isNullOrBlank()) {
            // The first rule id is stored without drawing a new bucket. A different id, compared
            // ignoring case, draws a new bucket so each new rule samples installs afresh. A blank
            // or missing ruleId leaves both stored values untouched.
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
            // randomNo is read after any new draw above, and apply() updates the in-memory
            // preferences at once, so the rule gets the current bucket.
            val prioritisation = snapshot.toObject(ApiPrioritisation::class.java)
            ApiPrioritisationManager.prioritisation = prioritisation
            prioritisation?.randomNo = prefs.getInt("COM.FSN.NDSVP_RANDOM_NO", -1)
        } catch (e: Exception) {
            // A parse failure clears the rule, which turns blocking off until a valid snapshot
            // arrives.
            ApiPrioritisationManager.prioritisation = null
            CrashlyticsLog.recordException(e)
        }
    }
}
