package com.fsn.nds.app.utils.text;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;

public final class TextEllipsizer {

    /**
     * If str does not fit in width paddingX, it is cut and "…" plus str2 is appended. For example,
     * if 40 chars fit and str2 is "abc", the suffix is 4 chars and 40 - 4 - 6 = 30 chars of str
     * are kept. A negative count is clamped to 0, leaving only the suffix.
     */
    public static CharSequence ellipsize(String str, String str2, TextPaint tputText, float paddingX) {
        int originalTextSize = str.length();
        int requiredLength   = tputText.breakText(str, 0, originalTextSize, true, paddingX, null);
        if (requiredLength < originalTextSize) {
            SpannableStringBuilder builder = new SpannableStringBuilder("\u2026");
            builder.append(str2);
            int num = requiredLength - builder.length() - 6;
            if (num < 0) {
                num = 0;
            }
            CharSequence string        = str.subSequence(0, num);
            SpannableStringBuilder result = new SpannableStringBuilder();
            result.append(string);
            result.append(builder);
            return result;
        }
        return str;
    }
}
