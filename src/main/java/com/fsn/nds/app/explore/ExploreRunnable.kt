package com.fsn.nds.app.explore

import android.app.Application
import androidx.camera.camera2.internal.compat.workaround.a_2
import androidx.camera.camera2.interop.e
import androidx.constraintlayout.core.state.b
import com.fsn.nds.app.explore.analytics.AnalyticsEventConsumer
import com.fsn.nds.app.explore.analytics.ExploreAnalyticsTracker
import com.fsn.nds.app.ui.commonviews.ApiCallbacks
import com.fsn.nds.app.ui.commonviews.SendState
import com.fsn.nds.app.ui.commonviews.StateHolder
import com.google.android.gms.internal.measurement.s4
import com.evleno.explore.ExploreCallbacks
import com.evleno.tracker.retina.analytics.RetinaEventPusher
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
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
                explore.measurementTracker = s4(14)
                explore.navigator = ExploreNavigator()
                explore.analyticsTracker = ExploreAnalyticsTracker()
                val measurementTracker = explore.measurementTracker
                // Each of the four streams gets its own flowable from the shared ExploreCallbacks
                // instance. BUFFER queues events instead of dropping them when a consumer lags.
                FlowableMap(
                    FlowableFilter(
                        ExploreCallbacks.getInstance().getEventFlowable(BackpressureStrategy.BUFFER),
                        a_2(measurementTracker, 18)
                    ),
                    b(0)
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(e(5, measurementTracker, app))
                val feedHandler = explore.feedHelper
                FlowableMap(
                    FlowableFilter(
                        ExploreCallbacks.getInstance().getEventFlowable(BackpressureStrategy.BUFFER),
                        a_2(feedHandler, 19)
                    ),
                    b(1)
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(e(6, feedHandler,app))
                val navigator = explore.navigator
                FlowableMap(
                    FlowableFilter(
                        ExploreCallbacks.getInstance().getEventFlowable(BackpressureStrategy.BUFFER),
                        a_2(navigator, 20)
                    ),
                    b(2)
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(e(7,navigator,app))
                // Unlike the other three streams, this one uses AnalyticsEventConsumer both as the
                // source step and as the final consumer.
                val mapper = explore.analyticsTracker
                FlowableMap(
                    FlowableFilter(
                        ExploreCallbacks.getInstance().getEventFlowable(BackpressureStrategy.BUFFER),
                        AnalyticsEventConsumer(mapper)
                    ),
                    a_2(mapper, 0)
                )
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AnalyticsEventConsumer(mapper))
            }
            1 -> {
                val apiCallbacks = payload as ApiCallbacks<*>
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
