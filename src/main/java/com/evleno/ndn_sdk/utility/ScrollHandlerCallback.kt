/*
 * Bundles the steps that turn scroll positions into impression decisions for one
 * NdnParentViewScrollHandler, in the shape RxJava filter, map and subscribe take. mode picks the
 * behaviour: in apply, 0 maps a position to the anchor's visibility and any other value records an
 * incoming Boolean as impressionVisible; in accept, 1 updates v1 visibility state and any other
 * value flushes v2 once. test behaves the same in every mode. All state lives on the handler,
 * which these steps read and write.
 */
package com.evleno.ndn_sdk.utility

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Helper class to consolidate scroll handler callbacks
 */
class ScrollHandlerCallback(val handler: NdnParentViewScrollHandler, val mode:Int) :
    Predicate<ImpressionSink.Position>, Function<Any, Any>,
    Consumer<Boolean> {

    /**
     * Mode 1: on becoming visible, sends the one-time v1 flush and, with v2 on, checks on the
     * handler's own thread whether half the anchor shows, so 60% emits true and 30% emits false.
     */
    override fun accept(visible: Boolean) { when(this.mode){
        1->{
            handler.visible = visible
            if (visible) {
                handler.sendInitialImpression()
                if(handler.impressionsV2Enabled) {
                    handler.coroutineScope.launch {
                        try {
                            if (handler.visiblePercent(handler.anchorView)>=50){
                                handler.getVisibilityStream().onNext(true)
                            }else{
                                handler.getVisibilityStream().onNext(false)
                            }
                        }catch (e:Exception){
                            // a failed visibility check is ignored
                        }
                    }
                }
            }
            // if widget is not visible
            else {
                // Reset tracking state when completely out of view
                if (handler.initialImpressionSent) {
                    // Clearing these three flags lets the next appearance flush v1 and v2 again.
                    handler.initialImpressionSent = false
                }

                if (handler.impressionVisible) {
                    handler.impressionVisible = false
                }
                if (handler.v2ImpressionSent) {
                    handler.v2ImpressionSent = false
                }

                if(handler.impressionsV2Enabled)
                // Emitted only with v2 enabled, matching the emits in the visible branch.
                handler.getVisibilityStream().onNext(false)
            }
        }else -> { if (visible && !handler.v2ImpressionSent) {
            handler.v2ImpressionSent = true
            handler.impressionTrackerV2.flushImpressions(
                handler.impressionParams,
                handler.adapter,
                true
            )
        }
    } }
        }

    override fun test(position: ImpressionSink.Position):  Boolean {

            // Lets a position through only while both views are set; the position's value is not
            // read.
            return handler.scrollableView != null && handler.anchorView != null

    }


    override  fun apply(value: Any) : Any {
        return when (mode){
            0->{

                // Visibility is recomputed from the views and returned as a Boolean boxed in Any.
                handler.isViewVisible(handler.anchorView)
            }else->{
                // A value that is not a Boolean throws ClassCastException here.
                val isVisible = value as Boolean
                handler.impressionVisible = isVisible
                handler.coroutineScope.launch {
                    withContext(Dispatchers.Main) {
                        if (handler.adapter != null) {
                            if (isVisible  && !handler.v2ImpressionSent) {

                            }
                        }
                    }
                }

                // Passes the value through unchanged, so a following consumer receives the same
                // Boolean.
                isVisible
            }
        }

    }
}
