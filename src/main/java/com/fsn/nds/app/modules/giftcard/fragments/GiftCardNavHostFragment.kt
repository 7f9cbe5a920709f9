package com.fsn.nds.app.modules.giftcard.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.utils.fragments.BaseNdsFragment

/**
 * Hosts the gift card flow inside a child NavHostFragment taken from layout_giftcard_nav_host.
 * Once the view exists, it inflates giftcard_nav_graph from code and installs it on the child's
 * NavController. The remaining overrides set up the base screen: a toolbar with home-as-up, a
 * title resource of 0, true from both onBackPressed and forwardsActivityResult, and the gift card
 * preview page type for tracking.
 */
class GiftCardNavHostFragment : BaseNdsFragment() {

    override fun getLayoutId(): Int {
        return R.layout.layout_giftcard_nav_host
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        TODO("Not yet implemented")
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun getTitleResId(): Int {
        return 0
    }

    override fun isHomeAsUpEnabled(): Boolean {
        return true
    }

    override fun onMenuItemClicked(item: MenuItem) {
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun getCurrentPage(): EventTracker.PageType {
        return EventTracker.PageType.GiftCardPreviewPage
    }

    override fun forwardsActivityResult(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null cast requires a NavHostFragment in the layout under gc_nav_host; if it is
        // missing, the cast throws here.
        val navHostFragment = childFragmentManager.findFragmentById(R.id.gc_nav_host) as NavHostFragment
        val navController = navHostFragment.navController
        navController?.apply {
            // The start destination receives an empty Bundle rather than this fragment's own
            // arguments.
            val navDestinationId = navInflater.inflate(R.navigation.giftcard_nav_graph)
            setGraph(navDestinationId, Bundle())
        }
    }
}
