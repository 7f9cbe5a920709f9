/*
 * Step posted for the swipe-aware card; its mode picks between closing the reveal layout,
 * restoring the top-right icon and showing the arrow icon.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.productcard.view;

public final class SwipeAwareRunnable implements Runnable {

    public final SwipeAwareProductCardView cardView;
    public final int mode;

    public SwipeAwareRunnable(SwipeAwareProductCardView cardView, int mode) {
        this.mode = mode;
        this.cardView = cardView;
    }


    @Override
    public void run() {
        switch (mode) {
            // Modes 0 and 3 close the layout, 1 and 4 restore the icon, and 2 and every other mode
            // show the arrow, so both constructors' mode sets behave alike.
            case 0:
                // Skips the close when binding is not set yet.
                if (cardView.binding != null) {
                    cardView.binding.swipeRevealLayout.close(true);
                }
                break;
            case 1:
                SwipeAwareProductCardView.resetTopRightAction(cardView);
                break;
            case 2:
                SwipeAwareProductCardView.showArrowAction(cardView);
                break;

            case 3:
                if (cardView.binding != null) {
                    cardView.binding.swipeRevealLayout.close(true);
                }
                break;
            case 4:
                SwipeAwareProductCardView.resetTopRightAction(cardView);
                break;
            default:
                SwipeAwareProductCardView.showArrowAction(cardView);
                break;
        }
    }
}
