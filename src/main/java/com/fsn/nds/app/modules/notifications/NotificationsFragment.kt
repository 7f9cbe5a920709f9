/*
 * Lists stored notifications in one non-paged RecyclerView screen built on
 * RecyclerViewBaseFragment. onCreateContent creates the NotificationsViewModel, connects its
 * LiveData to the fragment, wires the adapter callback, clears the system tray and sends an
 * analytics event naming the page the user came from. fetchPage ignores its page arguments and
 * asks the view model for the whole list. Because viewModel is lateinit, fetchPage must not run
 * before onCreateContent.
 */
package com.fsn.nds.app.modules.notifications

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.fsn.imagesearch.TypedObserver
import com.fsn.nds.R
import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.cart.v3.view.fragment.FragmentListenerDispatcher
import com.fsn.nds.app.modules.notifications.adapter.NotificationAdapter
import com.fsn.nds.app.objects.RouteData
import com.fsn.nds.app.objects.local.room.notifications.NotificationsViewModel
import com.fsn.nds.app.utils.fragments.RecyclerViewBaseFragment
import com.fsn.nds.app.widgets.FallbackView
import org.json.JSONObject

class NotificationsFragment : RecyclerViewBaseFragment<RouteData, NotificationAdapter?>() {

    lateinit var viewModel: NotificationsViewModel
    override fun getTitleResId() = R.string.notifications

    override fun isHomeAsUpEnabled(): Boolean {
        return true
    }

    override fun onMenuItemClicked(menuItem: MenuItem) {
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun configureRecyclerView(recyclerView: RecyclerView) {
        recyclerView.setBackgroundResource(R.color.grey_D1D1D1)
        recyclerView.addItemDecoration(SpacingItemDecoration())
    }

    override fun onCreateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        setupLayoutManagers()
        // The view model is scoped to this fragment, so it survives configuration changes but not
        // the fragment's removal.
        viewModel = ViewModelProvider(this).get(NotificationsViewModel::class.java)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
        // the list is never updated against a dead view.
        viewModel.itemListLiveData.observe(viewLifecycleOwner, TypedObserver(this, 25))
        (adapter as NotificationAdapter?)?.apply {
            // The callback is set only when the adapter exists, and the tray is cleared only then
            // as well, and only while the fragment is attached to an activity.
            this.callback = FragmentListenerDispatcher(this@NotificationsFragment, 12)
            // Opening the notification center clears all notifications from the tray
            activity?.run {
                (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
            }
        }
        // The hard cast requires getPreviousPage to return an EventTracker.PageType; any other
        // value throws ClassCastException.
        val prevPageType: EventTracker.PageType =
            getPreviousPage() as EventTracker.PageType
        val applicationContext: Context? = NDSApplication.getAppContext()
        // Without an application context, the load event is skipped entirely.
        applicationContext?.let {
            val interactionLocation = JSONObject()
                .put(
                    "interaction_location",
                    MixpanelEvents.getPageLocationName(page = prevPageType)
                )

            MixpanelEvents.addCommonProperties(interactionLocation)

            MixpanelEvents.sendEvent(
                eventName = "notification_center_loads",
                value = interactionLocation
            )
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return linearLayoutManager
    }

    override fun hasMorePages(): Boolean {
        return false
    }

    override fun getCurrentPage(): Any {
        return EventTracker.PageType.Notification
    }

    override fun isInfiniteScroll(): Boolean {
        return false
    }

    override fun createAdapter(): NotificationAdapter {
        return NotificationAdapter(context, this)
    }

    override fun forwardsActivityResult(): Boolean {
        return false
    }

    /**
     * pageKey and isFirstPage are ignored, so every fetch reloads the full list, which matches
     * hasMorePages returning false.
     */
    override fun fetchPage(pageKey: Long, isFirstPage: Boolean) {
        viewModel.getNotifications()
    }

    override fun getFallbackType(): FallbackView.EmptyStateType {
        return FallbackView.EmptyStateType.EmptyNotifications
    }

    override fun onBackPressed(): Boolean {
        return false
    }
}
