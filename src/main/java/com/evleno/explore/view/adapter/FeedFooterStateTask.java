/*
 * A Runnable that FeedAdapter posts to the main thread to set its footer state and redraw only the
 * footer row. Type 0 sets NoItems, and any other value sets None.
 */
package com.evleno.explore.view.adapter;

public final class FeedFooterStateTask implements Runnable {

    public final FeedAdapter adapter;
    public final int type;

    public FeedFooterStateTask(FeedAdapter adapter, int type){
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        switch(this.type){
            case 0:{
                this.adapter.footerState = FeedFooterState.NoItems;
                // The footer is the last adapter position, because FeedAdapter always reports
                // exactly one footer.
                this.adapter.notifyItemChanged(this.adapter.getItemCount() - 1);
                return;
            }
            default:{
                this.adapter.footerState = FeedFooterState.None;
                this.adapter.notifyItemChanged(this.adapter.getItemCount() - 1);
                return;
            }
        }
    }
}
