/*
 * Holds process-wide state that Firestore listeners fill in, and decides for each request URL
 * whether to answer it with a made-up failure JSON instead of calling the API.
 * evaluatePrioritisation reads the latest ApiPrioritisation and, if the rule is active for this
 * install's random bucket, either matches the URL against per-key patterns (state 1) or blocks
 * every URL (state 2). The failure body comes from buildErrorResponse on the singleton instance.
 * Separately, reportErrorStatus turns HTTP error statuses into per-URL counters in a Firestore
 * document when the health-check config is enabled.
 */
package com.fsn.nds.infrastructure

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.objects.RemoteConfig.ApiHealthCheckConfig
import com.fsn.nds.app.objects.RemoteConfig.AppUpdateConfig
import com.fsn.nds.app.objects.firestore.ApiPrioritisation
import com.fsn.nds.app.widgets.TaskDispatchCallback
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONException
import org.json.JSONObject

class ApiPrioritisationManager private constructor() {

    companion object {

        /**
         * Latest parsed prioritisation rule, set or cleared by ConfigSnapshotListener; while null,
         * evaluatePrioritisation never blocks.
         */
        var prioritisation: ApiPrioritisation? = null

        @Volatile
        var appUpdateLiveData: MutableLiveData<Event<AppUpdateConfig>> = MutableLiveData()
        var superCategoryItems: List<*> = emptyList<String>()
        var regionApiDataVersion: Int = 1
        /**
         * Page entries searched by findPageByType (key "pageTypeHome") and findPageByTitle (key
         * "title"); replaced as a whole list whenever the config snapshot carries
         * superCategoryItems.
         */
        var homePages: List<Map<String, Any?>> = emptyList()
        var prioritisationRegistration: ListenerRegistration? = null
        var configRegistration: ListenerRegistration? = null
        /**
         * Starts false and is overwritten from the config field "blockSSE" on every config
         * snapshot.
         */
        val blockSseFlow = MutableStateFlow(false)
        /**
         * Only used to reach the error-response builders from the companion's static-style
         * methods.
         */
        val instance = ApiPrioritisationManager()
        val forceRefreshLiveData: MutableLiveData<Event<Int>> = MutableLiveData()

        // Default Firestore instance
        var firestore: FirebaseFirestore? = FirebaseFirestore.getInstance()

        /**
         * Returns (true, failure JSON) when the request should be blocked and (false, null)
         * otherwise.
         */
        fun evaluatePrioritisation(url: String?): Pair<Boolean, JSONObject?> {
            val current = prioritisation
            // Blocking needs a URL, a loaded rule, a non-zero state and randomNo no greater than
            // blockPercentage. For example, blockPercentage 30 with randomNo 25 continues, while
            // randomNo 40 returns here. Because randomNo is drawn from 1..100, this admits roughly
            // blockPercentage percent of installs.
            if (url.isNullOrBlank() || current == null
                || current.state == 0
                || current.blockPercentage == 0
                || (current.blockPercentage ?: 0) < current.randomNo
            ) {
                return Pair(false, null)
            }

            return when (current.state) {
                1 -> {
                    // Each API key carries a match mode, compared ignoring case: 1 contains, 2
                    // suffix, 3 whole URL, 4 prefix. The first matching entry in map order wins,
                    // and unknown modes are skipped.
                    for ((key, value) in current.apis) {
                        when (value) {
                            1 -> {
                                if (url.contains(
                                        key,
                                        ignoreCase = true
                                    )
                                ) {
                                    return Pair(true, instance.getErrorResponse())
                                }
                            }

                            2 -> {
                                if (url.endsWith(
                                        key,
                                        ignoreCase = true
                                    )
                                ) {
                                    return Pair(
                                        true,
                                        instance.getErrorResponse()
                                    )
                                }
                            }

                            3 -> {
                                if (url.equals(
                                        key,
                                        ignoreCase = true
                                    )
                                ) {
                                    return Pair(
                                        true,
                                        instance.getErrorResponse()
                                    )
                                }
                            }

                            4 -> {
                                if (url.startsWith(
                                        key,
                                        ignoreCase = true
                                    )
                                ) {
                                    return Pair(
                                        true,
                                        instance.getErrorResponse()
                                    )
                                }
                            }
                        }
                    }
                    // No key matched, so the request goes ahead.
                    Pair(false, null)
                }

                // State 2 blocks every URL with code 6002, uses attributedTitle as the title and
                // leaves the message at its default.
                2 -> {
                    Pair(
                        true,
                        instance.buildErrorResponse(6002,
                            prioritisation?.attributedTitle,
                            imageUrl = prioritisation?.errorImgUrl,
                            webUrl = prioritisation?.webUrl)
                    )
                }

                else -> Pair(false, null)
            }
        }

        /**
         * Case-sensitive exact match on "pageTypeHome". Returns null for a null or empty type or
         * when nothing matches.
         */
        fun findPageByType(type: String?): Map<String, Any?>? {
            if (TextUtils.isEmpty(type)) return null
            for (pageEntry in homePages) {
                if ((pageEntry["pageTypeHome"] as String?).equals(
                        type, ignoreCase = false
                    )
                ) {
                    return pageEntry
                }
            }
            return null
        }

        /**
         * Matches case-insensitively, and returns a new empty map rather than null when no title
         * matches, so callers need no null check.
         */
        fun findPageByTitle(title: String): Map<String, Any?> {
            for (pageEntry in homePages) {
                val currentTitle = pageEntry["title"] as String?
                if (currentTitle.equals(title, ignoreCase = true)) {
                    return pageEntry
                }
            }
            return LinkedHashMap()
        }

        fun reportErrorStatus(status: Int, url: String) {
            // The range is inclusive, so statuses 400 through 600 are reported.
            if (status in 400..600) {
                reportApiHealthCheck(status, url)
            }
        }

        /**
         * Does nothing for an empty URL or when the health-check config is missing or disabled;
         * any exception thrown here is swallowed.
         */
        fun reportApiHealthCheck(status: Int, url: String) {
            if (url.isEmpty()) return

            if (ApiHealthCheckConfig.get()?.isEnabled == true) {
                try {
                    val db = firestore as FirebaseFirestore
                    val collection: DocumentReference = db.document("realtime_api_health_check")
                    // Firestore treats dots in an update field name as nesting, so the URL's dots
                    // become "|" and slashes "_". For example, "api/v1/cart.json" with status 500
                    // gives "api_v1_cart|json.sc.500", which is the nested path api_v1_cart|json →
                    // sc → 500.
                    val key =
                        url.replace("/".toRegex(), "_").replace("[.]".toRegex(), "|") + ".sc." + status

                    // The increment is atomic on the server, so concurrent reports add up;
                    // failures go to the TaskDispatchCallback.
                    collection.update(key, FieldValue.increment(1L)).addOnFailureListener(TaskDispatchCallback(4))
                } catch (exception: Exception) {
                }
            }
        }
    }

    /**
     * Builds the state-1 failure (code 6001) from the rule's error title, message and image;
     * webUrl stays at its default.
     */
    fun getErrorResponse(): JSONObject {
        return buildErrorResponse(
            6001,
            prioritisation?.errorTitle,
            prioritisation?.errorMsg,
            prioritisation?.errorImgUrl
        )
    }

    /**
     * Puts the code under both "code" and "error". With org.json, putting a null value removes
     * that key, so null fields are absent rather than JSON null.
     */
    fun buildErrorResponse(
        code: Int,
        title: String? = "",
        message: String? = "",
        imageUrl: String? = "",
        webUrl: String? = "",
    ): JSONObject {
        val response = JSONObject()
        try {
            response.put("status", "fail")
            response.put("code", code)
            response.put("error", code)
            response.put("title", title)
            response.put("message", message)
            response.put("imageUrl", imageUrl)
            response.put("webUrl", webUrl)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return response
    }
}
