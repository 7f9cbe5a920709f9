/*
 * Forwards a click to the owning FeedBannerFragment's bannerListener, passing its bannerSource.
 * Every case of the switch, including the default for unknown modes, makes this identical call, so
 * the mode given at construction has no effect on the outcome.
 */
package com.evleno.explore.view.fragment;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final FeedBannerFragment owner;
    public final int mode;

    public ClickListener(FeedBannerFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                owner.bannerListener.onActionSelected(owner.bannerSource);
                break;
            case 1:
                owner.bannerListener.onActionSelected(owner.bannerSource);
                break;
            case 2:
                owner.bannerListener.onActionSelected(owner.bannerSource);
                break;
            default:
                owner.bannerListener.onActionSelected(owner.bannerSource);
                break;
        }
    }
}
