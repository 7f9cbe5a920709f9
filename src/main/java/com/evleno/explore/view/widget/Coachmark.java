/*
 * Builds and shows a tooltip-style popup that points at an anchor view. CoachmarkBuilder fills in
 * defaults (inflated layout, pixel max width, placement) and hands itself to the Coachmark
 * constructor. The constructor copies the settings, reads the bottom navigation tab range from the
 * session tracker, and sets up a transparent, focusable PopupWindow with a title, a description
 * and an optional arrow. show() registers CoachmarkLayoutListener and then shows the popup at
 * popupPosition. The listener then measures the content, computes popupPosition, moves the arrow,
 * and may clear canShow.
 */
package com.evleno.explore.view.widget;

import com.evleno.explore.R;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;

import com.evleno.explore.ExploreCallbacks;
import com.evleno.explore.ExploreConfig;
import com.evleno.explore.utils.FormatUtils;

public final class Coachmark {
    public static final int MARGIN_SMALL = R.dimen.explore_margin_4;
    public static final int MARGIN_LARGE = R.dimen.explore_margin_10;
    public static final int COACHMARK_LAYOUT = R.layout.explore_generic_coachmark;
    public final boolean showArrow;
    public final boolean cancelable;
    public final boolean outsideTouchable;
    public final PointF popupPosition;
    public final PointF anchorPosition;
    public final PointF anchorSize;
    /**
     * Holds the tab index in first and the tab count in second; (-1, 0) marks a range that cannot
     * be used, and tab-bar placement gives up on it.
     */
    public final Pair tabPosition;
    public final View contentView;
    public final CoachmarkLayoutListener layoutListener = new CoachmarkLayoutListener(this);
    public final View anchorView;
    public final Context context;
    public final ArrowPosition arrowPosition;
    public final Placement placement;
    /**
     * Stays null when context, content view or anchor is missing.
     */
    public PopupWindow popupWindow;
    public ImageView arrowView;
    /**
     * Cleared by the layout listener when a tab-bar coachmark has no valid tab range; while false,
     * show() does nothing.
     */
    public boolean canShow = true;

    public Coachmark(CoachmarkBuilder builder) {
        this.context = builder.context;
        String title = builder.title;
        String description = builder.description;
        float maxWidth = builder.maxWidth;
        this.cancelable = builder.cancelable;
        this.outsideTouchable = builder.outsideTouchable;
        this.contentView = builder.contentView;
        this.arrowPosition = builder.arrowPosition;
        this.anchorView = builder.anchorView;
        this.showArrow = builder.showArrow;
        this.placement = builder.placement;
        boolean hideEmptyText = builder.hideEmptyText;
        this.popupPosition = new PointF();
        this.anchorPosition = new PointF();
        this.anchorSize = new PointF();
        ExploreCallbacks.ExploreTabTracker exploreTabTracker = ExploreConfig.instance.session;
        Pair currentTab = exploreTabTracker != null ? exploreTabTracker.getBottomNavRange() : null;
        // Falls back to (-1, 0) when there is no tracker or no range, or when either side of the
        // range is null.
        this.tabPosition = (currentTab == null || currentTab.first == null || currentTab.second == null)
                ? new Pair<>(-1, 0)
                : exploreTabTracker.getBottomNavRange();
        // Without all three the coachmark stays inert: popupWindow remains null, so show() does
        // nothing.
        if (this.context == null || this.contentView == null || anchorView == null) {
            return;
        }
        this.popupWindow = new PopupWindow(context, null);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setTouchable(true);
        // Lets the popup extend past the screen bounds, since the layout listener places it by raw
        // screen coordinates.
        this.popupWindow.setClippingEnabled(false);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setTouchInterceptor(new CoachmarkTouchListener(this));

        // A custom contentView must contain these ids; container, title and description are used
        // below without null checks.
        ImageView topArrowView = contentView.findViewById(R.id.topArrow);
        ConstraintLayout container = contentView.findViewById(R.id.coachmarkContainer);
        AppCompatTextView titleTv = contentView.findViewById(R.id.coachmarkTitle);
        AppCompatTextView descriptionTv = contentView.findViewById(R.id.coachmarkDescription);
        AppCompatTextView gotItBtn = contentView.findViewById(R.id.coachmarkButtonGotIt);
        ImageView bottomArrowView = contentView.findViewById(R.id.bottomArrow);

        container.setMaxWidth((int) maxWidth);

        descriptionTv.setText(description);

        // With hideEmptyText set, a blank title or a blank description hides the description view,
        // and a blank title takes the description's text. Example: blank title with description
        // Tap here makes the title read Tap here, with the description hidden.
        if (hideEmptyText) {
            if (isBlank(title) || isBlank(description)){
                descriptionTv.setVisibility(View.GONE);
            }
            if (isBlank(title)) {
                title = description;
            }
        }
        titleTv.setText(title);

        // An arrow appears only when showArrow is set and arrowPosition is TOP or BOTTOM; with a
        // null position arrowView stays null, and the listener skips arrow placement.
        if (this.showArrow) {
            if (this.arrowPosition == ArrowPosition.TOP) {
                this.arrowView = topArrowView;
                topArrowView.setVisibility(View.VISIBLE);
            } else if (this.arrowPosition == ArrowPosition.BOTTOM) {
                this.arrowView = bottomArrowView;
                bottomArrowView.setVisibility(View.VISIBLE);
            }
        }

        this.popupWindow.setContentView(contentView);
    }

