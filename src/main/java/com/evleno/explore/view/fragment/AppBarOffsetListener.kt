/*
 * Reacts to app bar scroll offsets for the explore fragment in one of two ways, chosen by mode. In
 * pull-to-refresh mode it gates swipe refresh, sets toolbar elevation and pauses or plays the
 * banner on every offset change. In any other mode it waits until the app bar has nearly collapsed
 * over the timeline, then hooks analytics to the tag and scroll streams and detaches itself.
 */
package com.evleno.explore.view.fragment

import com.evleno.explore.R

import android.view.ViewGroup
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import kotlin.math.abs

class AppBarOffsetListener(private val fragment: ExploreFragmentV2, private val mode: Int) :
    AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(toolbar: AppBarLayout, verticalOffset: Int) {
        when (mode) {
            MODE_PTR_SUPPORT -> {
                with(fragment) {
                    val config = feedConfig
                    // Refresh is enabled only while the offset is between -5 and 0; for example -3
                    // enables it and -6 disables it, so a partly collapsed bar cannot start a
                    // pull.
                    binding.swipeRefresh.isEnabled =
                        config.isPullToRefreshEnabled && verticalOffset <= 0 && verticalOffset >= -5
                    //add elevation to toolbar during scroll
                    if (abs(verticalOffset) == toolbar.totalScrollRange) {
                        // Elevation is set only when the offset magnitude equals totalScrollRange
                        // exactly; any partial scroll resets it to zero.
                        toolbar.elevation =
                            resources.getDimension(R.dimen.explore_elevation_8)
                    } else {
                        toolbar.elevation = 0f
                    }

                    if (config.isNewFeedEnabled) {
                        toolbar.run {
                            if (childCount > 0 && getChildAt(0) is ViewGroup) {
                                val stuffOnTopGroup =
                                    getChildAt(0) as ViewGroup
                                if (stuffOnTopGroup.childCount > 0) {
                                    val banner = stuffOnTopGroup.getChildAt(0)
                                    // The banner is the first child of the app bar's first child
                                    // group; with height 150, an offset of -151 pauses it and -150
                                    // plays it.
                                    if (abs(verticalOffset) > banner.height) {
                                        bannerViewModel.pause()
                                    } else {
                                        bannerViewModel.play()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                with(fragment) {
                    with(binding) {
                        if (timeLineView.height > 0) {
                            //remaining scroll range of the app bar
                            val totalRange = toolbar.run { totalScrollRange - abs(verticalOffset) }
                            // With totalScrollRange 600 and offset -400 the remainder is 200; a
                            // timeline of height 300 gives a threshold of 200, so it subscribes.
                            if (totalRange <= (timeLineView.height * 2) / 3) {

                                // The listener is removed only when a non-null disposable comes
                                // back; on null it stays attached and tries again on the next
                                // offset change.
                                analyticViewModel.subscribeToUpdates(
                                    ObservableFromPublisher(exploreViewModel.observeCurrentTag(fragment)),
                                    ObservableFromPublisher(timeLineView.scrollChangeFlowable)
                                )?.let { disposable ->
                                    disposables.add(disposable)
                                    //detach this listener once subscribed
                                    toolbar.removeOnOffsetChangedListener(this@AppBarOffsetListener)
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    companion object {
        /**
         * Any mode value other than this one takes the analytics branch.
         */
        const val MODE_PTR_SUPPORT = 0
    }
}
