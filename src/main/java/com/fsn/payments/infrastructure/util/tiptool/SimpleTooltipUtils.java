package com.fsn.payments.infrastructure.util.tiptool;

import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/** Small helpers for the tooltip and its callers. */
public final class SimpleTooltipUtils {
    private SimpleTooltipUtils() {
    }

    public static void setTextAppearance(TextView textView, int textAppearanceRes) {
        TextViewCompat.setTextAppearance(textView, textAppearanceRes);
    }
}
