/*
 * Builds a popup tooltip from a Builder, then shows it beside an anchor view on a later pass of
 * the anchor's message queue. The constructor makes the content view and configures the
 * PopupWindow once. show() posts handlePostedAction, which places the popup by gravity. Builder
 * defaults are gravity BOTTOM, no animation, dismiss on outside touch, and empty text.
 */
package com.fsn.payments.infrastructure.util.tiptool;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A tooltip shown in a PopupWindow beside its anchor view: below it for Gravity.BOTTOM, above it
 * otherwise. Its content is a plain TextView holding the text, or the given layout.
 */
public final class SimpleTooltip {
    private final PopupWindow popupWindow;
    private final View contentView;
    private final View anchorView;
    private final int gravity;

    /**
     * The anchor must be set before build; it is read without a null check when the tooltip is
     * shown.
     */
    private SimpleTooltip(Builder builder) {
        this.anchorView = builder.anchorView;
        this.gravity = builder.gravity;
        // A layout id of 0 means no layout was given, so text mode is used; with a layout, the
        // text and text size are ignored.
        if (builder.contentLayout != 0) {
            // Inflated with no parent, so the root's own layout_ sizes are not applied; the popup
            // wraps its content instead.
            contentView = LayoutInflater.from(builder.context).inflate(builder.contentLayout, null, false);
        } else {
            TextView textView = new TextView(builder.context);
            textView.setText(builder.text);
            // A size of 0, the default, keeps the TextView's own size; setTextSize(float) takes
            // scaled pixels.
            if (builder.textSize > 0f) {
                textView.setTextSize(builder.textSize);
            }
            contentView = textView;
        }
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(builder.dismissOnOutsideTouch);
        // Focus follows the same flag, so a dismissable tooltip also takes key events such as
        // back.
        popupWindow.setFocusable(builder.dismissOnOutsideTouch);
        // A transparent background is set so PopupWindow can handle outside touches on every API
        // level.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (!builder.animated) {
            // Style 0 turns off the window animation; when animated is true, the default animation
            // stays.
            popupWindow.setAnimationStyle(0);
        }
    }

    /**
     * In text mode the content is the TextView itself, so only its own id can match.
     */
    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    /** Shows the tooltip once the anchor is laid out. */
    public void show() {
        // Posting waits until the anchor's pending layout has run, so its height and position are
        // known.
        anchorView.post(() -> handlePostedAction(this));
    }

    public static void handlePostedAction(SimpleTooltip tooltip) {
        View anchor = tooltip.anchorView;
        // An anchor not attached to a window has no token, and showing a popup then would fail, so
        // the tooltip is skipped.
        if (anchor.getWindowToken() == null) {
            return;
        }
        if (tooltip.gravity == Gravity.BOTTOM) {
            tooltip.popupWindow.showAsDropDown(anchor);
        } else {
            // The popup has not been laid out yet, so its content is measured here to get its
            // height.
            tooltip.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // The offset lifts the popup by the anchor's height plus its own; for example, anchor
            // 48 px and content 60 px give -108, which puts the popup's bottom at the anchor's
            // top.
            tooltip.popupWindow.showAsDropDown(anchor, 0, -(anchor.getHeight() + tooltip.contentView.getMeasuredHeight()));
        }
    }

    public static final class Builder {
        private final Context context;
        private View anchorView;
        private int contentLayout;
        private CharSequence text = "";
        private float textSize;
        private int gravity = Gravity.BOTTOM;
        private boolean animated;
        private boolean dismissOnOutsideTouch = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder contentView(int layoutRes) {
            this.contentLayout = layoutRes;
            return this;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder textSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        /** The arrow is not drawn; the sizes are accepted for the callers' builder chains. */
        public Builder arrowHeight(float arrowHeight) {
            return this;
        }

        public Builder arrowWidth(float arrowWidth) {
            // Accepted and ignored in the same way as arrowHeight.
            return this;
        }

        public Builder gravity(int gravity) {
            // Only Gravity.BOTTOM places the tooltip below; any other value places it above.
            this.gravity = gravity;
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismissOnOutsideTouch) {
            this.dismissOnOutsideTouch = dismissOnOutsideTouch;
            return this;
        }

        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
