/*
 * Refreshes one segment page when a shared view-model event concerns it. Mode 0 handles a toggle
 * result, a triple of message, success flag and segment: it ignores segments of other channels,
 * consumes the rest, redraws the list, shows a green bottom toast and, for India users with a
 * CleverTap profile, records the segment status. Any other mode redraws on a save event, on
 * channel 1 only.
 */
package com.fsn.nds.app.modules.notifications.fragments

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.fsn.nds.R
import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.UserMetaDataStore
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.objects.NotificationData
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.utils.DialogToastUtils
import java.util.HashMap

/**
 * observerType picks the branch in onChanged: 0 for the toggle event, any other value for the save
 * event.
 */
class NotificationChangeObserver(
    private val fragment: NotificationSegmentFragment,
    private val observerType: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (observerType) {
            0 -> {
                val event = value as Event<*>
                // Peek first so that only the fragment of the matching channel consumes the event
                val pendingResult = event.content as Triple<*, *, *>?
                val segmentSnapshot =
                    pendingResult?.third as NotificationData.NotificationType?
                if (segmentSnapshot == null ||
                    segmentSnapshot.channelId != fragment.notificationData.notificationChannelId
                ) {
                    // The match uses the channelId that onEvent stamps on the segment before the
                    // toggle, so the event stays unhandled for the page it belongs to.
                    return
                }
                // Null means another observer already took the content, so a repeated delivery of
                // the same event does nothing.
                val launchResult = event.contentIfNotHandled as Triple<*, *, *>? ?: return
                val success = launchResult.second as Boolean
                if (!success) return

                fragment.segmentAdapter.notifyDataSetChanged()
                val loadedSegment =
                    launchResult.third as NotificationData.NotificationType
                val marketingChannelEvent = loadedSegment.marketingChannelEvent

                if (launchResult.second as Boolean) {
                    val context = fragment.context
                    val message = launchResult.first as CharSequence?
                    if (context != null) {
                        // Cancelling the toast kept in DialogToastUtils leaves at most one on
                        // screen; onEvent cancels the same one on the next tap.
                        DialogToastUtils.lastToast?.cancel()
                        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                        DialogToastUtils.lastToast = toast
                        val toastView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                            .inflate(R.layout.layout_green_toast, null)
                        toastView.findViewById<TextView>(R.id.txt_msg).text = message
                        toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, 0)
                        toast.view = toastView
                        toast.show()
                    }
                }

                val clevertapEvent = marketingChannelEvent?.clevertap
                val status = loadedSegment.status

                // Nothing is recorded unless the user is in India, the app context exists, the
                // segment has a non-empty CleverTap key and the CleverTap profile was already
                // created.
                if (UserMetaDataStore.isIndia()) {
                    NDSApplication.getAppContext()?.let { context ->
                        if (!clevertapEvent.isNullOrEmpty()) {
                            com.clevertap.android.sdk.CleverTapAPI.getDefaultInstance(context, null)?.let { clevertapInstance ->
                                if (!User.getInstance(context).isCleverTapProfileCreated) {
                                    return@let
                                }
                                val profile = HashMap<String, Any>()

                                // For example, key K with status true sends the profile entry K =
                                // "Yes".
                                profile[clevertapEvent] = if (status) "Yes" else "No"
                                clevertapInstance.pushProfile(profile)
                            }
                        }
                    }
                }


            }

            else -> {
                val event = value as Event<*>
                val channelId = fragment.notificationData.notificationChannelId
                // On other channels the event is left unconsumed; on channel 1 any non-null
                // Boolean, true or false, triggers the redraw.
                if (channelId == 1 && event.contentIfNotHandled as Boolean? != null) {
                    fragment.segmentAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
