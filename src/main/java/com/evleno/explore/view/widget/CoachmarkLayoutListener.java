/*
 * Works out where the coachmark popup goes once its content has been laid out, then moves and
 * resizes the popup. It removes itself right after reading the measured size and clamps that size
 * to the screen. It then derives the anchor's position and centre, places the popup horizontally
 * inside the large side margins and vertically above or below the anchor, and shifts the arrow
 * under the anchor centre.
 */
package com.evleno.explore.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.core.util.Pair;

import com.evleno.explore.utils.FormatUtils;

public final class CoachmarkLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Coachmark coachmark;

    public CoachmarkLayoutListener(Coachmark coachmark) {
        this.coachmark = coachmark;
    }

    @Override
    public void onGlobalLayout() {
        Coachmark coachmark = this.coachmark;
        PopupWindow popupWindow = coachmark.popupWindow;
        if (popupWindow != null && popupWindow.getContentView() != null) {
            int screenWidth = FormatUtils.getScreenWidth();
            int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

            int contentWidth = popupWindow.getContentView().getMeasuredWidth();
            int contentHeight = popupWindow.getContentView().getMeasuredHeight();
            // Removed before the update and requestLayout below, so those layout passes do not run
            // it again.
            popupWindow.getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(this);

            // Content as wide as the screen is cut to screen width minus 100 px; content reaching
            // half the screen height is cut to half that height minus 150 px.
            if (screenWidth <= contentWidth) {
                contentWidth = screenWidth - 100;
            }
            if (contentHeight >= screenHeight / 2) {
                contentHeight = screenHeight / 2 - 150;
            }

            if (coachmark.anchorView != null) {
                int[] location = new int[2];
                coachmark.anchorView.getLocationOnScreen(location);
                // For tab-bar placement anchorSize stays (0, 0), so the anchor centre is the tab
                // centre, and anchorPosition.y is the anchor's bottom edge. Example: tab 2 of 4 on
                // a 1080 px screen gives 3/8 × 1080 = 405.
                if (coachmark.placement == Coachmark.Placement.TAB_BAR) {
                    Pair tabPosition = coachmark.tabPosition;
                    if (tabPosition != null && (Integer) tabPosition.second != 0 && (Integer) tabPosition.first != -1) {
                        // Centre of the tab at the given 1-based index among equally wide tabs
                        coachmark.anchorPosition.x = (float) (2 * (Integer) tabPosition.first - 1) / (2 * (Integer) tabPosition.second) * screenWidth;
                        coachmark.anchorPosition.y = location[1] + coachmark.anchorView.getMeasuredHeight();
                    } else {
                        // Only blocks later show() calls; this pass still positions the popup
                        // using the anchor values already stored.
                        coachmark.canShow = false;
                    }
                } else {
                    coachmark.anchorPosition.x = location[0];
                    coachmark.anchorPosition.y = location[1];

                    coachmark.anchorSize.x = coachmark.anchorView.getMeasuredWidth();
                    coachmark.anchorSize.y = coachmark.anchorView.getMeasuredHeight();
                }
            }

            float anchorXCenter = coachmark.anchorSize.x / 2.0F + coachmark.anchorPosition.x;

            Context context = coachmark.context;
            float screenStartW = context.getResources().getDimension(Coachmark.MARGIN_LARGE);
            // Shifts the popup so the anchor centre sits at the same fraction along the popup as
            // along the usable screen width. Example: screen 1080, margin 40, content 500, centre
            // 540 gives 540 − 0.5 × 500 = 290.
            float popupX = anchorXCenter - (anchorXCenter - screenStartW) / (screenWidth - 2.0F * screenStartW) * contentWidth;
            PointF popupPosition = coachmark.popupPosition;
            // Keeps at least the large margin from both screen edges; in the example, min(290,
            // 1080 − 500 − 40) stays 290.
            if (popupX <= screenStartW) {
                popupPosition.x = screenStartW;
            } else {
                popupPosition.x = Math.min(popupX, screenWidth - contentWidth - screenStartW);
            }

            // Below the anchor when there is no room above it, else above it
            float anchorY = coachmark.anchorPosition.y;
            popupPosition.y = anchorY + (contentHeight > anchorY
                    ? coachmark.anchorSize.y + context.getResources().getDimension(Coachmark.MARGIN_SMALL)
                    : -contentHeight);

            if (coachmark.showArrow && coachmark.arrowView != null) {
                RelativeLayout.LayoutParams arrowParams = (RelativeLayout.LayoutParams) coachmark.arrowView.getLayoutParams();
                // Puts the arrow at the anchor centre measured from the popup's left edge, minus
                // 20 px; the arrow's parent must be a RelativeLayout, or the cast fails.
                arrowParams.leftMargin = (int) (anchorXCenter - popupPosition.x - 20.0F);
                coachmark.arrowView.setLayoutParams(arrowParams);
            }

            popupWindow.update((int) popupPosition.x, (int) popupPosition.y, contentWidth, contentHeight);

            popupWindow.getContentView().requestLayout();
        }
    }
}
