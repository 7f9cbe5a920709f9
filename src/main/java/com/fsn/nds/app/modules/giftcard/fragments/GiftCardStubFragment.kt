package com.fsn.nds.app.modules.giftcard.fragments

import com.fsn.nds.app.analytics.EventTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import com.fsn.nds.app.utils.fragments.BaseNdsFragment

class GiftCardStubFragment : BaseNdsFragment() {

    override fun getLayoutId(): Int {
        TODO("Not yet implemented")
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        TODO("Not yet implemented")
    }

    override fun hasToolbar(): Boolean {
        TODO("Not yet implemented")
    }

    override fun getTitleResId(): Int {
        TODO("Not yet implemented")
    }

    override fun isHomeAsUpEnabled(): Boolean {
        TODO("Not yet implemented")
    }

    override fun onMenuItemClicked(item: MenuItem) {
        TODO("Not yet implemented")
    }

    override fun onBackPressed(): Boolean {
        TODO("Not yet implemented")
    }

    override fun getCurrentPage(): EventTracker.PageType {
        TODO("Not yet implemented")
    }

    override fun forwardsActivityResult(): Boolean {
        TODO("Not yet implemented")
    }
}
