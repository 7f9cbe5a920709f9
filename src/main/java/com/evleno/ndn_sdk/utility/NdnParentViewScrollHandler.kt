/*
 * Decides, for one widget, when cached ad impressions may be reported, based on whether an anchor
 * view shows inside a scrollable parent. Scroll movement enters scrollSubject from a RecyclerView
 * listener added here or from ScrollPositionListener, and ScrollHandlerCallback turns it into the
 * visible, impressionVisible and sent flags. trackImpressionEvent caches events in one of two
 * ImpressionTracker2 instances and answers from those flags, while sendInitialImpression and the
 * callback flush the caches. start and stop keep visible current for parents that are not
 * RecyclerViews, and destroy clears both caches.
 */
package com.evleno.ndn_sdk.utility

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evleno.ndn_sdk.NdnSdk
import com.evleno.ndn_sdk.ng.model.impression_tracking.ImpressionTracker2
import com.evleno.ndn_sdk.ng.model.impression_tracking.ImpressionTrackingApi
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData
import com.evleno.ndn_sdk.ng.model.impression_tracking.RetinaEventCachedPojo
import com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

class NdnParentViewScrollHandler : ImpressionSink, MyLifecycleObserver {

    /**
     * Only start checks this; stop and destroy act whatever its value.
     */
    var trackingEnabled = false
    var scrollableView: View? = null
    var anchorView: View? = null
    /**
     * Gates v1 and other non-v2 events; written by ScrollHandlerCallback mode 1 and by start and
     * stop.
     */
    var visible = false
    var adapter: WidgetViewAdapter? = null
    var impressionParams: NdnSdk.ImpressionListener? = null
    /**
     * When false, v2 events are neither cached nor held back: trackImpressionEvent returns true
     * for them.
     */
    var impressionsV2Enabled = false

    // Track if we've sent the first request for this widget
    var initialImpressionSent = false

    /**
     * Written by ScrollHandlerCallback.apply and read by trackImpressionEvent; v2 events are
     * released only while it is true.
     */
    @Volatile
    var impressionVisible = false

    /**
     * Cleared when the widget leaves view, so a later return can flush v2 again.
     */
    @Volatile
    var v2ImpressionSent = false

    val scrollSubject: PublishSubject<ImpressionSink.Position> by lazy { PublishSubject.create<ImpressionSink.Position>() }

    val impressionTrackerV1: ImpressionTrackingApi<RetinaEventCachedPojo> by lazy { ImpressionTracker2() }

    val visibilitySubject: PublishSubject<Boolean> by lazy { PublishSubject.create<Boolean>() }

    val impressionTrackerV2: ImpressionTrackingApi<RetinaEventCachedPojo> by lazy { ImpressionTracker2() }

