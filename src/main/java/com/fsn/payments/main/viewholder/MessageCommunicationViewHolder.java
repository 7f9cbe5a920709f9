/*
 * Holds the text view of a message row in the payment list and subscribes the holder to the event
 * bus as it is built.
 */
package com.fsn.payments.main.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.AppResources;
import com.fsn.payments.infrastructure.eventbus.EventBus;

public final class MessageCommunicationViewHolder extends RecyclerView.ViewHolder {
    public final static int viewType = 0;

    public final AppCompatTextView messageTextView;

    /**
     * Constructor method for MessageCommunicationViewHolder
     * @param itemView : View
     */
    public MessageCommunicationViewHolder(View itemView) {
        super(itemView);
        messageTextView = itemView.findViewById(AppResources.IdRes.textViewMessageCommunication);
        // Registration runs once when the holder is created, not on each bind, so every holder
        // created becomes a bus subscriber.
        EventBus.getInstance().registerUnManagedObject(this);
    }
}
