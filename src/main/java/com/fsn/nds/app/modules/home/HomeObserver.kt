/*
 * A single LiveData observer whose behaviour is chosen by the action code passed to the
 * constructor, so each instance serves one home-screen stream. The codes cover the notification
 * badge, syncing push-notification metadata with the system setting, and bottom-nav selection.
 * They also cover loading-state events that start the coupon pipeline or refresh the home tab,
 * cross-poll expansion and visibility, login-nudge setup and dismissal, and lazy explore setup;
 * any other code invalidates the options menu. Each branch casts the changed value to the type its
 * stream carries, so wiring an instance to the wrong stream throws a cast exception. Branches that
 * receive events mark them handled before acting, so a redelivered event has no further effect.
 */
package com.fsn.nds.app.modules.home

import android.app.Application
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.authentication.v2.view.fragments.DispatchingObserver
import com.fsn.nds.app.modules.home.model.HomeItem
import com.fsn.nds.app.modules.home.model.UiVersion
import com.fsn.nds.app.modules.notifications.NotificationChannelType
import com.fsn.nds.app.objects.NotificationData
import com.fsn.nds.app.objects.RemoteConfig.NotificationPreferenceConfig
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.utils.AppPreferences
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.widgets.HomeNudgeClickListener
import com.fsn.nds.databinding.LayoutCommonNudgeBinding
import com.fsn.nds.infrastructure.RemoteConfigManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

