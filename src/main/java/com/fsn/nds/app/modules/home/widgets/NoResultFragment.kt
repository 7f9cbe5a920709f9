/*
 * A HomeFragment for the no-result landing page. It builds the same sub-adapter as its parent,
 * then adds an empty state read from arguments and a link handler bound to itself. Both page-type
 * methods report NoResultLandingPage, and all three overrides are final.
 */
package com.fsn.nds.app.modules.home.widgets

import android.os.Bundle
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.objects.EmptyState

open class NoResultFragment : HomeFragment() {

    final override fun createSubAdapter(): WidgetSubAdapter {
        val adapter = super.createSubAdapter()

        val bundle: Bundle? = arguments
        // Missing arguments or a missing key both fall back to a default EmptyState, so the
        // adapter always gets a non-null value.
        val emptyState: EmptyState = bundle?.getParcelable<EmptyState>("bundle_empty_state_data") ?: EmptyState()
        val clickListener = NoResultLinkHandler(this)

        // Link clicks from the adapter come back to this fragment through NoResultLinkHandler.
        adapter.exploreConfig = clickListener
        adapter.emptyState = emptyState
        return adapter
    }

    companion object {
        const val defaultValue = 0
    }

    interface LinkClickListener {
        fun onLinkClick(link: String?)
    }

    final override fun getCurrentPage(): com.fsn.nds.app.analytics.EventTracker.PageType {
        return EventTracker.PageType.NoResultLandingPage
    }

    final override fun getAnalyticsPage(): EventTracker.PageType {
        return EventTracker.PageType.NoResultLandingPage
    }
}
