/*
 * Builds a coach mark popup from a Builder and shows it anchored below the target view. The
 * constructor fills the card from info, wires the step callbacks and applies cancelable and
 * dismissListener, so those two must be set on the builder before the view is created. show then
 * displays the popup and reports onShow.
 */
package com.fsn.nds.app.explore.views.coachmark;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fsn.nds.R;

/**
 * A coach mark shown in a popup below its target view. Tapping the mark moves to the next step;
 * the close icon skips the sequence.
 */
public final class CoachMarkView {

    public static final class Builder {
        public final Context context;
        public final View targetView;
        public final CoachMarkInfo info;
        public final CoachMark.CoachMarkStep step;
        /**
         * Read once in the constructor; when true, a touch outside dismisses the popup and the
         * popup takes focus.
         */
        public boolean cancelable;
        public PopupWindow.OnDismissListener dismissListener;

        public Builder(Context context, View targetView, CoachMarkInfo info, CoachMark.CoachMarkStep step) {
            this.context = context;
            this.targetView = targetView;
            this.info = info;
            this.step = step;
        }
    }

    public final Builder builder;
    public final PopupWindow popupWindow;

    public CoachMarkView(Builder builder) {
        this.builder = builder;
        // Inflated without a parent, so the layout's root params are not applied; the popup gives
        // it wrap-content size.
        View content = LayoutInflater.from(builder.context).inflate(R.layout.layout_coachmark_v1, null, false);
        TextView titleView = content.findViewById(R.id.c_txt_title);
        FrameLayout descriptionContainer = content.findViewById(R.id.c_content_view);
        CoachMarkInfo info = builder.info;
        if (info != null) {
            titleView.setText(info.title);
            if (!TextUtils.isEmpty(info.description)) {
                TextView descriptionView = new TextView(builder.context);
                // For description "Swipe", position 2 of 3 and button text "Next", the card reads
                // "Swipe (2/3)" with "Next" on a new line. A single-step mark shows no counter,
                // and without a description the button text is not shown at all.
                String text = info.total > 1
                        ? info.description + " (" + info.position + "/" + info.total + ")"
                        : info.description;
                // The whole card advances on tap; the action label tells which step that is.
                if (!TextUtils.isEmpty(info.buttonText)) {
                    text = text + "\n" + info.buttonText;
                }
                descriptionView.setText(text);
                descriptionContainer.addView(descriptionView);
            }
        }
        // Neither callback dismisses the popup; the step decides that.
        content.setOnClickListener(v -> {
            if (builder.step != null) {
                builder.step.onNext();
            }
        });
        content.findViewById(R.id.img_close).setOnClickListener(v -> {
            if (builder.step != null) {
                builder.step.onSkip();
            }
        });
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(builder.cancelable);
        popupWindow.setFocusable(builder.cancelable);
        popupWindow.setOnDismissListener(builder.dismissListener);
    }

    public void show() {
        popupWindow.showAsDropDown(builder.targetView);
        // onShow fires only after the popup has been placed.
        if (builder.step != null) {
            builder.step.onShow();
        }
    }

    /**
     * Also runs dismissListener, if one was set.
     */
    public void dismiss() {
        popupWindow.dismiss();
    }
}
