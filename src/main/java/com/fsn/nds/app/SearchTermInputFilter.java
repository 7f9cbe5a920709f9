/*
 * Rejects edits whose inserted text has a character outside the search-term pattern, which matches
 * the pattern of InputValidationType.Search.
 */
package com.fsn.nds.app;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public final class SearchTermInputFilter implements InputFilter {
    public final Pattern pattern = Pattern.compile("^[a-zA-Z0-9\\.\\!#\\$%&\'\\*\\+-/\\=\\?\\^_`\\{\\|\\}~@\\(\\)\\{\\}\\[\\]\\s\\-:,\']+");

    public SearchTermInputFilter() {
    }

    @Override
    public final CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning empty drops the inserted text and null keeps it. Null or empty src always
        // passes.
        if (src != null && src.length() > 0 && !this.pattern.matcher(src).matches()) {
            return "";
        }
        return null;
    }
}
