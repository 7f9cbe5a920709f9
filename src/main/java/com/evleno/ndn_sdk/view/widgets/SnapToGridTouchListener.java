/*
 * Watches touches on a snap-to-grid view to spot rightward drags in tabbed carousels. It records
 * the down position and compares each move against it. When a drag goes right and the carousel
 * type starts with "tabbed", it reports the current tab to the highlight listener and moves a
 * visible page indicator.
 */
package com.evleno.ndn_sdk.view.widgets;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.evleno.ndn_sdk.ng.enums.ViewType;
import com.evleno.ndn_sdk.ng.events.SectionEvent;

public final class SnapToGridTouchListener implements View.OnTouchListener {
    /**
     * X coordinate of the latest ACTION_DOWN. Each move measures its offset from this value.
     */
    public float downX;
    public final NdnSnapToGridView grid;

    public SnapToGridTouchListener(NdnSnapToGridView ndnSnapToGridView) {
        this.grid = ndnSnapToGridView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean notRightwardDrag = true;
        int action = motionEvent.getAction();
        // Other actions than ACTION_DOWN and ACTION_MOVE do nothing.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_MOVE) {
                float x = motionEvent.getX() - this.downX;
                if (x > 0.0f) {
                    notRightwardDrag = false;
                }
                // The handling stops here for zero or leftward movement, a missing widget or
                // config, or a carousel type that is empty or not tabbed.
                if (!(notRightwardDrag || this.grid.widget == null || this.grid.widget.config == null || TextUtils.isEmpty(this.grid.widget.config.getCarouselType()) || !this.grid.widget.config.getCarouselType().startsWith("tabbed"))) {
                    if (this.grid.highLightListener != null) {
                        this.grid.highLightListener.onResult(new SectionEvent(null, this.grid.currentPosition, ViewType.TAB), this.grid.selectedIndex);
                    }
                    if (this.grid.pageIndicator != null && this.grid.pageIndicator.getVisibility() == View.VISIBLE) {
                        this.grid.pageIndicator.setCurrentPosition(this.grid.currentPosition, true);
                    }
                }
            }
            // Returning false leaves every touch unconsumed, so the view still gets its normal
            // touch handling.
            return false;
        }
        this.downX = motionEvent.getX();
        return false;
    }
}
