package com.fsn.nds.app.explore

import android.app.Application
import com.evleno.explore.infrastructure.analytics.AnalyticsEvent
import com.fsn.nds.app.analytics.GoogleAnalyticsEvents
import com.fsn.nds.app.explore.analytics.AnalyticsEventConsumer
import com.fsn.nds.app.explore.analytics.ExploreAnalyticsTracker
import com.fsn.nds.app.ui.commonviews.ApiCallbacks
import com.fsn.nds.app.ui.commonviews.SendState
import com.fsn.nds.app.ui.commonviews.StateHolder
import com.evleno.explore.ExploreCallbacks
import com.evleno.tracker.retina.analytics.RetinaEventPusher
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.internal.operators.flowable.FlowableFilter
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.schedulers.Schedulers

// type 0 wires the explore event streams, 1 marks a timer for retry, anything else pushes retina events
class ExploreRunnable(
    private val type: Int,
    private val payload: Any?,
    private val extra: Any?
) :Action{
    /**
     * payload and extra are cast according to type. Wrong types throw ClassCastException when run.
     */
    override fun run() {
        // Any type other than 0 or 1 pushes retina events. Then payload must be a
        // RetinaEventPusher and extra a List.
        when(type){
            0 -> {
                val explore = payload as ExploreImpl
                val app = extra as Application
                // Collaborators are assigned before they are read back below, so each stream binds
                // to these new instances.
                explore.feedHelper = FeedHelper()
                explore.measurementTracker = TrackingEventMapper()
                explore.analyticsTracker = ExploreAnalyticsTracker()
                val measurementTracker = explore.measurementTracker as TrackingEventMapper
                // Each stream gets its own flowable from the shared ExploreCallbacks instance.
                // BUFFER queues events instead of dropping them when a consumer lags.
                // Google Analytics: mapped explore events go out under their central names, with
                // the event data and config params as the label.
                FlowableMap(
                    FlowableFilter(
                        ExploreCallbacks.getInstance().getEventFlowable(BackpressureStrategy.BUFFER) as Flowable<Any>,
                        Predicate<Any> { it is AnalyticsEvent && measurementTracker.eventKeys.contains(it.type) }
                    ),
                    Function<Any, AnalyticsEvent> { it as AnalyticsEvent }
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { event ->
                        GoogleAnalyticsEvents.sendEvent(
                            "Explore",
                            measurementTracker.eventNameMap[event.type] as String,
                            TrackingEventMapper.buildExtraParams(event.payload).toString()
                        )
                    }
                val feedHandler = explore.feedHelper
                FlowableMap(
                    FlowableFilter(
                        ExploreCallbacks.getInstance().getEventFlowable(BackpressureStrategy.BUFFER) as Flowable<Any>,
                        Predicate<Any> { feedHandler.isTracked(it) }
                    ),
                    Function<Any, AnalyticsEvent> { it as AnalyticsEvent }
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { event -> feedHandler.track(event) }
                // kind 0's third stream went to ExploreNavigator, which exists nowhere (ExploreImpl has no navigator)
                // Unlike the other streams, this one uses AnalyticsEventConsumer both as the
                // filter and as the final consumer.
                val mapper = explore.analyticsTracker
                FlowableMap(
                    FlowableFilter(
                        ExploreCallbacks.getInstance().getEventFlowable(BackpressureStrategy.BUFFER) as Flowable<Any>,
                        AnalyticsEventConsumer(mapper)
                    ),
                    Function<Any, Any> { mapper.toTrackedPair(it as AnalyticsEvent) }
                )
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AnalyticsEventConsumer(mapper))
            }
            1 -> {
                val apiCallbacks = payload as ApiCallbacks
                val requestState = extra as StateHolder
                // onFinish runs before the state becomes RETRY, so the callbacks see the request
                // end first.
                apiCallbacks.onFinish()
                requestState.setState(SendState.RETRY)
            }
            else -> RetinaEventPusher.addAllToLocalList(payload as RetinaEventPusher, extra as List<org.json.JSONObject>)
        }
    }
}