    public static boolean isBlank(String text) {
        return TextUtils.isEmpty(text) || "".equalsIgnoreCase(text.trim());
    }

    /**
     * The listener is registered before showing so that the first layout pass computes the real
     * position and updates the popup; the first showAtLocation uses popupPosition as it stands,
     * which is (0, 0) on a first show.
     */
    public final void show() {
        if (this.popupWindow != null && canShow && this.popupWindow.getContentView() != null) {
            this.popupWindow.getContentView().getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
            this.popupWindow.showAtLocation(this.anchorView, Gravity.NO_GRAVITY, (int) this.popupPosition.x, (int) this.popupPosition.y);
        }
    }

    public enum ArrowPosition {
        TOP,
        BOTTOM
    }

    public enum Placement {
        TAB_BAR,
        OTHERS
    }

    public interface CoachmarkCallback {
    }

    /**
     * A mutable bag of settings; build() rewrites maxWidth, placement and arrowPosition on the
     * builder itself.
     */
    public static final class CoachmarkBuilder {
        public final Context context;
        public String title;
        public String description;
        public float maxWidth;
        public boolean cancelable;
        public boolean outsideTouchable;
        public View contentView;
        public ArrowPosition arrowPosition;
        public View anchorView;
        public boolean showArrow;
        public Placement placement;
        public boolean hideEmptyText;

        public CoachmarkBuilder(Context context) {
            this.context = context;
            // Sets the configured theme on the passed context object itself, so the change
            // outlives this builder.
            context.setTheme(ExploreConfig.instance.getThemeResId());
        }

        public final Coachmark build() {
            if (contentView == null) {
                contentView = LayoutInflater.from(context).inflate(COACHMARK_LAYOUT, null, false);
            }

            // A positive maxWidth is read as dp and converted to pixels; zero or a negative value
            // means screen width minus the large margin on each side. Example: a 1080 px screen
            // with a 40 px margin gives 1000 px.
            if (maxWidth > 0) {
                maxWidth = FormatUtils.dpToPx(context, maxWidth);
            } else {
                maxWidth = FormatUtils.getScreenWidth() - ((int) context.getResources().getDimension(MARGIN_LARGE) * 2);
            }

            // A null placement becomes OTHERS, and TAB_BAR forces a bottom arrow, overriding any
            // arrowPosition that was set.
            if (placement == null) {
                placement = Placement.OTHERS;
            } else if (placement == Placement.TAB_BAR) {
                arrowPosition = ArrowPosition.BOTTOM;
            }

            return new Coachmark(this);
        }
    }
}