class HomeObserver(private val activity: HomeActivity, private val action: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (action) {
            0 -> {
                val viewPager = activity.viewPager
                val helper = activity.bottomNavigationHelper
                if (viewPager != null && helper != null) {
                    // The badge is shown only when the pager is not on the page mapped to this
                    // item hash, so changes seen while on that page add no badge.
                    if (viewPager.currentItem != helper.getOrderForItemHash(-1177318867)) {
                        activity.showNotificationBadge()
                    }
                }
            }

            1 -> {
                val data = t as List<NotificationData>
                val activityEnabled = AppUtils.areNotificationsEnabled2(activity)

                // Only the first push-channel entry is changed. Every notification type in it
                // takes the system-level enabled state, and then the loop stops.
                for (notificationData in data) {
                    if (notificationData.notificationChannelId == NotificationChannelType.PUSH.id) {
                        for (notificationType in notificationData.notificationType) {
                            notificationType.status = activityEnabled
                        }
                        break
                    }
                }

                // The list is stored after that update, so the cached metadata matches the current
                // system setting.
                AppPreferences.setNotificationMetaData(activity, data)
                val notificationPreferenceConfig = RemoteConfigManager.fetchObject(NotificationPreferenceConfig::class.java, "notificationPreferenceConfig")
                // A missing remote config gives a fetch interval of 0 days.
                val fetchDays = notificationPreferenceConfig?.cacheInDays ?: 0
                User.getInstance(activity).setNotificationStateAndNextFetchInterval(activity, activityEnabled, fetchDays)
            }

            2 -> {
                activity.bottomNavigationView!!.selectedItemId = -1309148525
            }

            3 -> {
                val event = t as Event<LoadingState>
                // Setting handled first means the one-shot event runs once even if the observer
                // receives it again.
                if (!event.handled) {
                    event.handled = true
                    // Only ordinals 2 and 3 act. Other loading states are consumed with no effect.
                    when (event.content!!.ordinal) {
                        2 -> {
                            val myAuthViewModel = activity.authViewModel!!
                            // Builds LiveData from the coupon DataStore with repeated equal values
                            // dropped, feeds it into the view model's mediator through
                            // DispatchingObserver, and observes the mediator with action 7 so its
                            // events hide the login nudge.
                            val couponData = CouponPreferences.CouponRepository(myAuthViewModel.getApplication<Application>())
                                .dataStore.context.gamifyCouponDataStore.data
                            val couponLiveData = GamifyCouponFlow(couponData).distinctUntilChanged().asLiveData()
                            val mediatorLiveData = myAuthViewModel.gamifyCouponLiveData
                            mediatorLiveData.addSource(couponLiveData, DispatchingObserver(1, myAuthViewModel, couponLiveData))
                            mediatorLiveData.observe(activity, HomeObserver(activity, 7))
                        }

                        3 -> {
                            // runBlocking blocks the calling thread until the delayed-dialog check
                            // finishes on the IO dispatcher, then passes the result to
                            // refreshHomeTab.
                            val dataStoreHolder = CouponPreferences.CouponRepository(activity)
                            activity.refreshHomeTab(runBlocking(Dispatchers.IO) { DelayedDialogShownCheck(dataStoreHolder).run() })
                        }
                    }
                }
            }

            4 -> {
                val isExpanded = t as Boolean?
                activity.homeViewModel!!.setIsForceExpand(false)
                activity.animateCrossPoll(isExpanded!!)
                activity.animateLoginNudge(isExpanded)
            }

            5 -> {
                val status = t as Boolean

                activity.isCrossPollVisible = status
                // The rest runs only while the pager shows the page for this item hash. The
                // visible flag above is stored either way.
                if (activity.viewPager!!.currentItem == activity.bottomNavigationHelper!!.getOrderForItemHash(3208415)) {
                    // The login nudge takes precedence. For an unregistered user with nudges
                    // enabled and the launch count already updated, the divider is recoloured and
                    // the nudge checked; otherwise the cross-poll shows if it is enabled.
                    if (activity.homeViewModel!!.isLoginNudgeEnabled()
                        && !User.getInstance(activity).isRegisteredUser
                        && HomeNudgeDataStore.launchCountUpdated
                    ) {
                        activity.bottomViewDivider!!.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_bottomnav_divider))
                        activity.homeViewModel!!.checkHomeNudge()
                    } else {
                        if (activity.homeViewModel!!.isCrossPollEnabled()) {
                            activity.setCrossPollVisible(true)
                        }
                    }
                }
            }

            6 -> {
                val dismissedToday = t as Boolean

                val config = RemoteConfigs.getAppConfig()?.loginNudgeConfig
                // The handler and task are created once and reused, so repeated emissions post the
                // same HomeActionTask.
                if (activity.animationHandler == null) {
                    activity.animationHandler = Handler()
                }
                if (activity.animationTask == null) {
                    activity.animationTask = HomeActionTask(activity, 6)
                }

                // Without a login-nudge config, the nudge view keeps its previous content, but the
                // visibility logic below still runs.
                if (config != null) {
                    val loginNudge = activity.loginNudge!!
                    // Missing title, subtitle and CTA text become empty strings. The item carries
                    // two HomeNudgeAction callbacks (codes 5 and 6), and the icon and button below
                    // get HomeNudgeClickListener with codes 0 and 1 over this item.
                    val homeItem = HomeItem.LoginNudge(
                        config.title ?: "",
                        config.subTitle ?: "",
                        UiVersion.Version1,
                        config.ctaText ?: "",
                        true,
                        HomeNudgeAction(activity, 5) as () -> Unit,
                        HomeNudgeAction(activity, 6) as () -> Unit,
                        R.drawable.ic_discount
                    )

                    val titleSubtitle: String? = homeItem.subTitle
                    val titleText: String? = homeItem.titleText
                    val ctaText: String? = homeItem.ctaText
                    val binding: LayoutCommonNudgeBinding = loginNudge.binding
                    binding.image.setImageResource(homeItem.icon)
                    binding.subtitleText.text = titleSubtitle
                    binding.titleText.text = titleText
                    val button: AppCompatButton = binding.button
                    button.text = ctaText
                    binding.icon.setOnClickListener(HomeNudgeClickListener(homeItem, 0))
                    button.setOnClickListener(HomeNudgeClickListener(homeItem, 1))
                }

                // A true value for an unregistered user logs login_nudge_load, sets the nudge
                // invisible and animates it out, schedules the animation task 1000 ms later, and
                // hides the cross-poll.
                if (dismissedToday && !User.getInstance(activity).isRegisteredUser) {
                    val jsonObject = JSONObject()
                    MixpanelEvents.sendEvent("login_nudge_load", jsonObject)
                    activity.loginNudge!!.setVisibility(View.INVISIBLE)
                    activity.animateLoginNudge(false)
                    activity.animationHandler!!.postDelayed(activity.animationTask!!, 1000L)
                    activity.setCrossPollVisible(false)
                } else {
                    // Otherwise the nudge counts as dismissed, the cross-poll shows, and any
                    // pending native display items are shown on the current page.
                    // isNativeDisplayShown is set only if the display reports that it is shown.
                    activity.isLoginNudgeDismissed = true
                    activity.setCrossPollVisible(true)

                    val pendingItems = activity.pendingNativeDisplayItems
                    val available = if (pendingItems != null) !pendingItems.isEmpty() else false
                    if (available) {
                        activity.nativeDisplay!!.showDisplayUnit(activity, pendingItems, activity.currentPage)
                        if (activity.nativeDisplay!!.isShown) {
                            activity.isNativeDisplayShown = true
                        }
                    }
                }
                // The nudge session is updated on both paths.
                activity.homeViewModel!!.updateHomeNudgeSession()
            }

            7 -> {
                val event = t as Event<Boolean>

                if (!event.handled) {
                    event.handled = true
                    // The Boolean payload is not read: any unhandled event animates the login
                    // nudge out and marks it dismissed.
                    activity.animateLoginNudge(false)
                    activity.isLoginNudgeDismissed = true
                }
            }

            8 -> {
                activity.initExploreIfNeeded()
            }

            else -> {
                activity.invalidateOptionsMenu()
            }
        }
    }
}
