/*
 * Lists the segments of one notification channel and turns row taps into toggle requests on the
 * view model shared with the other pages through the activity. A tap shows the settings dialog
 * when notifications are off on the device for channel 1, asks for confirmation when the segment
 * is on, or toggles an off segment at once. The confirmation returns as a fragment result, and
 * toggle and save outcomes return through two NotificationChangeObserver instances that redraw the
 * list.
 */
package com.fsn.nds.app.modules.notifications.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.modules.notifications.adapter.NotificationSegmentAdapter
import com.fsn.nds.app.modules.notifications.NotificationSettingsDialog
import com.fsn.nds.app.modules.notifications.NotificationPreferenceDialog
import com.fsn.nds.app.modules.notifications.viewModel.NotificationPreferenceContract
import com.fsn.nds.app.modules.notifications.viewModel.NotificationPreferenceViewModel
import com.fsn.nds.app.objects.NotificationData
import com.fsn.nds.app.utils.DialogToastUtils
import com.fsn.nds.app.utils.EventCallback

/**
 * The default gives the fragment manager the no-argument constructor it re-creates pages with; a
 * re-created page starts with no rows.
 */
class NotificationSegmentFragment(val notificationData: NotificationData = NotificationData()) : Fragment(), EventCallback<NotificationData.NotificationType>, FragmentResultListener {

    /**
     * Built in onViewCreated; both change observers redraw through it.
     */
    lateinit var segmentAdapter: NotificationSegmentAdapter
    /**
     * Obtained from the activity, so every page and the host fragment share one view model and the
     * same toggleEvent and saveEvent.
     */
    lateinit var notificationModel: NotificationPreferenceContract

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_notification_segment_list, container, false)
    }

    override fun onEvent(item: NotificationData.NotificationType, widgetName: String, title: String) {

        DialogToastUtils.lastToast?.cancel()

        // NotificationChangeObserver compares this stamped id with each page's channel to pick the
        // page that handles the result.
        item.channelId = notificationData.notificationChannelId

        // Only channel 1 depends on the device setting; while it is off the dialog names the
        // channel and segment and no toggle is requested.
        if (!AppUtils.areNotificationsEnabled2(context) && notificationData.notificationChannelId == 1) {
            val channelName = notificationData.title
            val segmentName = item.title

            val dialog = NotificationSettingsDialog()
            val bundle = Bundle()
            bundle.putString("bundle_channel_name", channelName)
            bundle.putString("bundle_segment_name", segmentName)
            dialog.arguments = bundle
            dialog.show(parentFragmentManager, null)

        } else if (item.status) {

            // Turning a segment off waits for this dialog; the toggle happens only when its result
            // reaches onFragmentResult.
            val dialog = NotificationPreferenceDialog()
            val bundle = Bundle()
            bundle.putParcelable("bundleNotificationType", item)
            dialog.arguments = bundle
            dialog.show(parentFragmentManager, null)

        } else if (!item.status) {

            notificationModel.toggleNotification(item)

        }
    }


    override fun onFragmentResult(
        requestKey: String,
        bundle: Bundle
    ) {
        // Results under any other key are ignored.
        if (requestKey != "NOTIFICATION_PREFERENCE_DIALOG") return

       val status: Boolean
        val action: String
        // A result without the item is dropped, and status defaults to false, so a missing flag
        // toggles nothing.
        val notificationType = bundle.getParcelable<NotificationData.NotificationType>("item") ?: return

        status = bundle.getBoolean("status", false)
        action = bundle.getString("action", "")


        if (status) {
            notificationModel.toggleNotification(notificationType)
        }
    }
    override fun onResume() {
        super.onResume()
        // The page on screen takes the key again, since the manager keeps one listener per key.
        parentFragmentManager.setFragmentResultListener(
            "NOTIFICATION_PREFERENCE_DIALOG",
            viewLifecycleOwner,
            this
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registering here covers a page before its first onResume; the listener is bound to the
        // view lifecycle and cleared with the view.
        parentFragmentManager.setFragmentResultListener(
            "NOTIFICATION_PREFERENCE_DIALOG",
            viewLifecycleOwner,
            this
        )

        val activity = requireActivity()

            notificationModel = ViewModelProvider(activity).get(NotificationPreferenceViewModel::class.java)
            // Values reach these observers only once the view lifecycle is started, after this
            // method has assigned segmentAdapter, which they use.
            notificationModel.toggleEvent
                .observe(viewLifecycleOwner, NotificationChangeObserver(this, 0))
            notificationModel.saveEvent
                .observe(viewLifecycleOwner, NotificationChangeObserver(this, 1))

        segmentAdapter = NotificationSegmentAdapter()
        segmentAdapter.listener = this
        // Without the list view the adapter is still built, so observer redraws find it, but
        // nothing is shown.
        view.findViewById<RecyclerView>(ResourceIds.ViewIds.rSegment)?.let { rSegment ->
            rSegment.layoutManager = LinearLayoutManager(rSegment.context)
            rSegment.adapter = segmentAdapter
        }

        // The rows are the segments passed in with this page's NotificationData;
        // notifyDataSetChanged draws them at once.
        segmentAdapter.channels = notificationData.notificationType

        segmentAdapter.notifyDataSetChanged()
    }
}
