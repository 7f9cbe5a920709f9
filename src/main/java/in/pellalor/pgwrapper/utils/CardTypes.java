/*
 * Enumerates card brands. Each brand fixes a display name, front and back drawable ids, a CVV
 * length, whether CVV and expiry are required, a digit-count range and a grouping pattern of X
 * groups split by spaces. formatCardNumber strips whitespace and cuts the digits along that
 * pattern. validateCardNumber checks the digit count against the range and then the Luhn checksum.
 * Detecting the brand from a number is handed to PaymentUtils.PaymentHelper.INSTANCE.cardTypeOf,
 * so the constants themselves hold no prefix rules.
 */
package in.pellalor.pgwrapper.utils;

import in.pellalor.pgwrapper.AppResources;

import java.io.Serializable;

public enum CardTypes implements Serializable {
    VISA(
            "VISA",
            AppResources.DrawableResources.ic_card_library_visa,
            AppResources.DrawableResources.ic_card_library_cvv_hint,
            3,
            true,
            true,
            16,
            16,
            "XXXX XXXX XXXX XXXX"),
    MASTERCARD(
            "MasterCard",
            AppResources.DrawableResources.ic_card_library_mastercard,
            AppResources.DrawableResources.ic_card_library_cvv_hint,
            3,
            true,
            true,
            16,
            16,
            "XXXX XXXX XXXX XXXX"),
    /**
     * The only brand with a four-digit CVV; its 15 digits group as 4-6-5.
     */
    AMEX(
            "American Express",
            AppResources.DrawableResources.ic_card_library_amex,
            AppResources.DrawableResources.ic_card_library_cvv_hint,
            4,
            true,
            true,
            15,
            15,
            "XXXX XXXXXX XXXXX"),
    DISCOVER(
            "Discover",
            AppResources.DrawableResources.ic_card_library_discover,
            AppResources.DrawableResources.ic_card_library_cvv_hint,
            3,
            true,
            true,
            16,
            16,
            "XXXX XXXX XXXX XXXX"),
    RUPAY(
            "RuPay",
            AppResources.DrawableResources.ic_card_library_rupay,
            AppResources.DrawableResources.ic_card_library_cvv_hint,
            3,
            true,
            true,
            16,
            16,
            "XXXX XXXX XXXX XXXX"),
    /**
     * The only entry whose length range is open (13 to 19), so isFixedLength is false just here.
     * Like SBIMAESTRO, it needs neither CVV nor expiry, which lets the CVV and expiry fields
     * report empty input as valid.
     */
    MAESTRO(
            "Maestro",
            AppResources.DrawableResources.ic_card_library_maestro,
            AppResources.DrawableResources.ic_card_library_cvv_hint,
            3,
            false,
            false,
            13,
            19,
            "XXXX XXXX XXXX XXXX XXX"),
    SBIMAESTRO(
            "SBI Maestro",
            AppResources.DrawableResources.ic_card_library_maestro,
            AppResources.DrawableResources.ic_card_library_cvv_hint,
            3,
            false,
            false,
            19,
            19,
            "XXXX XXXX XXXX XXXX XXX"),
    DINERS(
            "Diners Club",
            AppResources.DrawableResources.ic_card_library_diners_club,
            AppResources.DrawableResources.ic_card_library_cvv_hint,
            3,
            true,
            true,
            14,
            14,
            "XXXX XXXXXX XXXX"),
    JCB(
            "JCB",
            AppResources.DrawableResources.ic_card_library_jcb,
            AppResources.DrawableResources.ic_card_library_cvv_hint,
            3,
            true,
            true,
            16,
            16,
            "XXXX XXXX XXXX XXXX"),
    LASER(
            "Laser",
            AppResources.DrawableResources.ic_card_library_laser,
            AppResources.DrawableResources.ic_card_library_cvv_hint,
            3,
            true,
            true,
            16,
            16,
            "XXXX XXXX XXXX XXXX"),
    ENROUTE(
            "En Route",
            AppResources.DrawableResources.ic_card_library_enroute,
            AppResources.DrawableResources.ic_card_library_cvv_hint,
            3,
            true,
            true,
            15,
            15,
            "XXXX XXXXXX XXXXX"),
    CC(
            "CC",
            AppResources.DrawableResources.ic_card_library_blank_card,
            AppResources.DrawableResources.ic_card_library_cvv_hint,
            3,
            true,
            true,
            16,
            16,
            "XXXX XXXX XXXX XXXX"),
    INVALID(
            "Unknown",
            AppResources.DrawableResources.ic_card_library_blank_card,
            AppResources.DrawableResources.ic_card_library_cvv_hint,
            3,
            true,
            true,
            16,
            16,
            "XXXX XXXX XXXX XXXX"),
    UNKNOWN(
            "UnknownBins",
            AppResources.DrawableResources.ic_card_library_blank_card,
            AppResources.DrawableResources.ic_card_library_cvv_hint,
            3,
            true,
            true,
            16,
            16,
            "XXXX XXXX XXXX XXXX");

