/*
 * Holds one shared, non-lenient month/four-digit-year parser, so "13/2030" fails instead of
 * rolling over.
 */
package in.pellalor.pgwrapper.utils;

import java.text.SimpleDateFormat;

@android.annotation.SuppressLint("SimpleDateFormat")
public final class ExpiryDateFormats {
    public static final SimpleDateFormat expiryFormat = new SimpleDateFormat("MM/yyyy");

    static {
        expiryFormat.setLenient(false);
    }
}
