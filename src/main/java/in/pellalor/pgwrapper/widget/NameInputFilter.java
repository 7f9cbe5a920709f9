/*
 * Passes an insertion through only when it is made wholly of ASCII letters and spaces; any other
 * insertion, such as "A1", is rejected whole.
 */
package in.pellalor.pgwrapper.widget;

import android.text.InputFilter;
import android.text.Spanned;

public final class NameInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        // Deletions arrive as an empty source and must pass, as the pattern needs at least one
        // character.
        if (charSequence.equals("")) {
            return charSequence;
        }
        if (charSequence.toString().matches("[a-zA-Z ]+")) {
            return charSequence;
        }
        return "";
    }
}
