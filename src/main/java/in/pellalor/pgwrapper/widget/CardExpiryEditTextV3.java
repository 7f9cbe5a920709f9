/*
 * An MM/YY expiry field that reformats its text as it grows and reports validity to the listener.
 * beforeTextChanged records the previous text. When afterTextChanged sees longer text, a first
 * pass adds a leading zero and the slash and puts the result in the field. A second pass over the
 * same typed text runs date checks only to judge the outcome: five characters is valid, a shorter
 * result is invalid, and otherwise nothing is reported. Text that did not grow marks the field
 * invalid.
 */
package in.pellalor.pgwrapper.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import in.pellalor.pgwrapper.utils.CardTypes;
import in.pellalor.pgwrapper.utils.ExpiryDateFormats;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CardExpiryEditTextV3 extends CreditEntryFieldBase {
    public CardTypes cardType;

    public String previousText;

    public CardExpiryEditTextV3(Context context, AttributeSet attributeSet) {

        super(context, attributeSet);

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String formatted;
        String text = editable.toString();
        // Growth means typing or pasting; deletions skip all reformatting, so erasing the slash
        // leaves it erased.
        if (text.length() > this.previousText.length()) {
            removeTextChangedListener(this);
            try {
                switch (text.length()) {
                    // A leading digit of 2 to 9 can only be a single-digit month, so "5" becomes
                    // "05/", while "0" and "1" stay to await a second digit. Any non-digit throws,
                    // and the catch below clears the field.
                    case 1:
                        int month = Integer.parseInt(text);
                        formatted = month >= 2 ? "0" + text + "/" : text;
                        break;
                    case 2:
                        int month2 = Integer.parseInt(text);
                        // An impossible month keeps only its first digit: "13" becomes "1" and
                        // "00" becomes "0", while "12" gains its slash.
                        formatted = (month2 > 12 || month2 < 1) ? text.substring(0, 1) : text + "/";
                        break;
                    case 3:
                        // A third character that is already the slash is kept; otherwise it is
                        // taken as the first year digit, so "123" becomes "12/3".
                        if (text.substring(2, 3).equalsIgnoreCase("/")) {
                            formatted = text;
                            break;
                        }
                        formatted = text.substring(0, 2) + "/" + text.substring(2, 3);
                        Calendar calendar = Calendar.getInstance();
                        // Day 0 rolls back to the last day of the previous month, with hour and
                        // minute zeroed; only the year is read from it in this pass.
                        calendar.set(calendar.get(1), calendar.get(2), 0, 0, 0);
                        String year = String.valueOf(calendar.get(1));
                        // A non-numeric year digit throws and clears the field
                        Integer.parseInt(formatted.substring(3, 4));
                        Integer.parseInt(year.substring(2, 3));
                        break;
                    case 4:
                        formatted = text;
                        Calendar calendar2 = Calendar.getInstance();
                        calendar2.set(calendar2.get(1), calendar2.get(2), 0, 0, 0);
                        String year2 = String.valueOf(calendar2.get(1));
                        // A non-numeric year digit throws and clears the field
                        Integer.parseInt(formatted.substring(3, 4));
                        Integer.parseInt(year2.substring(2, 3));
                        break;
                    case 5:
                        Calendar calendar3 = Calendar.getInstance();
                        calendar3.set(calendar3.get(1), calendar3.get(2), 0, 0, 0);
                        String year3 = String.valueOf(calendar3.get(1));
                        text.substring(0, 3);
                        year3.substring(0, 2);
                        text.substring(3, 5);
                        formatted = text;
                        break;
                    default:
                        // Text longer than five characters, such as a paste, is cut to the five of
                        // MM/YY.
                        formatted = text.length() > 5 ? text.substring(0, 5) : text;
                        break;
                }
            } catch (Exception exception) {
                // Any exception in the first pass empties the field.
                formatted = "";
            }
            setText(formatted);
            setSelection(formatted.length());
            // The typed text is kept because the second pass overwrites text, and the outcome
            // below compares against it.
            String original = text;
            addTextChangedListener(this);
            SimpleDateFormat simpleDateFormat = ExpiryDateFormats.expiryFormat;
            try {
                if (text.length() > 5) {
                    text = text.substring(0, 5);
                }
                switch (text.length()) {
                    case 1:
                        int month = Integer.parseInt(text);
                        text = month >= 2 ? '0' + text + "/" : text;
                        break;
                    case 2:
                        int month2 = Integer.parseInt(text);
                        text = (month2 > 12 || month2 < 1) ? text.substring(0, 1) : text + "/";
                        break;
                    case 3:
                        if (text.substring(2, 3).equalsIgnoreCase("/")) {
                            break;
                        }
                        text = text.substring(0, 2) + "/" + text.substring(2, 3);
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(calendar.get(1), calendar.get(2), 0, 0, 0);
                        String year = String.valueOf(calendar.get(1));
                        // Drop a year digit that already lies in the past
                        if (Integer.parseInt(text.substring(3, 4)) < Integer.parseInt(year.substring(2, 3))) {
                            text = text.substring(0, 3);
                        }
                        break;
                    case 4:
                        Calendar calendar2 = Calendar.getInstance();
                        calendar2.set(calendar2.get(1), calendar2.get(2), 0, 0, 0);
                        String year2 = String.valueOf(calendar2.get(1));
                        // Drop a year digit that already lies in the past
                        if (Integer.parseInt(text.substring(3, 4)) < Integer.parseInt(year2.substring(2, 3))) {
                            // For instance, with the current year's tens digit at 3, "12/2" is cut
                            // to "12/". That is shorter than the typed text, so it is reported
                            // through onExpiryInvalid.
                            text = text.substring(0, 3);
                        }
                        break;
                    case 5:
                        Calendar calendar3 = Calendar.getInstance();
                        calendar3.set(calendar3.get(1), calendar3.get(2), 0, 0, 0);
                        String year3 = String.valueOf(calendar3.get(1));
                        // Puts the current year's first two digits before the typed two-digit
                        // year, giving the MM/yyyy form the shared parser expects.
                        String expiryText = text.substring(0, 3) + year3.substring(0, 2) + text.substring(3, 5);
                        DateFormat dateFormat = ExpiryDateFormats.expiryFormat;
                        Date date;
                        // The parser is one shared static SimpleDateFormat, which is not
                        // thread-safe, so parsing holds its lock.
                        synchronized (dateFormat) {
                            date = dateFormat.parse(expiryText);
                        }
                        // The parsed date is the first of the typed month at midnight, and the
                        // reference is the last day of the previous month. So the current month
                        // still passes, and only earlier months are cut to four characters, which
                        // makes them invalid below.
                        if (date.before(calendar3.getTime())) {
                            text = text.substring(0, 4);
                            break;
                        }
                        break;
                    default:
                        if (text.length() > 5) {
                            text = text.substring(0, 5);
                            break;
                        }
                        break;
                }
            } catch (ParseException | NumberFormatException parseException) {
                // A month the non-lenient parser rejects, such as a pasted "00/30", empties the
                // result and so marks the field invalid.
                text = "";
            }
            // Five characters mean a complete, unexpired date. The listener then receives what was
            // typed beyond those five, or null when the typed text doesn't begin with them.
            // "12/30" typed whole passes "", and a pasted "12/305" passes "5".
            if (text.length() == 5) {
                setValid(true);
                if (original.startsWith(text)) {
                    text = original.replace(text, "");
                } else {
                    text = null;
                }
                this.widgetPosition.onExpiryEntered(text);
                return;
            } else if (text.length() < original.length()) {
                setValid(false);
                this.widgetPosition.onExpiryInvalid(this);
                return;
            } else {
                return;
            }
        }
        // Deleting or a same-length edit always clears validity first. isValid is then true only
        // for an empty field whose type doesn't require expiry, and that case is reported as an
        // empty expiry.
        setValid(false);
        if (!isValid()) {
            this.widgetPosition.onInvalidField(this);
        } else {
            this.widgetPosition.onExpiryEntered(getText().toString());
        }
    }

    @Override
    public boolean isValid() {
        if (this.cardType == null) {
            return false;
        }

        if (!this.cardType.isExpiryDateRequired && getText().toString().length() <= 0) {
            return true;
        }
        return valid;
    }

    public CardExpiryEditTextV3(Context context, AttributeSet attributeSet, int i) {

        super(context, attributeSet, i);

    }

    /**
     * afterTextChanged compares against this stored text to tell growth from deletion.
     */
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        this.previousText = charSequence.toString();
    }

    public CardTypes getType() {
        return this.cardType;
    }

    public void setType(CardTypes cardTypes) {
        this.cardType = cardTypes;
    }
}
