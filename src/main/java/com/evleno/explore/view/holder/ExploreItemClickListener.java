/*
 * Routes a click on a saved-post row. Action 0 reports the row's position and post to onPostClick,
 * and is skipped if the post or the listener is null. Any other action reports the post to
 * onPostRemoved.
 */
package com.evleno.explore.view.holder;

import android.view.View;

public final class ExploreItemClickListener implements View.OnClickListener {

    public final int action;
    public final ArticleViewHolder holder;

    public ExploreItemClickListener(ArticleViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                if (holder.post != null && holder.listener != null)
                    holder.listener.onPostClick(holder.position, holder.post);
                break;

            default:
                holder.listener.onPostRemoved(holder.post);
                break;
        }
    }
}
