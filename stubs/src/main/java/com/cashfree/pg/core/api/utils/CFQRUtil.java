/*
 * Stand-in for the Cashfree PG SDK's CFQRUtil (com.cashfree.pg:core, served by no registry here):
 * decodes the Base64 QR image the payment API returns.
 */
package com.cashfree.pg.core.api.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public final class CFQRUtil {
    private CFQRUtil() {}

    /** The image may come as a data URI ("data:image/png;base64,...") or as bare Base64. */
    public static Bitmap getBitmapFromBase64Icon(String base64) {
        String data = base64.substring(base64.indexOf(',') + 1);
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
