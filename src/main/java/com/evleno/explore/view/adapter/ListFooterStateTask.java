/*
 * A Runnable that sets SavedPostsAdapter's footer state and redraws the last row. Type 0 sets
 * NoItems, and any other value sets None.
 */
package com.evleno.explore.view.adapter;

public final class ListFooterStateTask implements Runnable {

    public final SavedPostsAdapter adapter;
    public final int type;

    public ListFooterStateTask(SavedPostsAdapter adapter, int type){
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        switch(this.type){
            case 0:{
                this.adapter.footerState = FooterState.NoItems;
                // Only the last position is refreshed, because that is where the footer is
                // expected to sit.
                this.adapter.notifyItemChanged(this.adapter.getItemCount() - 1);
                return;
            }
            default:{
                this.adapter.footerState = FooterState.None;
                this.adapter.notifyItemChanged(this.adapter.getItemCount() - 1);
                return;
            }
        }
    }
}
