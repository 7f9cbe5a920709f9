/*
 * Wraps a RecyclerView row for one communication message; the text view is looked up once at
 * construction, so adapter code can set text without repeated lookups.
 */
package com.fsn.payments.main.viewholder

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fsn.payments.AppResources

class CommunicationMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        const val VIEW_TYPE = 0
    }

    val messageTextView: AppCompatTextView =
        itemView.findViewById(AppResources.IdRes.textViewMessageCommunication)

}
