/*
 * Routes a click on a post view to the holder's listeners, based on the action code fixed at
 * construction. Actions 0 and 1 pass the holder's position and item to listener.bind. Any other
 * action passes the influencer to actionListener.onPostClick. Each call is skipped while its data
 * or its listener is null.
 */
package com.evleno.explore.view.holder;

import android.view.View;

public final class ExploreActionClickListener implements View.OnClickListener {

    public final int action;
    public final PostViewHolder holder;

    public ExploreActionClickListener(PostViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                if (holder.item != null && holder.listener != null)
                    holder.listener.bind(holder.position, holder.item);
                break;

            case 1:
                if (holder.item != null && holder.listener != null)
                    holder.listener.bind(holder.position, holder.item);
                break;

            default:
                if (holder.influencer != null && holder.actionListener != null)
                    holder.actionListener.onPostClick(holder.influencer);
                break;
        }
    }
}
