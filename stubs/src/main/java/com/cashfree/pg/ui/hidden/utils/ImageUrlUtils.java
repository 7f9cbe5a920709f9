/*
 * Stand-in for the Cashfree PG SDK's ImageUrlUtils (com.cashfree.pg:ui, served by no registry
 * here): the logo path of a bank/wallet nick, in a size folder ("128/"). The stand-in knows no
 * logo server, so the path is relative; CFNetworkImageView (stand-in) keeps its placeholder.
 */
package com.cashfree.pg.ui.hidden.utils;

public final class ImageUrlUtils {
    private static final String DEFAULT_SIZE = "128/";

    private ImageUrlUtils() {}

    public static String getUrlFromKey(String key, String sizeFolder) {
        return sizeFolder + key + ".png";
    }

    public static String getUrlFromKey(String key) {
        return getUrlFromKey(key, DEFAULT_SIZE);
    }
}
