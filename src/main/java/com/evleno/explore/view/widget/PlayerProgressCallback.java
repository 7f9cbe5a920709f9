/*
 * Timer listener that forwards each advance, with the new item index and the item count, to the
 * player's static onSlideFinished. Every event type takes this same path.
 */
package com.evleno.explore.view.widget;

import com.evleno.explore.viewmodel.model.PostTimer;

public final class PlayerProgressCallback implements PostTimer.Listener {
    public final int eventType;
    public final ExploreSlideShowPlayer player;

    public PlayerProgressCallback(ExploreSlideShowPlayer exploreSlideShowPlayer, int eventType) {
        this.eventType = eventType;
        this.player = exploreSlideShowPlayer;
    }

    @Override
    public final void onItemAdvanced(int index, int count) {
        switch (this.eventType) {
            case 0:
            case 1:
            default:
                ExploreSlideShowPlayer.onSlideFinished(this.player, index, count);
                return;
        }
    }
}