    public static final int VALIDATION_MINIMUM_LENGTH = 6;
    public final String name;
    public final int frontResource;
    public final int backResource;
    public final String numberFormat;
    public final int cvvLength;
    public final boolean isCVVRequired;
    public final boolean isExpiryDateRequired;
    public final int minimumLength;
    public final int maximumLength;

    /**
     * Parameters follow the order used in the constant lists, with numberFormat last even though
     * its field is declared before the CVV and length fields. A swapped pair of ints here would
     * still compile.
     */
    CardTypes(
            String name,
            int frontResource,
            int backResource,
            int cvvLength,
            boolean isCVVRequired,
            boolean isExpiryDateRequired,
            int minimumLength, int maximumLength,
            String numberFormat) {
        this.name = name;
        this.frontResource = frontResource;
        this.cvvLength = cvvLength;
        this.isCVVRequired = isCVVRequired;
        this.isExpiryDateRequired = isExpiryDateRequired;
        this.backResource = backResource;
        this.minimumLength = minimumLength;
        this.maximumLength = maximumLength;
        this.numberFormat = numberFormat;
    }

    public static String cleanNumber(String cardNumber) {
        // \\s matches spaces, tabs and line breaks, so "4111 1111\t1111" becomes twelve digits; a
        // null argument throws NullPointerException.
        return cardNumber.replaceAll("\\s", "");
    }

    /**
     * Each pattern group takes as many digits as are left, up to its own width, and a space goes
     * before every group after the first. For AMEX, "3782822" gives "3782 822" and the full
     * "378282246310005" gives "3782 822463 10005". Digits past the pattern's total, such as a 17th
     * digit on VISA, are dropped. Up to four digits come back unspaced, and the break keeps a
     * trailing space from being added.
     */
    public String formatCardNumber(String number) {
        int length;
        String cleaned = cleanNumber(number);
        if (cleaned.length() <= 4) {
            return cleaned;
        }
        String formatted = "";
        int position = 0;
        for (String group : this.numberFormat.split(" ")) {
            if (position >= cleaned.length()) {
                break;
            }
            if (position > 0) {
                formatted = formatted + " ";
            }
            if (group.length() + position > cleaned.length()) {
                length = cleaned.length() - position;
            } else {
                length = group.length();
            }
            StringBuilder builder = new StringBuilder(formatted);
            int end = position + length;
            builder.append(cleaned.substring(position, end));
            formatted = builder.toString();
            position = end;
        }
        return formatted;
    }

    /**
     * Walks from the rightmost digit, doubling every second one, and passes when the sum is a
     * multiple of ten: "79927398713" sums to 70 and yields true. Any character other than a digit
     * throws NumberFormatException, so spaces must be stripped first.
     */
    public Boolean luhn(String number) {
        int sum = 0;
        boolean alternate = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int n = Integer.parseInt(number.substring(i, i + 1));
            if (alternate) {
                n *= 2;
                if (n > 9) {
                    // Replaces a doubled value with its digit sum: 16 becomes 6 + 1 = 7.
                    n = (n % 10) + 1;
                }
            }
            sum += n;
            alternate = !alternate;
        }
        return sum % 10 == 0;
    }

    /**
     * INVALID fails outright whatever the digits. The length test counts every character of the
     * argument, so it expects an already cleaned number; a number outside the range never reaches
     * the checksum.
     */
    public boolean validateCardNumber(String number) {
        if (this == INVALID) {
            return false;
        }
        if (isValidLength(number)) {
            return luhn(number);
        } else {
            return false;
        }
    }

    public static CardTypes mapStringWithCardType(String cardNumber) {

       return PaymentUtils.PaymentHelper.INSTANCE.cardTypeOf(cardNumber);
    }

    /**
     * True for every constant except MAESTRO, whose range runs from 13 to 19.
     */
    public boolean isFixedLength() {
        return this.minimumLength == this.maximumLength;
    }

    /**
     * Both bounds are inclusive: MAESTRO accepts 13 and 19 digits, DINERS exactly 14.
     */
    public boolean isValidLength(String number) {
        int cardLength = number.length();
        return cardLength >= minimumLength && cardLength <= maximumLength;
    }

    /**
     * Returns the display text, so AMEX prints as "American Express"; Enum.name() and valueOf
     * still use the constant name.
     */
    public String toString() {
        return this.name;
    }
}
