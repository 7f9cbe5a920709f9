/*
 * One class serves as an Rx Predicate, Consumer, BiFunction and Function, and the constructor's
 * caseId picks the branch each method runs. Each branch casts its arguments to the types it
 * expects, so a caseId used with the wrong stream throws ClassCastException. The BiFunction
 * branches gate page requests on load state, zip index pairs with a tab into a ScrollRange, and
 * keep whichever range or pair reaches furthest. The Function branches map a Throwable to a
 * fallback value.
 */
package com.evleno.explore.view.fragment

import android.content.SharedPreferences
import android.util.Log
import androidx.core.util.Pair
import com.evleno.explore.infrastructure.model.ExploreTab
import com.evleno.explore.infrastructure.model.PageRequest
import com.evleno.explore.infrastructure.model.PageType
import com.evleno.explore.infrastructure.model.RequestType
import com.evleno.explore.utils.TrackingConstants
import com.evleno.explore.viewmodel.event.PlaceholderEvent
import com.evleno.explore.viewmodel.model.LoadState
import com.evleno.explore.viewmodel.providers.ScrollRange
import com.evleno.ndn_sdk.impression_tracking.PostImpressionDataService
import com.evleno.ndn_sdk.utility.NdnUtils
import com.evleno.ndn_sdk.view.NdnPageFragment
import com.evleno.tracker.retina.analytics.RetinaEventPusherV2
import com.evleno.tracker.retina.analytics.RetinaSdkWorkerManager
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// Shared body for several Rx predicates, consumers and mappers; caseId selects the behaviour.
class RxCallbackHandler(caseId: Int) : Predicate<Any?>,
        Consumer<Any?>, BiFunction<Any?, Any?, Any?>, Function<Any?, Any?> {
    private val caseId = caseId
    /**
     * Case 0 passes only tabs whose type is the NDN SDK recommendation source. Case 11 uses the
     * item itself as the verdict, so a false item is filtered out.
     */
    override fun test(t: Any): Boolean {
        when (caseId) {
            0 -> {
                ExploreFragment.INITIAL_INDEX
                return (t as ExploreTab).type == TrackingConstants.RecommendationSource.NDN_SDK
            }
            11 -> return t as Boolean
            // kinds 16-27 and the rest: copies of RetinaEventPusher/V2 response filters (inline lambdas there now; these members exist nowhere); no caller builds them
            else -> throw IllegalStateException("kind $caseId")
        }
    }

    /**
     * Most branches cast the item to Throwable and only fit error streams. Case 7 accepts any
     * value and ignores it, and unlisted cases do nothing.
     */
    override fun accept(t: Any?) {
        when (caseId) {
            1 -> {
                t as Throwable
                Log.d("com.evleno.explore.view.fragment.j0", "prepareAutoScroll Exception: " + t.message)
            }
            2 -> {
                t as Throwable
                FeedBannerFragment2.INITIAL_INDEX
            }
            7 -> {
                val dummy = t is PlaceholderEvent
            }
            // Cases 8 and 9 hand the error to PostImpressionDataService, one to its send-event
            // error handler and one to its undeliverable-error handler.
            8 -> PostImpressionDataService.handleSendEventError(t as Throwable)
            9 -> PostImpressionDataService.handleUndeliverableError(t as Throwable)
            10 -> (t as Throwable).printStackTrace()
            12 -> {
                t as Throwable
            }
            13 -> {
                t as Throwable
                t.toString()
                val prefs: SharedPreferences? = NdnUtils.prefs
            }
            14 -> {
                t as Throwable
                NdnPageFragment.UNUSED_FLAG
                // Case 14 writes the error to standard output rather than to the Android log.
                System.out.println("Impression Undeliverable exception Fragment: " + t.toString())
            }
            15 -> {
                t as Throwable
                NdnPageFragment.UNUSED_FLAG
            }
            else -> { // kinds 18, 21, 24, 25 and the rest: copies of RetinaEventPusher response consumers (inline lambdas there now; these members exist nowhere); no caller builds them
            }
        }
    }

    override fun apply(t1: Any, t2: Any): Any {
        when (caseId) {
            3 -> {
                // Passes the request through only once loading is complete. Otherwise it is
                // replaced by an EMPTY influencer-profile request with the same id.
                val loadState = t1 as LoadState
                val request = t2 as PageRequest
                val page = InfluencerProfileFragment.DEFAULT_VALUE
                // Example: in a state other than LOADING_COMPLETE, a request with id 7 becomes
                // PageRequest(7, EMPTY, INFLUENCER_PROFILE). Once loading is complete, the same
                // request object is returned.
                return if (loadState == LoadState.LOADING_COMPLETE) {
                    request
                } else {
                    PageRequest(request.id, RequestType.EMPTY, PageType.INFLUENCER_PROFILE)
                }
            }
            // Case 4 combines a (from, to) pair with a tab. For example, pair (3, 8) and tab T
            // give a ScrollRange tagged T with fromIndex 3 and toIndex 8.
            4 -> {
                val pair = t1 as Pair<Int, Int>
                val type = t2 as ExploreTab
                val range = ScrollRange()
                range.tag = type
                range.fromIndex = pair.first
                range.toIndex = pair.second
                return range
            }
            5 -> {
                var temp2 = t1 as ScrollRange?
                val prev = temp2
                temp2 = t2 as ScrollRange
                val current = temp2
                // A null previous value or a different tag restarts from the current range. Within
                // the same tag the larger toIndex wins, so prev to 8 and current to 5 keeps prev,
                // and a tie also keeps prev. Both toIndex values must be non-null or !! throws.
                return if (prev == null || prev.tag != current.tag) {
                    current
                } else if (current.toIndex!! > prev.toIndex!!) {
                    current
                } else prev
            }
            else -> {
                // The default case applies the same rule to untagged pairs, compared by their
                // second value. For example, (0,4) then (2,9) gives (2,9), and a later (1,6) still
                // keeps (2,9).
                val prev = t1 as Pair<Int, Int>?
                val current = t2 as Pair<Int, Int>
                return if (prev == null) {
                    current
                } else if (current.second!! > prev.second!!) {

                    current
                } else prev
            }
        }
    }

    /**
     * Case 0 maps the error through RetinaEventPusherV2.errorFallback, and every other case
     * through RetinaSdkWorkerManager.workerErrorFallback.
     */
    override fun apply(t: Any): Any? {
        when (caseId) {
            0 -> return RetinaEventPusherV2.errorFallback(t as Throwable)
            else -> return RetinaSdkWorkerManager.workerErrorFallback(t as Throwable)
        }
    }

}
