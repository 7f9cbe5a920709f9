/*
 * Stand-in for the Cashfree PG SDK's CardType (served by no registry here): card networks by their
 * number prefix. The stand-in carries no network artwork, so getFrontResource() is null.
 */
package com.cashfree.pg.core.hidden.utils;

import java.util.regex.Pattern;

public enum CardType {
    VISA("^4\\d*"),
    MASTERCARD("^(5[1-5]|222[1-9]|22[3-9]|2[3-6]|27[01]|2720)\\d*"),
    AMEX("^3[47]\\d*"),
    DINERSCLUB("^3(0[0-5]|[689])\\d*"),
    DISCOVER("^(6011|65|64[4-9]|622)\\d*"),
    JCB("^35\\d*"),
    RUPAY("^(508|60|65|81|82)\\d*"),
    MAESTRO("^(5018|5020|5038|6304|6759|676[1-3])\\d*"),
    UNKNOWN("\\d+");

    private final Pattern pattern;

    CardType(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    public Pattern getPattern() {
        return pattern;
    }

    public Integer getFrontResource() {
        return null;
    }
}
