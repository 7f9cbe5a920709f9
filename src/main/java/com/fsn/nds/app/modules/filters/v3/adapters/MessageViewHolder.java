/*
 * Holds a message text and an action button for one FilterValueAdapter row. Only the button is
 * clickable: it passes this holder to a ViewClickListener with code 19, so the handler can reach
 * the adapter and both views.
 */
package com.fsn.nds.app.modules.filters.v3.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.view.fragment.ViewClickListener;

public final class MessageViewHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;
    public final TextView actionView;
    public final TextView messageView;

    public final FilterValueAdapter adapter;

    public MessageViewHolder(final FilterValueAdapter adapter, final View itemView) {
        super(itemView);
        this.adapter = adapter;
        messageView = itemView.findViewById(R.id.txt_message);
        actionView = itemView.findViewById(R.id.btn_action);
        actionView.setOnClickListener(new ViewClickListener(this, 19));
    }
}
