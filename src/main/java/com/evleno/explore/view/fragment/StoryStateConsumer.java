/*
 * Consumer whose kind chooses how the emitted value is read and applied to an
 * IntroductoryVideoFragment's player views.
 */
package com.evleno.explore.view.fragment;

import android.view.View;

import com.evleno.explore.view.widget.storyprogress.StoryPlayer;

import io.reactivex.functions.Consumer;

public final class StoryStateConsumer implements Consumer {

    @Override
    public final void accept(final Object o) {
        // Kind 0 treats the value as a Throwable; every other kind treats it as a PlayerState, and
        // a value of the other type throws ClassCastException.
        switch (kind) {
            default:
                final StoryPlayer.PlayerState playerState = (StoryPlayer.PlayerState) o;
                // Buffering shows an indeterminate progress bar; every other state turns
                // indeterminate off and hides the bar.
                if (playerState == StoryPlayer.PlayerState.Buffering) {
                    fragment.progressBar.setIndeterminate(true);
                    fragment.progressBar.setVisibility(View.VISIBLE);
                } else {
                    fragment.progressBar.setIndeterminate(false);
                    fragment.progressBar.setVisibility(View.GONE);
                }
                // A Completed state also reports "complete" through trackSkip.
                if (playerState == StoryPlayer.PlayerState.Completed) {
                    fragment.trackSkip("complete");
                }
                return;
            case 0:
                final Throwable error = (Throwable) o;
                // On error the retry layout is shown and the story player hidden.
                fragment.retryLayout.setVisibility(View.VISIBLE);
                ((View) fragment.storyPlayer).setVisibility(View.GONE);
                return;
        }
    }

    public final int kind;

    public final IntroductoryVideoFragment fragment;

    public StoryStateConsumer(final IntroductoryVideoFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
