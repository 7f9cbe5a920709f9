/*
 * Stand-in for the Cashfree PG SDK's LogoUrlUtils (com.cashfree.pg:ui, served by no registry
 * here): the logo path of a pay-later provider's nick (see ImageUrlUtils).
 */
package com.cashfree.pg.ui.hidden.utils;

public final class LogoUrlUtils {
    private LogoUrlUtils() {}

    public static String getUrlFromKey(String key) {
        return ImageUrlUtils.getUrlFromKey(key);
    }
}
