/*
 * Shows the Prive landing page inside NdnWrapperFragment and sends page-load analytics. Arguments
 * read in onViewCreated record whether the user came from login and where the interaction began.
 * trackPageLoad sends the load event only when the user did not come from login. trackPageView
 * sends prive_page_loads with the location and membership type when a location is known. Otherwise
 * it reports through trackPrivePageLoad, using the previous page.
 */
package com.fsn.nds.app.modules.home.myaccount.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.fsn.nds.app.analytics.EventTracker.PageType
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider
import com.fsn.nds.app.modules.home.widgets.NdnWrapperFragment
import com.fsn.nds.app.objects.User
import org.json.JSONObject

class PriveLandingPageFragment : NdnWrapperFragment() {

    var isFromLogin: Boolean = false
    var interactionLocation: String? = null



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing bundle and a missing key both give false.
        isFromLogin = arguments?.let {
            if (it.containsKey("PriveLandingPage.isFromLogin")) {
                it.getBoolean("PriveLandingPage.isFromLogin")
            } else {
                false
            }
        } ?: false

        // interactionLocation stays null unless the key is present, which routes trackPageView to
        // trackPrivePageLoad.
        arguments?.let {
            if (it.containsKey("PriveLandingPage.InteractionLocation")) {
                interactionLocation = it.getString("PriveLandingPage.InteractionLocation")
            }
        }

        try {
            // Observation is bound to viewLifecycleOwner, so it ends when the view is destroyed.
            AuthViewModelProvider().getCouponViewModel(requireActivity()).couponLiveData.observe(viewLifecycleOwner,
            couponResponseObs)

        } catch (ex: Exception) {

        }

    }

    override fun trackPageLoad() {
        // Skipped when the user came from login; super runs either way.
        if (!isFromLogin) {
            trackPageView(true)
        }
        super.trackPageLoad()
    }
    override fun getCurrentPage(): com.fsn.nds.app.analytics.EventTracker.PageType {
        return PageType.PrivePage
    }

    override fun getAnalyticsPage(): PageType {
        return PageType.PrivePage
    }

    fun isTrackingSuppressed(): Boolean {
        return false
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    fun trackPageView(isLoading: Boolean) {
        // With isLoading false, only the previous page is reported, without a membership type, and
        // nothing is sent when previousPage is null.
        if (!isLoading) {
            val pageType = previousPage as PageType?
            if (pageType != null) {
                MixpanelEvents.trackPrivePageLoad(pageType, null)
            }
            return
        }

        val isPrive = User.getInstance(requireContext()).priveStatus
        // Example: PLATINUM gives platinum; any status not listed, null included, gives non_prive.
        val userPriveStatus = when (isPrive) {
            User.PriveStatus.GOLD -> "gold"
            User.PriveStatus.PLATINUM -> "platinum"
            User.PriveStatus.MEMBER -> "member"
            else -> "non_prive"
        }
        // Copied to a local so the null check can smart-cast; the mutable property cannot be
        // smart-cast.
        val interactionLocation = interactionLocation
        if (interactionLocation != null) {

            val json = JSONObject().put("interaction_location", interactionLocation)
            json.put("prive_membership_type", userPriveStatus)

            // Common properties are added to the same JSON before it is sent.
            MixpanelEvents.addCommonProperties(json)
            MixpanelEvents.sendEvent("prive_page_loads", json)

        }else{
            val pageType = previousPage as PageType?
            if (pageType != null) {
                MixpanelEvents.trackPrivePageLoad(pageType, userPriveStatus)

            }
        }

    }

    /**
     * Coupon updates are received and ignored; observing still keeps couponLiveData active while
     * the view exists.
     */
    private val couponResponseObs = Observer<Any?> {
    }


}
