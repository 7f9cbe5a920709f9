/*
 * Dispatches the introductory video's control clicks by action id: 0 toggles mute, 1 and 2 record
 * a skip from the skip button or the back control, and any other id retries playback.
 */
package com.evleno.explore.view.fragment;

import android.view.View;

import com.evleno.explore.view.widget.storyprogress.StoryPlayer;

public final class StoryControlClickListener implements View.OnClickListener {
    public final int actionId;
    public final IntroductoryVideoFragment fragment;

    public StoryControlClickListener(IntroductoryVideoFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        IntroductoryVideoFragment fragment = this.fragment;
        switch (actionId) {
            case 0:
                // The flag flips first, and then both the player and the button's selected state
                // follow it, so all three stay in step; a null player only skips the player step.
                fragment.muted = !fragment.muted;
                StoryPlayer storyPlayer = fragment.storyPlayer;
                if (storyPlayer != null) {
                    storyPlayer.setIsMute(fragment.muted);
                }
                fragment.muteButton.setSelected(fragment.muted);
                return;
            case 1:
                fragment.trackSkip("skip_button");
                return;
            case 2:
                fragment.trackSkip("back");
                return;
            default:
                // Retry hides the retry layout, shows the player and
                // restarts its progress.
                fragment.retryLayout.setVisibility(View.GONE);
                ((View) fragment.storyPlayer).setVisibility(View.VISIBLE);
                fragment.storyPlayer.clearProgress();
                return;
        }
    }
}
