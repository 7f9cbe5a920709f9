/*
 * Shows the segments of one notification channel as rows, each with a title, a subtitle and a
 * switch set from the segment's status. A tap on a row does not change anything here. It is passed
 * to listener, and the row only changes when the list is rebound.
 */
package com.fsn.nds.app.modules.notifications.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.ResourceIds.ViewIds
import com.fsn.nds.app.objects.NotificationData
import com.fsn.nds.app.utils.EventCallback
import com.fsn.nds.app.utils.TextSpanUtils
import com.fsn.nds.app.widgets.Switch

class NotificationSegmentAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var channels: List<NotificationData.NotificationType> = emptyList()
    var listener: EventCallback<NotificationData.NotificationType>? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return SegmentViewHolder(LayoutInflater.from(parent.context), parent)
    }

    override fun getItemCount(): Int {
        return channels.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates SegmentViewHolder.
        val segmentViewHolder = holder as SegmentViewHolder
        val channel = channels[position]
        val view: View = segmentViewHolder.itemView
        view.findViewById<TextView>(ViewIds.txtSegmentTitle)
            .setText(channel.title)
        view.findViewById<TextView>(ViewIds.txtSegmentSubTitle)
            .setText(channel.subTitle)

        // The switch only mirrors channel.status at bind time. It changes when the adapter is
        // rebound after the status is updated.
        view.findViewById<Switch>(ViewIds.notificationSwitch)
            .setChecked(channel.status)
    }


    inner class SegmentViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item_notification_segment, parent, false)) {
        init {
            // The title font is set once per holder when it is created, not on each bind.
            itemView.findViewById<TextView>(ViewIds.txtSegmentTitle).typeface = TextSpanUtils.getFont(parent.context, "TEXT_REGULAR")
            itemView.setOnClickListener {
                // layoutPosition is read when the click happens, so it indexes the row as it is
                // currently laid out. channels must still contain that index.
                val eventData = channels[layoutPosition]

                // The listener decides from the current status (a switch-off is confirmed first);
                // the status changes once the server accepts the toggle.
                listener?.onEvent(eventData, "notification_segment", eventData.title ?: "")
            }
        }
    }
}
