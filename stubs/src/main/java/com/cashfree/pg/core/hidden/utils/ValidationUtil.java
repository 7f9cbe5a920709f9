/*
 * Stand-in for the Cashfree PG SDK's ValidationUtil (served by no registry here): checks the form
 * of a UPI VPA (name@handle).
 */
package com.cashfree.pg.core.hidden.utils;

import java.util.regex.Pattern;

public final class ValidationUtil {
    private static final Pattern VPA = Pattern.compile("^[a-zA-Z0-9.\\-_]{2,256}@[a-zA-Z][a-zA-Z0-9]{1,64}$");

    private ValidationUtil() {}

    public static boolean isUpiVpaValid(String vpa) {
        return vpa != null && VPA.matcher(vpa.trim()).matches();
    }
}
