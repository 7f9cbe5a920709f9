package com.fsn.nds.app.modules.home.fragments

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.fsn.nds.app.modules.home.widgets.NdnWrapperFragment

/**
 * Delays showing the child fragment until the first onResume.
 * Also the reloadPage function is overridden to skip reloading widgets until then,
 * and while the child fragment is not added.
 */
@StabilityInferred(parameters = 0)
class DeferredFragment : NdnWrapperFragment() {

    var isReady = false

    override fun attachFragment(fragment: Fragment) {
        if (isReady) super.attachFragment(fragment)
    }

    public override fun reloadPage(type: String?) {
        if (isReady && ndnFragment != null && ndnFragment!!.isAdded) super.reloadPage(type)
    }

    public override fun onResume() {
        super.onResume()

        // Posted after layout, and done on every resume, not only the first.
        view?.post { view?.performClick() }

        if (!isReady) {
            // With no child fragment yet, isReady stays false and the next resume tries again.
            val fragment = ndnFragment ?: return
            isReady = true
            attachFragment(fragment)
        }
    }

    /**
     * Refreshes on resume only once a page view has been tracked.
     */
    override fun shouldRefreshOnResume(): Boolean {
        return pageViewTracked()
    }

    fun isTransparent(): Boolean {
        return false
    }
}