    /**
     * A single-thread dispatcher of its own, used by ScrollHandlerCallback to run visibility
     * checks off the caller's thread.
     */
    val coroutineScope: CoroutineScope by lazy { CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher()) }

    /**
     * Set by the host list once attachScrollListener has run, so a re-attached item adds no second
     * listener.
     */
    var scrollListenerAttached = false

    /**
     * Feeds the scrolls of a RecyclerView scrollableView into scrollSubject, with the list's
     * vertical scroll offset as the position.
     */
    fun attachScrollListener() {
        // Parents of other types get no listener here. Each call adds one more listener, so the
        // caller consults scrollListenerAttached first.
        val list = scrollableView as? RecyclerView ?: return
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Emits the absolute offset rather than dy; zero-dy callbacks, such as the one
                // RecyclerView sends after a layout pass, are skipped.
                if (dy != 0) scrollSubject.onNext(ImpressionSink.Position(recyclerView.computeVerticalScrollOffset()))
            }
        })
    }

    /**
     * Sends the initial impression if not already sent
     */
    fun sendInitialImpression() {
        // The flag is cleared only when ScrollHandlerCallback mode 1 sees the widget leave view,
        // so the v1 flush happens once per visible period.
        if (!initialImpressionSent) {
            initialImpressionSent = true
            // false selects the v1 flush; the v2 flush in ScrollHandlerCallback passes true.
            impressionTrackerV1.flushImpressions(impressionParams, adapter, false)
        }
    }

    /**
     * Share of the view's height on screen as a whole-number percent: a 200 px view with 50 px
     * showing gives 50*100/200 = 25. Returns 0 for a null, zero-height or fully off-screen view.
     */
    fun visiblePercent(view: View?): Int {
        if (view == null) return 0

        val scrollBounds = Rect()
        val localRect = Rect()
        scrollableView?.getHitRect(scrollBounds)

        if (view.getGlobalVisibleRect(localRect)) {
            val visibleHeight = localRect.height()
            val totalHeight = view.height

            return if (totalHeight > 0) {
                (visibleHeight * 100) / totalHeight
            } else {
                0
            }
        }
        return 0
    }

    /**
     * True when the view's on-screen rect meets the scroll parent's hit rect; false for a null or
     * fully off-screen view.
     */
    fun isViewVisible(view: View?): Boolean {
        val scrollBounds = Rect()
        val localRect = Rect()
        scrollableView?.getHitRect(scrollBounds)

        return if (view != null && view.getGlobalVisibleRect(localRect)) {
            scrollBounds.intersect(localRect)
        } else {
            false
        }
    }

    /**
     * Caches the impression and tells whether it may be reported now
     */
    override fun trackImpressionEvent(
        event: String,
        ndnImpressionTrackingData: NdnImpressionTrackingData,
        timeStamp: String,
        widgetVersion: String,
    ): Boolean {
        // With no scroll parent there is nothing to gate on, so every event is reported at once
        // and nothing is cached.
        if (scrollableView == null) return true

        // Events of any type other than the two below are not cached but still get an answer.
        val cachedImpression = RetinaEventCachedPojo(event, ndnImpressionTrackingData, timeStamp, widgetVersion)

        // Only add impressions to the appropriate cache type
        if ("adplatform:impressionsv2" == event && impressionsV2Enabled==true) {
            impressionTrackerV2.addImpression(cachedImpression)
        } else if ("adplatform:impressions" == event) {
            impressionTrackerV1.addImpression(cachedImpression)
        }

        // The two steps below leave v2ImpressionSent equal to impressionVisible: visible false
        // with sent true resets it to false, and visible true with sent false sets it to true.
        if ("adplatform:impressionsv2" == event) {
            if (impressionsV2Enabled) {
                // Reset v2 state when it becomes invisible
                if (!impressionVisible && v2ImpressionSent) {
                    v2ImpressionSent = false
                }

                // Mark v2 state as sent once it becomes visible
                if (!v2ImpressionSent && impressionVisible) {
                    v2ImpressionSent = true
                }

                // v2 is reported only while the anchor counts as visible; otherwise the event
                // waits in the v2 cache.
                return impressionVisible
            }
            // With v2 disabled the event was not cached, so it is reported straight away.
            return true
        } else {
            // v1 and any other event type follow the visible flag.
            return visible
        }
    }

    fun getVisibilityStream(): PublishSubject<Boolean> {
        return visibilitySubject
    }

    override fun start() {
        // With tracking off, visible keeps whatever value it had.
        if (!trackingEnabled) return

        // RecyclerView parents are left to the scroll stream; for others visibility is read again
        // on start, since no scroll event may arrive.
        if (scrollableView != null && scrollableView !is RecyclerView) {
            visible = isViewVisible(anchorView)
        }
    }

    override fun stop() {
        // Mirrors start: only parents that are not RecyclerViews are marked hidden, so their v1
        // events are held while stopped.
        if (scrollableView != null && scrollableView !is RecyclerView) {
            visible = false
        }
    }

    override fun destroy() {
        // Clear caches through the interface
        impressionTrackerV1.clearCache()
        impressionTrackerV2.clearCache()
    }
}
