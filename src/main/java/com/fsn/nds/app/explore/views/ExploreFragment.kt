/*
 * The Explore screen builds on NdnWrapperFragment and mirrors the base class's load lifecycle onto
 * an optional exploreTracker and onto the visibility of baseView. Loading calls onStart. Success
 * calls onComplete, then onEnd, and shows baseView. A failure or an onMessage2 call cancels the
 * tracker and hides baseView. Child content goes into idn_fragment_container, and both page
 * getters report Explore.
 */
package com.fsn.nds.app.explore.views

import androidx.fragment.app.Fragment
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.modules.home.widgets.NdnWrapperFragment
import com.evleno.explore.utils.AnimationListenerBase
import com.evleno.ndn_sdk.config.ErrorType2
import com.evleno.ndn_sdk.ng.utility.DisplayUtils

class ExploreFragment : NdnWrapperFragment() {
    /**
     * This is set from outside. While it is null, the lifecycle callbacks only show or hide
     * baseView.
     */
    var exploreTracker: AnimationListenerBase? = null

    override fun onFailure(errorType: ErrorType2, exception: Throwable) {
        super.onFailure(errorType, exception)
        exploreTracker?.onCancel()
        baseView?.let { DisplayUtils.hide(it) }
    }

    override fun onLoading() {
        super.onLoading()
        exploreTracker?.onStart()
    }

    override fun attachFragment(fragment: Fragment) {
        // replace removes any fragment already in the container, so repeated calls leave a single
        // child there.
        childFragmentManager.beginTransaction().replace(R.id.idn_fragment_container, fragment)
            .commit()
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_idn_explore
    }

    override fun onSuccess() {
        onComplete()
        exploreTracker?.onEnd()
        baseView?.let { DisplayUtils.show(it) }
    }

    /**
     * This does not call super, so the base class's handling of the message is skipped. It treats
     * the message like a failure.
     */
    override fun onMessage2(message: String?) {
        exploreTracker?.onCancel()
        baseView?.let { DisplayUtils.hide(it) }
    }

    override fun getCurrentPage(): EventTracker.PageType {
        return EventTracker.PageType.Explore
    }

    override fun getAnalyticsPage(): EventTracker.PageType {
        return EventTracker.PageType.Explore
    }
}
