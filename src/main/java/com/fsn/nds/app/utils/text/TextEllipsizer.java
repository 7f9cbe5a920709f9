package com.fsn.nds.app.utils.text;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;

public final class TextEllipsizer {

    /**
     * If text does not fit in width paddingX, it is cut and "…" plus suffix is appended. For example,
     * if 40 chars fit and suffix is "abc", the suffix is 4 chars and 40 - 4 - 6 = 30 chars of text
     * are kept. A negative count is clamped to 0, leaving only the suffix.
     */
    public static CharSequence ellipsize(String text, String suffix, TextPaint tputText, float paddingX) {
        int originalTextSize = text.length();
        int requiredLength   = tputText.breakText(text, 0, originalTextSize, true, paddingX, null);
        if (requiredLength < originalTextSize) {
            SpannableStringBuilder builder = new SpannableStringBuilder("\u2026");
            builder.append(suffix);
            int num = requiredLength - builder.length() - 6;
            if (num < 0) {
                num = 0;
            }
            CharSequence string        = text.subSequence(0, num);
            SpannableStringBuilder result = new SpannableStringBuilder();
            result.append(string);
            result.append(builder);
            return result;
        }
        return text;
    }
}
