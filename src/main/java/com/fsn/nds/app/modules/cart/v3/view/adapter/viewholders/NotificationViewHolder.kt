/*
 * Inflates the notification message row. It keeps the click callback it was given, together with
 * its own NotificationAdapter, which is created once per holder.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.view.adapter.NotificationAdapter

internal class NotificationViewHolder (inflater: LayoutInflater, parent: ViewGroup, onItemClick: Function2<*, *, *>):
    RecyclerView.ViewHolder(inflater.inflate(R.layout.cart_v3_notification_message_holder_view, parent, false)) {
    val clickHandler = onItemClick
    val adapter = NotificationAdapter()
}
