/*
 * Lists cart notification messages, collapsing more than two into the first message plus a summary
 * item unless expanded. submitMessages sets the displayed items, keeps the full list in
 * allMessages and sets onItemClick. Each row's click handler then calls onItemClick with the
 * clicked message and the full list. Every row uses one layout and is bound through its
 * NotificationMessageView.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.modules.cart.v3.model.NotificationMessage
import com.fsn.nds.app.modules.cart.v3.model.NotificationMessageItem
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.SimpleViewHolder
import com.fsn.nds.app.modules.cart.v3.view.widget.NotificationMessageView

class NotificationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<NotificationMessage> = listOf()
    private var allMessages: List<NotificationMessage> = listOf()
    /**
     * Only submitMessages sets this. Rows exist only after that call, because items starts empty,
     * so binding never reads it unset.
     */
    lateinit var onItemClick: ((messageItem: NotificationMessage, items: List<NotificationMessage>) -> Unit)

    fun submitMessages(notificationMessages: ArrayList<NotificationMessage>, isExpanded: Boolean, onClick:((messageItem: NotificationMessage, items: List<NotificationMessage>) -> Unit)) {
        // Collapsed example: five messages give two rows, the first message and an item reading
        // You have 4 more messages. Two or fewer messages are shown unchanged, as when expanded.
        this.items = if (isExpanded) {
            notificationMessages
        } else if (notificationMessages.size > 2) {
            // Collapsed: show the first message and a summary item for the rest
            arrayListOf<NotificationMessage>().apply {
                add(notificationMessages[0])
                add(
                    NotificationMessageItem(
                        "You have ${notificationMessages.size-1} more messages",
                        2,
                        "View",
                        2
                    )
                )
            }
        } else {
            notificationMessages
        }
        // The full list is kept even when collapsed, so a click can hand over every message,
        // including the hidden ones.
        allMessages = notificationMessages
        onItemClick = onClick
        // The number and content of rows can change completely, so every row is refreshed rather
        // than single positions.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.cart_v3_notification_message_item_view, parent, false)
        return SimpleViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SimpleViewHolder
        val notificationView = holder.itemView.findViewById<NotificationMessageView>(ResourceIds.ViewIds.notification_message_view)
        // The view also receives allMessages. A click forwards the view's message, together with
        // allMessages, to onItemClick.
        notificationView.bindMessage(items[position], allMessages) { _, message -> onItemClick(message, allMessages) }
    }

}
