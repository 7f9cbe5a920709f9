/*
 * Handles clicks on an ImageTextViewHolder. onClick ignores clicks while the holder has no adapter
 * position; otherwise it hands the adapter's item at that position to
 * WidgetViewAdapter.handleClick, with null as the second argument.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.view.View;

import com.evleno.ndn_sdk.view.video_widget.PlaybackCallback;
import com.evleno.ndn_sdk.view.view_holders.ImageTextViewHolder;

public final class PositionClickListener implements View.OnClickListener {

    /**
     * This index comes from the constructor and only selects one of the switch branches (0 to 5,
     * or default); the clicked item is chosen by the holder's position instead.
     */
    public final int position;
    /**
     * The items list of this adapter is indexed by the holder's adapter position, so it must stay
     * in step with what the RecyclerView shows, or get throws for a position past its end.
     */
    public final WidgetViewAdapter adapter;
    public final ImageTextViewHolder holder;

    public PositionClickListener(WidgetViewAdapter adapter, ImageTextViewHolder imageTextViewHolder, int i) {
        this.position =i;
        this.adapter =adapter;
        this.holder =imageTextViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (holder.getAdapterPosition() < 0) {
            return;
        }
        // Every branch makes the same handleClick call, so any index, including values outside 0
        // to 5 that fall to default, leads to the same result.
        switch (position){
            case 0:
                PlaybackCallback playbackCallback = WidgetViewAdapter.playbackCallback;
            // The adapter position is read at click time, so the item follows the holder after
            // inserts or moves. It is -1 when the holder is not bound to a position, and such
            // clicks are ignored above.
            adapter.handleClick(adapter.items.get(holder.getAdapterPosition()), null);
                break;
            case 1 :
                PlaybackCallback playbackCallback1 = WidgetViewAdapter.playbackCallback;
                adapter.handleClick(adapter.items.get(holder.getAdapterPosition()), null);
                break;
            case 2:
                PlaybackCallback playbackCallback2 = WidgetViewAdapter.playbackCallback;
                adapter.handleClick(adapter.items.get(holder.getAdapterPosition()), null);
                break;
            case 3:
                PlaybackCallback playbackCallback3 = WidgetViewAdapter.playbackCallback;
                adapter.handleClick(adapter.items.get(holder.getAdapterPosition()), null);
                break;
            case 4:
                PlaybackCallback playbackCallback4 = WidgetViewAdapter.playbackCallback;
                adapter.handleClick(adapter.items.get(holder.getAdapterPosition()), null);
                break;
            case 5:
                PlaybackCallback playbackCallback5 = WidgetViewAdapter.playbackCallback;
                adapter.handleClick(adapter.items.get(holder.getAdapterPosition()), null);
                break;
            default:
                PlaybackCallback playbackCallback6 = WidgetViewAdapter.playbackCallback;
                adapter.handleClick(adapter.items.get(holder.getAdapterPosition()), null);
        }
    }
}
