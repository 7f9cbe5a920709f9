/*
 * Hosts the notification preference screen: it labels the fixed order-delivery row from the remote
 * preference config, attaches a pager of channel pages and either loads notification metadata
 * through the view model or restores the cached copy from preferences. The view model comes from
 * the activity, so the channel pages share it. Five repository streams are then observed for the
 * view's lifetime, and each resume republishes the system notification setting when it differs
 * from the last known one.
 */
package com.fsn.nds.app.modules.notifications.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.notifications.adapter.ChannelPagerAdapter
import com.fsn.nds.app.modules.notifications.viewModel.NotificationPreferenceViewModel
import com.fsn.nds.app.objects.RemoteConfig.NotificationPreferenceConfig
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.utils.AppPreferences
import com.fsn.nds.app.utils.fragments.BaseNdsFragment
import com.fsn.nds.app.widgets.Switch
import com.fsn.nds.infrastructure.RemoteConfigManager

class NotificationPreferenceFragment :BaseNdsFragment(){

    /**
     * Activity-scoped, so it is the same instance NotificationSegmentFragment obtains; assigned in
     * onViewCreated, which runs before onResume uses it.
     */
    lateinit var notificationModel: NotificationPreferenceViewModel
    lateinit var channelAdapter: ChannelPagerAdapter
    /**
     * True when metadata must be reloaded instead of read from preferences; decided once in
     * onViewCreated.
     */
    var needsMetaDataFetch: Boolean = false
    /**
     * Taken from the tab_id argument; stays 0 when the argument is absent.
     */
    var tabId: Int = 0
    /**
     * Last known system notification setting; this class only reads it, and while it is null
     * refreshPushStatus does nothing.
     */
    var lastPushEnabled: Boolean? = null
    var preferenceConfig: NotificationPreferenceConfig? = null
    var hasPendingUpdate: Boolean = false

    override fun onResume() {
        super.onResume()
        refreshPushStatus()
    }

    // Publishes the current system notification state when it differs from the last known one
    fun refreshPushStatus() {
        val enabled = lastPushEnabled ?: return
        val current = AppUtils.areNotificationsEnabled2(context)
        // Example: with a last known true and notifications now turned off in system settings,
        // current is false and Event(false) is posted on pendingToggle; matching values post
        // nothing.
        if (enabled == current) return
        notificationModel.repository.pendingToggle.setValue(
            Event(AppUtils.areNotificationsEnabled2(context))
        )

    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun getTitleResId(): Int {
        return R.string.notification_preference_screen
    }


    override fun getCurrentPage(): Any {
        return EventTracker.PageType.NotificationPreference
    }

    override fun isHomeAsUpEnabled(): Boolean {
        return true
    }


    override fun getLayoutId():Int {
        return R.layout.fragment_notification_preference
    }


    override fun onCreateContent(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ) {

        val previousPage = getPreviousPage() as EventTracker.PageType?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            if (it.containsKey("tab_id")) {
                // The argument is a string, so "2" becomes 2; the "0" default applies only when
                // the stored value is null.
                tabId = it.getString("tab_id","0").toInt()
            }
        }

        notificationModel = ViewModelProvider(requireActivity()).get(NotificationPreferenceViewModel::class.java)

        // When no config comes back, the order row keeps the title, subtitle and switch from the
        // layout.
        preferenceConfig = RemoteConfigManager.fetchObject(NotificationPreferenceConfig::class.java,
            "notificationPreferenceConfig"
        )
        if(preferenceConfig!=null){
            requireView().findViewById<TextView>(ResourceIds.ViewIds.txtSegmentTitle).text = preferenceConfig?.orderDelivery?.title?:getString(R.string.order_title)
            requireView().findViewById<TextView>(ResourceIds.ViewIds.txtSegmentSubTitle).text =  preferenceConfig?.orderDelivery?.subTitle?:getString(R.string.order_subtitle)

            // With a config the order switch gets the grey on-state track and thumb and is always
            // shown checked.
            requireView().findViewById<Switch>(ResourceIds.ViewIds.notificationSwitch)
                .setTrackResource(R.drawable.track_switch_on_grey)
            requireView().findViewById<Switch>(ResourceIds.ViewIds.notificationSwitch)
                .setThumbResource(R.drawable.ic_switch_thumb_on_grey)


                requireView().findViewById<Switch>(ResourceIds.ViewIds.notificationSwitch).isChecked = true
        }


        requireView().findViewById<View>(ResourceIds.ViewIds.orderSegment)?.setOnClickListener {
            // The detail tab comes from the config's tabId text: "5" opens tab 5, while a missing
            // config, a missing value or text such as "abc" falls back to 3.
            val orderAreTabId = preferenceConfig?.orderDelivery?.tabId?.toIntOrNull() ?: 3
            notificationModel.getOpenDetail().value = com.fsn.nds.app.events.Event(
                com.fsn.nds.app.objects.NotificationDetailType(tabId = orderAreTabId)
            )
        }
        channelAdapter = ChannelPagerAdapter(this)
        view.findViewById<ViewPager2>(ResourceIds.ViewIds.viewPagerNotificationSegment).adapter =
            channelAdapter

        // Only a cacheInDays of exactly 0 forces a reload; with no config the comparison is false
        // and the user's stored fetch check at the current time decides.
        val cacheDisabled = preferenceConfig?.cacheInDays == 0
        needsMetaDataFetch = cacheDisabled ||
            User.getInstance(requireContext()).shouldFetchNotificationMetaData(System.currentTimeMillis())


        // Preferences are read only when no reload is needed, and a missing or empty cache still
        // leads to a load.
        val cachedData = if (!needsMetaDataFetch) {
            AppPreferences.getNotificationMetaData(requireContext())
        } else null

        if (needsMetaDataFetch || cachedData == null || cachedData.isEmpty()) {
            notificationModel.loadNotificationMetadata()
        } else {
            // The value is set before the observers below exist; LiveData hands its latest value
            // to each observer once it is active, so the notifications observer still receives it.
            notificationModel.repository.notifications.setValue(cachedData)

        }

        // Each stream gets its own observer mode, 0 to 4, bound to the view lifecycle so it is
        // removed when the view is destroyed.
        notificationModel.repository.notifications
            .observe(viewLifecycleOwner, NotificationsObserver(this, 0))
        notificationModel.repository.consents
            .observe(viewLifecycleOwner, NotificationsObserver(this, 1))
        notificationModel.repository.pendingToggle
            .observe(viewLifecycleOwner, NotificationsObserver(this, 2))
        notificationModel.repository.listUpdateEvent
            .observe(viewLifecycleOwner, NotificationsObserver(this, 3))
        notificationModel.repository.loadingState
            .observe(viewLifecycleOwner, NotificationsObserver(this, 4))



    }


    override fun onBackPressed(): Boolean {
        return false

    }

    override fun onMenuItemClicked(item: MenuItem) {

    }

    override fun forwardsActivityResult(): Boolean {
        return false
    }

}
