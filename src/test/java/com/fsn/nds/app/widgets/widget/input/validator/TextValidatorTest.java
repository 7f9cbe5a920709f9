/*
 * Exercises TextValidator with each kind of ValidationRule: a mobile-or-email type, a numeric
 * range, a regex pattern and a default rule carrying a message, plus its listener. Each case
 * builds a validator and asserts the boolean that validate returns.
 */
package com.fsn.nds.app.widgets.widget.input.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextValidatorTest {

    @Test
    public void mobileOrEmailTakesTenDigitsOrAnEmail() {
        TextValidator validator = new TextValidator(new ValidationRule(ValidationType.MOBILE_OR_EMAIL));

        // The padded ten digits pass, so input is trimmed before the digit count; the nine-digit
        // value below fails.
        assertTrue(validator.validate(" 9876543210 "));
        assertFalse(validator.validate("987654321"));
        assertTrue(validator.validate("user@mail.example"));
        assertFalse(validator.validate("user@"));
    }

    @Test
    public void valueRangeIsInclusiveAndRejectsText() {
        TextValidator validator = new TextValidator(new ValidationRule(1, 5));

        // With the range 1 to 5, "5" passes and "6" fails, so the upper bound is inclusive;
        // non-numeric text is rejected rather than throwing.
        assertTrue(validator.validate("5"));
        assertFalse(validator.validate("6"));
        assertFalse(validator.validate("five"));
    }

    @Test
    public void regexMustMatchWholeTextWithoutBlockedWords() {
        assertTrue(new TextValidator(new ValidationRule("[a-z ]+")).validate("home address"));
        assertFalse(new TextValidator(new ValidationRule("[a-z]+")).validate("home1"));
        // "shop.com" matches the pattern yet is rejected, so validation checks more than the regex
        // alone.
        assertFalse(new TextValidator(new ValidationRule("[a-z.]+")).validate("shop.com"));
        assertFalse(new TextValidator(new ValidationRule("")).validate("anything"));
    }

    @Test
    public void listenerHearsTheRuleMessageOnlyOnFailure() {
        ValidationRule rule = new ValidationRule();
        rule.message = "Too short";
        TextValidator validator = new TextValidator(rule);
        // A one-element array lets the lambda record the message, since lambdas capture only
        // effectively final locals.
        String[] heard = new String[1];
        validator.listener = (message, success) -> heard[0] = message;

        // " a " fails while "ab" passes, so the default rule counts characters after trimming.
        assertFalse(validator.validate(" a "));
        assertEquals("Too short", heard[0]);
        assertTrue(validator.validate("ab"));
        // heard[0] held "Too short" and is now null, so a success also calls the listener, with a
        // null message.
        assertNull(heard[0]);
    }
}
