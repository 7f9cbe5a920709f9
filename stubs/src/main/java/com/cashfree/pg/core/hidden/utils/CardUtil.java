/*
 * Stand-in for the Cashfree PG SDK's CardUtil (served by no registry here): card number
 * formatting, network detection and expiry checks.
 */
package com.cashfree.pg.core.hidden.utils;

import java.util.Calendar;

public final class CardUtil {

    private CardUtil() {}

    public static final class CardFormatResult {
        private final String formattedNumber;
        private final int cursorPosition;
        private final boolean updated;

        CardFormatResult(String formattedNumber, int cursorPosition, boolean updated) {
            this.formattedNumber = formattedNumber;
            this.cursorPosition = cursorPosition;
            this.updated = updated;
        }

        public String getFormattedNumber() { return formattedNumber; }
        public int getCursorPosition() { return cursorPosition; }
        public boolean isUpdated() { return updated; }
    }

    public static String getCardNumberSanitised(String number) {
        return number == null ? "" : number.replaceAll("\\D", "");
    }

    public static CardType getCardType(String number) {
        String digits = getCardNumberSanitised(number);
        for (CardType type : CardType.values()) {
            if (type != CardType.UNKNOWN && type.getPattern().matcher(digits).matches()) {
                return type;
            }
        }
        return CardType.UNKNOWN;
    }

    public static CardType getCardTypeByName(String name) {
        if (name != null) {
            for (CardType type : CardType.values()) {
                if (type.name().equalsIgnoreCase(name.replace(" ", "").replace("_", ""))) {
                    return type;
                }
            }
        }
        return CardType.UNKNOWN;
    }

    /** Groups the digits in fours and moves the cursor past the spaces added before it. */
    public static CardFormatResult getCardNumberFormatted(String text, int cursor) {
        String input = text == null ? "" : text;
        int digitsBeforeCursor = getCardNumberSanitised(input.substring(0, Math.max(0, Math.min(cursor, input.length())))).length();
        String digits = getCardNumberSanitised(input);
        StringBuilder out = new StringBuilder();
        int newCursor = 0;
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                out.append(' ');
            }
            out.append(digits.charAt(i));
            if (i < digitsBeforeCursor) {
                newCursor = out.length();
            }
        }
        String formatted = out.toString();
        return new CardFormatResult(formatted, Math.min(newCursor, formatted.length()), !formatted.equals(input));
    }

    /** True for a well-formed MM/YY whose month has not ended yet. */
    public static boolean isValidDateInMMYY(String date) {
        if (date == null || !date.matches("(0[1-9]|1[0-2])/\\d{2}")) {
            return false;
        }
        int month = Integer.parseInt(date.substring(0, 2));
        int year = 2000 + Integer.parseInt(date.substring(3, 5));
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        int currentMonth = now.get(Calendar.MONTH) + 1;
        return year > currentYear || (year == currentYear && month >= currentMonth);
    }
}
