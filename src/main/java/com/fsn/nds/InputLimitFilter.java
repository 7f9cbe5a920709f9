package com.fsn.nds;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Name input filter of the profile screens (kind 0: onboarding name fields, kind 1: the profile list's
 * name row; both keep the same rule): an inserted chunk passes only if it is made of letters and spaces,
 * otherwise the whole chunk is dropped. Empty input (deletions) passes.
 */
public final class InputLimitFilter implements InputFilter {
    public final int kind;

    public InputLimitFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source == null || source.length() == 0) {
            return null;
        }
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (!Character.isLetter(c) && c != ' ') {
                return "";
            }
        }
        return null;
    }
}
