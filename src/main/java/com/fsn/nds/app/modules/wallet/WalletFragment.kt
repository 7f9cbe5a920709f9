/*
 * Shows the semi-closed wallet as a web page through BaseWebFragment. getBaseUrl picks the
 * address, and onPageStop sends a Mixpanel load event naming the wallet page and the page the user
 * came from. The page-start and reset hooks do nothing.
 */
package com.fsn.nds.app.modules.wallet

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.utils.fragments.BaseWebFragment
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.Environment2
import org.json.JSONObject

/**
 * Both onPageFinish and loadGuestPage end in reload, so guest and signed-in visits
 * load the same way.
 */
class WalletFragment : BaseWebFragment() {
    override fun onPageStart2() {
    }

    override fun onPageFinish() {
        reload()
    }

    override fun getPageType(): String? = EventTracker.PageType.WalletPage.name

    override fun getCurrentPage() = EventTracker.PageType.WalletPage

    override fun onCreateContent(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        super.onCreateContent(inflater, container, savedInstanceState)
    }

    override fun resetState() {

    }

    override fun loadGuestPage() {
        reload()
    }

    override fun onPageStop() {

        // previousPage must hold an EventTracker.PageType here, because the cast throws on
        // anything else, including null.
        val previousPage = previousPage as EventTracker.PageType

        val mxEventData = JSONObject()
        val wallet_page: String = MixpanelEvents.getPageLocationName(EventTracker.PageType.WalletPage)
        // Both page and page_type carry the wallet's location name, while interaction_location
        // records the page the user arrived from.
        mxEventData.put("page", wallet_page)
            .put("page_type", wallet_page)
            .put("interaction_location", MixpanelEvents.getPageLocationName(previousPage))

        // Common properties are merged into the same object before sending, so they travel with
        // this one event.
        MixpanelEvents.addCommonProperties(mxEventData)

        MixpanelEvents.sendEvent("wallet_page_loads", mxEventData)
    }





    override fun getBaseUrl(): String {
        // An explicit url always wins, and TextUtils.isEmpty treats null as empty, so the url!!
        // below only runs on a non-empty value. Release uses the www host, and every other
        // environment falls back to preprod.
        return if (TextUtils.isEmpty(url)) {
            if (ApiConfig.environment == Environment2.Release) "https://www.store.example/semiClosedWallet" else "https://preprod.store.example/semiClosedWallet"
        } else url!!

    }

}
