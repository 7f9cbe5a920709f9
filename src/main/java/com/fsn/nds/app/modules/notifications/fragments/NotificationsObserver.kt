/*
 * Handles several LiveData streams of NotificationPreferenceFragment with one Observer class.
 * eventType picks the branch, and data is cast unchecked to what that branch expects, so each
 * instance must be registered on the matching stream. Type 0 handles channel metadata: it may seed
 * push statuses from the system setting, caches the list, builds the tabs and pager, then requests
 * the user's consent. Types 1 and 2 sync the stored push state, 3 caches saved preferences and may
 * update analytics, and any other type drives the loader. Wrapped events are read through
 * getContentIfNotHandled, so a value that was already consumed is ignored.
 */
package com.fsn.nds.app.modules.notifications.fragments

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.fsn.nds.R
import com.fsn.nds.ResourceIds.ViewIds
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.notifications.NotificationChannelType
import com.fsn.nds.app.modules.notifications.viewModel.ConsentLoadCallback
import com.fsn.nds.app.objects.NotificationData
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.utils.AppPreferences
import com.fsn.nds.areNotificationsEnabled
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.provider.retrofit.ApiObserver
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitClient
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NotificationsObserver(
    private val fragment: NotificationPreferenceFragment,
    private val eventType: Int
) :
    Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (eventType) {
            // Channel meta data loaded
            0 -> {
                // The list may be null here. The metadata branch dereferences it with !!, and the
                // tab setup checks it for null.
                val channels = data as List<NotificationData>?
                if (fragment.needsMetaDataFetch) {
                    val context: Context? = fragment.context
                    if (context != null) {
                        val user: User? = User.getInstance(fragment.context)
                        val enabled: Boolean = areNotificationsEnabled(context)
                        // The push segments get the system notification setting as their status
                        // only if the user has never set a preference, so the first screen matches
                        // the OS state.
                        if (!user!!.isNotificationPreferenceSet()) {
                            var channel: NotificationData? = null
                            channel = channels!!.firstOrNull { it.notificationChannelId == NotificationChannelType.PUSH.id }
                            val segments = channel?.notificationType
                            if (segments != null) {
                                for (segment in segments) {
                                    segment.status = enabled
                                }
                            }
                        }
                        // The list, possibly seeded, is cached, and the user's state and next
                        // fetch interval are recorded. cacheInDays falls back to 0 when there is
                        // no config.
                        AppPreferences.setNotificationMetaData(context, channels!!)
                        User.getInstance(context)
                            .setNotificationStateAndNextFetchInterval(
                                context, enabled,
                                fragment.preferenceConfig?.cacheInDays ?: 0
                            )
                    }
                }

                if (channels != null && !channels.isEmpty()) {
                    val tabLayout = fragment.requireView()
                        .findViewById<TabLayout>(ViewIds.tabNotificationChannels)
                    // The tabs scroll only when there are more channels than fixedTabCount, which
                    // defaults to 3. With no config, 4 channels scroll and 3 stay fixed.
                    tabLayout.tabMode =
                        if (channels.size > (fragment.preferenceConfig?.fixedTabCount ?: 3)) TabLayout.MODE_SCROLLABLE
                        else TabLayout.MODE_FIXED
                    // The adapter gets the list and is notified before the mediator attaches, so
                    // the pager already knows how many pages there are.
                    fragment.channelAdapter.channels = channels
                    fragment.channelAdapter.notifyDataSetChanged()
                    TabLayoutMediator(
                        fragment.requireView()
                            .findViewById<TabLayout>(ViewIds.tabNotificationChannels),
                        fragment.requireView()
                            .findViewById<ViewPager2>(ViewIds.viewPagerNotificationSegment),
                        { tab: TabLayout.Tab?, position: Int ->
                            tab!!.text = channels[position].title
                        }).attach()
                    // A positive tabId asks for a channel to be preselected. The first channel
                    // whose id matches is shown with a smooth scroll, and if none matches the
                    // first page stays.
                    if (fragment.tabId > 0) for (i in channels.indices) {
                        val channel = channels[i]
                        if (channel.notificationChannelId == fragment.tabId) {
                            val viewPager = fragment.requireView()
                                .findViewById<ViewPager2>(ViewIds.viewPagerNotificationSegment)
                            viewPager.setCurrentItem(i, true)
                            break
                        }
                    }
                }
                // Fetch the user's notification consent
                val repository = fragment.notificationModel.repository
                val disposables = repository.disposables
                val callback = ConsentLoadCallback(repository)
                val apiContext = repository.apiProvider.context
                // The consent call runs on the io scheduler and reports on the main thread through
                // ApiObserver to ConsentLoadCallback. Its subscription is kept in the repository's
                // disposables. This happens on every type 0 emission, even a null or empty list.
                disposables.add(
                    RetrofitClient.getService(apiContext)!!
                        .getUserNotificationConsent(ApiConfig.getBaseUrl() + "notification/user/consent", "fashion")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(ApiObserver(apiContext, "userNotificationConsent", callback))
                )
            }

            // Channels loaded
            1 -> {
                // The stored push state is read back before refreshPushStatus uses it.
                fragment.lastPushEnabled =
                    User.getInstance(fragment.context).getNotificationSettingsState()
                fragment.refreshPushStatus()
            }

            // Push notifications toggled in the app
            2 -> {
                val appToggleEvent = data as Event<Boolean>?
                val enable = appToggleEvent!!.getContentIfNotHandled()
                // getContentIfNotHandled gives null once the event was consumed, so a redelivered
                // toggle does nothing.
                if (enable != null) {
                    enable?.let {
                        fragment.lastPushEnabled = it
                        User.getInstance(fragment.context)
                            .setNotificationSettingsState(fragment.context, it)
                        // The new push state is stored on the user and passed to the repository,
                        // which applies it to the preferences.
                        if (it) fragment.notificationModel.repository.applyPreferenceStatus(true)
                        else fragment.notificationModel.repository.applyPreferenceStatus(false)
                    }
                }
            }

            // Preferences updated
            3 -> {
                // The updated list in second is always cached. The Boolean in first decides
                // whether the analytics profile is pushed.
                val event = data as Event<Pair<Boolean, List<NotificationData>>>?
                val statusMap = event!!.getContentIfNotHandled()

                if (statusMap != null) {
                    val notificationData = statusMap.second
                    AppPreferences.setNotificationMetaData(fragment.context, notificationData)

                    if (statusMap.first) {
                        // Update CleverTap analytics
                        val eventData =
                            notificationData.firstOrNull { it.notificationChannelId == 1 }
                                ?.notificationType
                        // Only segments of channel id 1 that have a non-empty clevertap key are
                        // kept, and each key maps to its status. If two segments share a key,
                        // associateBy keeps the last one, so true then false gives false.
                        val ctMap = eventData!!.filter { !TextUtils.isEmpty(it.marketingChannelEvent?.clevertap) }
                            .associateBy(
                                { it.marketingChannelEvent!!.clevertap!! },
                                { it.status })
                        CleverTapEvents.pushProfile(HashMap(ctMap))
                    }
                }
            }

            // Loading state
            else -> {
                // LOADING shows the loader. LOADING_FAILED ends loading and shows the state's
                // message, or a fallback string. Any other state only ends loading.
                val ev = data as Event<LoadingState?>?
                val loading = ev!!.getContentIfNotHandled()
                loading?.let {
                    when (it) {
                        LoadingState.LOADING -> fragment.baseView.showLoader()
                        LoadingState.LOADING_FAILED -> {
                            fragment.onComplete()
                            Toast.makeText(
                                fragment.requireContext(),
                                loading.message ?: fragment.getString(R.string.something_went_grong),
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        else -> fragment.onComplete()
                    }
                }
            }
        }
    }

}
