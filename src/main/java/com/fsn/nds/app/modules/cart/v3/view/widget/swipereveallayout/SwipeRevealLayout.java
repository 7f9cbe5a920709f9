package com.fsn.nds.app.modules.cart.v3.view.widget.swipereveallayout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Swipe-to-reveal row. The first child is the back view and the last child is the content view
 * that the user drags; dragging it away from its closed place reveals the back view behind it.
 * SwipeDragCallback drives the drag and settles the content view open or closed on release.
 */
public class SwipeRevealLayout extends ViewGroup {

    // values of direction: the way the content view moves to open
    public static final int DIRECTION_LTR = 1;
    public static final int DIRECTION_RTL = 2;
    public static final int DIRECTION_TTB = 4;
    public static final int DIRECTION_BTT = 8;

    // values of dragState
    public static final int STATE_CLOSED = 0;
    public static final int STATE_OPEN = 2;
    public static final int STATE_DRAGGING = 4;

    // values of parallaxMode: the back view stays put, or moves together with the content view
    public static final int PARALLAX_MODE_NONE = 0;
    public static final int PARALLAX_MODE_DRAG = 1;

    // fling speed, in dp per second, that opens or closes whatever the position
    private static final int DEFAULT_VELOCITY_THRESHOLD = 300;

    public View contentView;
    public View backView;
    /** Content view bounds when closed and when fully open, set on every layout. */
    public final Rect closedRect = new Rect();
    public final Rect openRect = new Rect();
    public int direction = DIRECTION_RTL;
    public int dragState = STATE_CLOSED;
    public int parallaxMode = PARALLAX_MODE_NONE;
    public int velocityThreshold = DEFAULT_VELOCITY_THRESHOLD;
    public int lastLeft;
    public int lastTop;
    /** Set while open or close runs from code, so only drags the user starts report state. */
    public boolean ignoreStateChanges = false;
    public boolean dragLocked = false;
    public final ViewDragHelper dragHelper;
    @Nullable
    public DragStateListener stateListener;
    @Nullable
    public PositionCallback positionCallback;

    /**
     * Told of each change of dragState caused by a drag.
     */
    public interface DragStateListener {
        void onDragStateChanged(int state);
    }

    /**
     * Told where the content view is after each move: closed, fully open, or the revealed fraction
     * of the back view in between.
     */
    public interface PositionCallback {
        void onClosed(SwipeRevealLayout layout);

        void onOpened();

        void onSlide(float slideOffset);
    }

    /**
     * Swipe phases of the row: the drag starts, moves by the revealed fraction, and settles.
     */
    public interface SwipeRevealCallback {
        void onSwipeStart(SwipeRevealLayout layout);

        void onSwipeProcess(float fraction);

        void onSwipeEnd();
    }

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRevealLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1.0f, new SwipeDragCallback(this));
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_ALL);
    }

    /**
     * Same value as dragState.
     */
    public int getState() {
        return dragState;
    }

    /**
     * Routes the drag to the callback: a drag that starts reports onSwipeStart, each move reports
     * the revealed fraction, and coming to rest open or closed reports onSwipeEnd.
     */
    public void setSwipeListener(@Nullable final SwipeRevealCallback callback) {
        if (callback == null) {
            stateListener = null;
            positionCallback = null;
            return;
        }
        stateListener = state -> {
            if (state == STATE_DRAGGING) {
                callback.onSwipeStart(this);
            }
        };
        positionCallback = new PositionCallback() {
            @Override
            public void onClosed(SwipeRevealLayout layout) {
                callback.onSwipeEnd();
            }

            @Override
            public void onOpened() {
                callback.onSwipeEnd();
            }

            @Override
            public void onSlide(float slideOffset) {
                callback.onSwipeProcess(slideOffset);
            }
        };
    }

    public void setDragLocked(boolean locked) {
        dragLocked = locked;
    }

    /**
     * Moves the content view to its open place, sliding when animate is true.
     */
    public void open(boolean animate) {
        ignoreStateChanges = true;
        if (animate) {
            dragHelper.smoothSlideViewTo(contentView, openRect.left, openRect.top);
        } else {
            dragHelper.abort();
            contentView.layout(openRect.left, openRect.top, openRect.right, openRect.bottom);
            dragState = STATE_OPEN;
        }
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Moves the content view back to its closed place, sliding when animate is true.
     */
    public void close(boolean animate) {
        ignoreStateChanges = true;
        if (animate) {
            dragHelper.smoothSlideViewTo(contentView, closedRect.left, closedRect.top);
        } else {
            dragHelper.abort();
            contentView.layout(closedRect.left, closedRect.top, closedRect.right, closedRect.bottom);
            dragState = STATE_CLOSED;
        }
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Converts a fling velocity from px to dp per second, the unit of velocityThreshold.
     */
    public static int velocityOffset(SwipeRevealLayout layout, int velocity) {
        return (int) (velocity / layout.getResources().getDisplayMetrics().density);
    }

    /**
     * x the content view's leading edge must pass to settle open: half the back view's width from
     * the closed edge.
     */
    public static int horizontalMidpoint(SwipeRevealLayout layout) {
        if (layout.direction == DIRECTION_LTR) {
            return layout.closedRect.left + layout.backView.getWidth() / 2;
        }
        return layout.closedRect.right - layout.backView.getWidth() / 2;
    }

    /**
     * y the content view's leading edge must pass to settle open: half the back view's height
     * from the closed edge.
     */
    public static int verticalMidpoint(SwipeRevealLayout layout) {
        if (layout.direction == DIRECTION_TTB) {
            return layout.closedRect.top + layout.backView.getHeight() / 2;
        }
        return layout.closedRect.bottom - layout.backView.getHeight() / 2;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(getChildCount() - 1);
            backView = getChildAt(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // the back view sits on the side the content view opens towards
            int childLeft = left;
            int childTop = top;
            if (child == backView && direction == DIRECTION_RTL) {
                childLeft = right - childWidth;
            } else if (child == backView && direction == DIRECTION_BTT) {
                childTop = bottom - childHeight;
            }
            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
        }
        if (contentView == null) {
            return;
        }
        closedRect.set(left, top, left + contentView.getMeasuredWidth(), top + contentView.getMeasuredHeight());
        int dx = 0;
        int dy = 0;
        if (backView != null && backView != contentView) {
            switch (direction) {
                case DIRECTION_LTR:
                    dx = backView.getMeasuredWidth();
                    break;
                case DIRECTION_RTL:
                    dx = -backView.getMeasuredWidth();
                    break;
                case DIRECTION_TTB:
                    dy = backView.getMeasuredHeight();
                    break;
                case DIRECTION_BTT:
                    dy = -backView.getMeasuredHeight();
                    break;
            }
        }
        openRect.set(closedRect);
        openRect.offset(dx, dy);
        // a new layout keeps the row in the state it was in
        Rect rect = dragState == STATE_OPEN ? openRect : closedRect;
        contentView.layout(rect.left, rect.top, rect.right, rect.bottom);
        lastLeft = contentView.getLeft();
        lastTop = contentView.getTop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragLocked) {
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragLocked) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
