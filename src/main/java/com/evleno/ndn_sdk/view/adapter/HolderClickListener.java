/*
 * Handles clicks on a TitleSubtitleViewHolder by passing the adapter's item at the holder's
 * current position to WidgetViewAdapter.handleClick, with null as the second argument.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.view.View;

import com.evleno.ndn_sdk.view.video_widget.PlaybackCallback;
import com.evleno.ndn_sdk.view.view_holders.TitleSubtitleViewHolder;

public final class HolderClickListener implements View.OnClickListener {

    /**
     * This index is fixed at construction and only picks a switch branch; it never decides which
     * item is reported.
     */
    public final int position;
    public final WidgetViewAdapter adapter;
    public final TitleSubtitleViewHolder holder;

    public HolderClickListener(WidgetViewAdapter adapter, TitleSubtitleViewHolder titleSubtitleViewHolder, int i) {
        this.position=i;
        this.adapter =adapter;
        this.holder =titleSubtitleViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (holder.getAdapterPosition() < 0) {
            return;
        }
        // Each branch makes the same handleClick call, so the index chosen at construction does
        // not change the outcome of a click.
        switch (position){
            case 0:
                PlaybackCallback playbackCallback = WidgetViewAdapter.playbackCallback;
            // The item is looked up by the holder's position at click time. Clicks on an unbound
            // holder (position -1) are ignored above.
            adapter.handleClick(adapter.items.get(holder.getAdapterPosition()), null);
                break;
            case 1:
                PlaybackCallback playbackCallback1 = WidgetViewAdapter.playbackCallback;
                // adapter.items must still match the RecyclerView's positions; a position past the
                // list's end makes get throw.
                adapter.handleClick(adapter.items.get(holder.getAdapterPosition()), null);
                break;
            default:
                PlaybackCallback playbackCallback2 = WidgetViewAdapter.playbackCallback;
                adapter.handleClick(adapter.items.get(holder.getAdapterPosition()), null);
        }
    }
}
