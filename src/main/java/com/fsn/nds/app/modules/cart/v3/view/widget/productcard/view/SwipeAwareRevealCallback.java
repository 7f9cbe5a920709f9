/*
 * Swipe callback that keeps the card's background and top-right icon in step with its reveal
 * layout. Radius and stroke scale with the swipe fraction, the icon swaps when a swipe starts, and
 * the first swipe end settles the background.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.productcard.view;

import com.fsn.nds.app.modules.cart.v3.view.widget.swipereveallayout.SwipeRevealLayout;

public final class SwipeAwareRevealCallback
        implements SwipeRevealLayout.SwipeRevealCallback {

    public final SwipeAwareProductCardView cardView;
    public int lastOffset;
    public boolean shouldNotifyEnd;

    public SwipeAwareRevealCallback(SwipeAwareProductCardView view) {
        this.cardView = view;
        this.shouldNotifyEnd = true;
    }

    @Override
    public void onSwipeStart(SwipeRevealLayout layout) {
        // Removing before posting means rapid swipes leave at most one queued start runnable. The
        // runnable is created once and reads the layout's state when it runs, not when the swipe starts.
        cardView.removeCallbacks(cardView.swipeStartRunnable);
        if (cardView.swipeStartRunnable == null) {
            cardView.swipeStartRunnable = () -> SwipeAwareProductCardView
                    .animateRevealState(cardView, layout.getState() != 0);
        }
        cardView.post(cardView.swipeStartRunnable);
    }

    @Override
    public void onSwipeProcess(float fraction) {
        // At fraction 0.5 with a 32 px radius and a 2 px stroke, this sets radius 16 and stroke 1;
        // lastOffset keeps that stroke.
        lastOffset = Math.round(SwipeAwareProductCardView.strokeWidth * fraction);
        cardView.updateBackground(Math.round(fraction * SwipeAwareProductCardView.cornerRadius),
                lastOffset);
    }

    @Override
    public void onSwipeEnd() {
        cardView.removeCallbacks(cardView.settleRunnable);
        if (cardView.settleRunnable == null) {
            cardView.settleRunnable = () -> {
                cardView.updateBackground(0,
                        SwipeAwareProductCardView.strokeWidth);
            };
        }
        // shouldNotifyEnd starts true and is cleared at every end, so only the first swipe end
        // posts the settle step; later ends only cancel a pending one.
        if (shouldNotifyEnd) {
            cardView.post(cardView.settleRunnable);
        }
        shouldNotifyEnd = false;
    }
}
