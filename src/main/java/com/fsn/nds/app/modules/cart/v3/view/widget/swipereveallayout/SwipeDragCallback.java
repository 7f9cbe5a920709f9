/*
 * Runs the dragging of a SwipeRevealLayout through ViewDragHelper, working directly on the
 * layout's public fields rather than keeping state of its own. A touch or a matching edge drag
 * captures the content view, whichever child was hit. Each move is clamped between closedRect and
 * the back view's size along the layout's single direction. Moves are then reported through
 * positionCallback and changes of dragState through stateListener. On release, fling velocity and
 * then position decide whether the layout calls open(true) or close(true).
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.swipereveallayout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public final class SwipeDragCallback extends ViewDragHelper.Callback {

    // values of SwipeRevealLayout.direction
    private static final int DIRECTION_LTR = 1;
    private static final int DIRECTION_RTL = 2;
    private static final int DIRECTION_TTB = 4;
    private static final int DIRECTION_BTT = 8;

    // values of SwipeRevealLayout.dragState
    private static final int STATE_CLOSED = 0;
    private static final int STATE_OPEN = 2;
    private static final int STATE_DRAGGING = 4;

    // SwipeRevealLayout.parallaxMode in which the back view moves together with the content view
    private static final int PARALLAX_MODE_DRAG = 1;

    /**
     * This is the shared state: dragState, lastLeft/lastTop, ignoreStateChanges and dragLocked are
     * read and written here on every callback.
     */
    public final SwipeRevealLayout revealLayout;

    public SwipeDragCallback(SwipeRevealLayout revealLayout) {
        super();
        this.revealLayout = revealLayout;
    }

    @Override
    public final boolean tryCaptureView(@NonNull View view, int pointerId) {
        // The flag is cleared on every capture attempt, even a locked one, so that state changes
        // caused by this touch reach stateListener again.
        revealLayout.ignoreStateChanges = false;
        if (revealLayout.dragLocked) {
            return false;
        }
        // the content view is captured explicitly, whichever child was touched
        revealLayout.dragHelper.captureChildView(revealLayout.contentView, pointerId);
        // False is returned because the capture was already made by captureChildView; the touched
        // child itself is not taken.
        return false;
    }

    @Override
    public final void onEdgeDragStarted(int edgeFlags, int pointerId) {
        super.onEdgeDragStarted(edgeFlags, pointerId);
        if (revealLayout.dragLocked) {
            return;
        }

        // Each direction accepts exactly one edge: RTL the left, LTR the right, TTB the bottom and
        // BTT the top. Any other pairing captures nothing.
        boolean edgeStartLeft =
                revealLayout.direction == DIRECTION_RTL && edgeFlags == ViewDragHelper.EDGE_LEFT;
        boolean edgeStartRight =
                revealLayout.direction == DIRECTION_LTR && edgeFlags == ViewDragHelper.EDGE_RIGHT;
        boolean edgeStartBottom =
                revealLayout.direction == DIRECTION_TTB && edgeFlags == ViewDragHelper.EDGE_BOTTOM;
        boolean edgeStartTop =
                revealLayout.direction == DIRECTION_BTT && edgeFlags == ViewDragHelper.EDGE_TOP;

        if (edgeStartLeft || edgeStartRight || edgeStartTop || edgeStartBottom) {
            revealLayout.dragHelper.captureChildView(revealLayout.contentView, pointerId);
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        super.onViewDragStateChanged(state);

        // The state is saved before the switch so the listener fires only when dragState really
        // changes.
        int prevState = revealLayout.dragState;

        // Other helper states, such as settling, leave dragState as it was.
        switch (state) {
            case ViewDragHelper.STATE_DRAGGING:
                revealLayout.dragState = STATE_DRAGGING;
                break;

            case ViewDragHelper.STATE_IDLE:

                if (revealLayout.direction == DIRECTION_LTR ||
                        revealLayout.direction == DIRECTION_RTL) {

                    // Closed needs an exact match with closedRect.left; a view even one pixel away
                    // counts as open.
                    if (revealLayout.contentView.getLeft() == revealLayout.closedRect.left) {
                        revealLayout.dragState = STATE_CLOSED;
                    } else {
                        revealLayout.dragState = STATE_OPEN;
                    }

                } else {
                    if (revealLayout.contentView.getTop() == revealLayout.closedRect.top) {
                        revealLayout.dragState = STATE_CLOSED;
                    } else {
                        revealLayout.dragState = STATE_OPEN;
                    }
                }
                break;
        }

        // Nothing is reported while ignoreStateChanges is set. Because of the prevState check, two
        // idle transitions in a row report only once.
        if (revealLayout.stateListener != null && !revealLayout.ignoreStateChanges) {
            if (prevState != revealLayout.dragState) {
                revealLayout.stateListener.onDragStateChanged(revealLayout.dragState);
            }
        }
    }

    @Override
    public final void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
        super.onViewPositionChanged(changedView, left, top, dx, dy);
        // in this mode the back view follows the drag of the content view
        if (revealLayout.parallaxMode == PARALLAX_MODE_DRAG) {
            if (revealLayout.direction == DIRECTION_LTR ||
                    revealLayout.direction == DIRECTION_RTL) {
                // The back view is moved by the same dx, so it keeps its distance from the content
                // view.
                revealLayout.backView.offsetLeftAndRight(dx);
            } else {
                revealLayout.backView.offsetTopAndBottom(dy);
            }
        }

        boolean invokeCb = false;

        // This is true only if the content view moved since the last call, so a repeated call at
        // the same position notifies no one.
        if (revealLayout.contentView.getLeft() != revealLayout.lastLeft
                || revealLayout.contentView.getTop() != revealLayout.lastTop) {
            invokeCb = true;
        }

        if (revealLayout.positionCallback != null && invokeCb) {
            // Both left and top must match closedRect for onClosed, or openRect for onOpened; any
            // position in between goes to onSlide.
            if (revealLayout.contentView.getLeft() == revealLayout.closedRect.left
                    && revealLayout.contentView.getTop() == revealLayout.closedRect.top) {
                revealLayout.positionCallback.onClosed(revealLayout);

            } else if (revealLayout.contentView.getLeft() == revealLayout.openRect.left
                    && revealLayout.contentView.getTop() == revealLayout.openRect.top) {
                revealLayout.positionCallback.onOpened();

            } else {
                // fraction of the back view that is revealed
                float slideOffset;
                switch (revealLayout.direction) {
                    case DIRECTION_LTR:
                        // Example for LTR: closedRect.left 0, content left 60 and back width 240
                        // give 60/240 = 0.25. Because the division is done in float, a zero width
                        // gives Infinity or NaN instead of throwing.
                        slideOffset = (float) (revealLayout.contentView.getLeft() - revealLayout.closedRect.left)
                                / revealLayout.backView.getWidth();
                        break;

                    case DIRECTION_RTL:
                        // Example for RTL: closedRect.left 0 and content left -60 give (0 -
                        // -60)/240 = 0.25.
                        slideOffset = (float) (revealLayout.closedRect.left - revealLayout.contentView.getLeft())
                                / revealLayout.backView.getWidth();
                        break;

                    case DIRECTION_TTB:
                        slideOffset = (float) (revealLayout.contentView.getTop() - revealLayout.closedRect.top)
                                / revealLayout.backView.getHeight();
                        break;

                    case DIRECTION_BTT:
                        slideOffset = (float) (revealLayout.closedRect.top - revealLayout.contentView.getTop())
                                / revealLayout.backView.getHeight();
                        break;

                    default:
                        slideOffset = 0.0F;
                        break;
                }
                revealLayout.positionCallback.onSlide(slideOffset);
            }
        }

        // This is stored after the callbacks so the next call compares against the position just
        // reported.
        revealLayout.lastLeft = revealLayout.contentView.getLeft();
        revealLayout.lastTop = revealLayout.contentView.getTop();
        ViewCompat.postInvalidateOnAnimation(revealLayout);
    }

    @Override
    public final void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
        boolean settleToOpen = false;

        // All four checks use the same velocityOffset result for each axis. With a
        // velocityThreshold of 0 and an offset of 0, both flags on that axis are true, and the one
        // checked first in the switch wins.
        boolean overSwipeLeft = SwipeRevealLayout.velocityOffset(revealLayout, (int) xvel) >= revealLayout.velocityThreshold;
        boolean overSwipeRight = SwipeRevealLayout.velocityOffset(revealLayout, (int) xvel) <= -revealLayout.velocityThreshold;
        boolean overSwipeUp = SwipeRevealLayout.velocityOffset(revealLayout, (int) yvel) <= -revealLayout.velocityThreshold;
        boolean overSwipeDown = SwipeRevealLayout.velocityOffset(revealLayout, (int) yvel) >= revealLayout.velocityThreshold;

        int threshold = SwipeRevealLayout.horizontalMidpoint(revealLayout);
        int vThreshold = SwipeRevealLayout.verticalMidpoint(revealLayout);

        // Velocity beyond the threshold decides first. Otherwise position against the midpoint
        // decides. Example for LTR: with threshold 120, a slow release at left 130 opens and one
        // at left 100 closes.
        switch (revealLayout.direction) {
            case DIRECTION_LTR:
                if (overSwipeLeft) {
                    settleToOpen = true;
                } else if (overSwipeRight) {
                    settleToOpen = false;
                } else if (revealLayout.contentView.getLeft() < threshold) {
                    settleToOpen = false;
                } else {
                    settleToOpen = true;
                }
                break;

            case DIRECTION_RTL:
                if (overSwipeLeft) {
                    settleToOpen = false;
                } else if (overSwipeRight) {
                    settleToOpen = true;
                } else if (revealLayout.contentView.getRight() < threshold) {
                    settleToOpen = true;
                } else {
                    settleToOpen = false;
                }
                break;

            case DIRECTION_TTB:
                if (overSwipeUp) {
                    settleToOpen = false;
                } else if (overSwipeDown) {
                    settleToOpen = true;
                } else if (revealLayout.contentView.getTop() < vThreshold) {
                    settleToOpen = false;
                } else {
                    settleToOpen = true;
                }
                break;

            case DIRECTION_BTT:
                if (overSwipeUp) {
                    settleToOpen = true;
                } else if (overSwipeDown) {
                    settleToOpen = false;
                } else if (revealLayout.contentView.getBottom() < vThreshold) {
                    settleToOpen = true;
                } else {
                    settleToOpen = false;
                }
                break;

            // An unknown direction returns without calling open or close, so the view stays where
            // it was released.
            default:
                return;
        }

        if (settleToOpen) {
            revealLayout.open(true);
        }
        else {
            revealLayout.close(true);
        }
    }

    @Override
    public final int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
        // Starting from the current left means vertical directions never move the view sideways.
        int result = child.getLeft();

        switch (revealLayout.direction) {
            case DIRECTION_RTL:
                // RTL keeps left within [closed.left - backWidth, closed.left]. Example with
                // closed 0 and width 240: a requested -300 becomes -240, and a requested 20
                // becomes 0.
                int minLeftRTL = revealLayout.closedRect.left - revealLayout.backView.getWidth();
                result = Math.max(Math.min(left, revealLayout.closedRect.left), minLeftRTL);
                break;

            case DIRECTION_LTR:
                // LTR keeps left within [closed.left, closed.left + backWidth]. With closed 0 and
                // width 240, a requested 300 becomes 240.
                int maxRight = revealLayout.closedRect.left + revealLayout.backView.getWidth();
                result = Math.max(Math.min(left, maxRight), revealLayout.closedRect.left);
                break;
        }

        return result;
    }

    @Override
    public final int clampViewPositionVertical(@NonNull View child, int top, int dy) {
        // Starting from the current top means horizontal directions never move the view up or
        // down.
        int result = child.getTop();

        switch (revealLayout.direction) {
            case DIRECTION_TTB:
                int maxBottom = revealLayout.closedRect.top + revealLayout.backView.getHeight();
                // TTB keeps top within [closed.top, closed.top + backHeight]; BTT below mirrors
                // this upward.
                result = Math.max(Math.min(top, maxBottom), revealLayout.closedRect.top);
                break;

            case DIRECTION_BTT:
                int minTop = revealLayout.closedRect.top - revealLayout.backView.getHeight();
                result = Math.max(Math.min(top, revealLayout.closedRect.top), minTop);
                break;
        }

        return result;
    }
}
