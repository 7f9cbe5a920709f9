/*
 * Gathers ids from the payments R class into public constants, grouped by resource type in nested
 * classes for colors, drawables, ids, strings and styles. Each constant holds the same int as its
 * R field and carries the matching androidx resource annotation, so lint can flag one passed where
 * another type is expected, such as a string id given to a color lookup. Every class here has a
 * private constructor and serves only as a namespace. A resource meant for use outside the module
 * gets a field in the group of its type.
 */
package in.pellalor.pgwrapper;

import com.fsn.payments.R;

/**
 * Resource ids of the payment gateway wrapper, re-exported under public constants.
 */
public final class AppResources {
    /**
     * Private, so neither this class nor its groups can be instantiated; all access goes through
     * the static fields.
     */
    private AppResources() {
    }

    /**
     * Color resource ids, to be resolved through a Context or ContextCompat color lookup rather
     * than used as color values themselves.
     */
    public static final class ColorResources {
        private ColorResources() {
        }
        public static final @androidx.annotation.ColorRes int cardPaymentColorIconsTint = R.color.cardPaymentColorIconsTint;
        public static final @androidx.annotation.ColorRes int cardWhiteColor = R.color.cardWhiteColor;
        public static final @androidx.annotation.ColorRes int paymentColorPrimaryV2 = R.color.paymentColorPrimaryV2;
        public static final @androidx.annotation.ColorRes int resendOtpBlueColor = R.color.resendOtpBlueColor;
        public static final @androidx.annotation.ColorRes int resend_text_color = R.color.resend_text_color;
    }

    public static final class DrawableResources {
        private DrawableResources() {
        }
        /**
         * Card network icons, one per network named in the field, plus a blank-card image and a
         * CVV-hint image, all given as drawable ids.
         */
        public static final @androidx.annotation.DrawableRes int ic_card_library_amex = R.drawable.ic_card_library_amex;
        public static final @androidx.annotation.DrawableRes int ic_card_library_blank_card = R.drawable.ic_card_library_blank_card;
        public static final @androidx.annotation.DrawableRes int ic_card_library_cvv_hint = R.drawable.ic_card_library_cvv_hint;
        public static final @androidx.annotation.DrawableRes int ic_card_library_diners_club = R.drawable.ic_card_library_diners_club;
        public static final @androidx.annotation.DrawableRes int ic_card_library_discover = R.drawable.ic_card_library_discover;
        public static final @androidx.annotation.DrawableRes int ic_card_library_enroute = R.drawable.ic_card_library_enroute;
        public static final @androidx.annotation.DrawableRes int ic_card_library_jcb = R.drawable.ic_card_library_jcb;
        public static final @androidx.annotation.DrawableRes int ic_card_library_laser = R.drawable.ic_card_library_laser;
        public static final @androidx.annotation.DrawableRes int ic_card_library_maestro = R.drawable.ic_card_library_maestro;
        public static final @androidx.annotation.DrawableRes int ic_card_library_mastercard = R.drawable.ic_card_library_mastercard;
        public static final @androidx.annotation.DrawableRes int ic_card_library_rupay = R.drawable.ic_card_library_rupay;
        public static final @androidx.annotation.DrawableRes int ic_card_library_visa = R.drawable.ic_card_library_visa;
        public static final @androidx.annotation.DrawableRes int lottie_dialog_round_corner_background_drawable = R.drawable.lottie_dialog_round_corner_background_drawable;
    }

    public static final class IdResources {
        private IdResources() {
        }
        public static final @androidx.annotation.IdRes int action_cardNativeOtpFragment_to_cardBankPageOtpFragment = R.id.action_cardNativeOtpFragment_to_cardBankPageOtpFragment;
        public static final @androidx.annotation.IdRes int textinput_error = R.id.textinput_error;
        public static final @androidx.annotation.IdRes int handle = R.id.handle;
        public static final @androidx.annotation.IdRes int document_pencil_iv = R.id.document_pencil_iv;
        public static final @androidx.annotation.IdRes int dialog_title = R.id.dialog_title;
        public static final @androidx.annotation.IdRes int dialog_sub_title = R.id.dialog_sub_title;
        public static final @androidx.annotation.IdRes int divider = R.id.divider;
        public static final @androidx.annotation.IdRes int buttonContainer = R.id.buttonContainer;
        public static final @androidx.annotation.IdRes int startGuideline = R.id.startGuideline;
        public static final @androidx.annotation.IdRes int endGuideline = R.id.endGuideline;
    }

    public static final class StringResources {
        private StringResources() {
        }
        /**
         * String ids for getString; whether a string such as the timer text takes format arguments
         * is set in the string resource, not here.
         */
        public static final @androidx.annotation.StringRes int card_resend_otp_text = R.string.card_resend_otp_text;
        public static final @androidx.annotation.StringRes int continue_text = R.string.continue_text;
        public static final @androidx.annotation.StringRes int continue_with_payment_text = R.string.continue_with_payment_text;
        public static final @androidx.annotation.StringRes int otp_send_text = R.string.otp_send_text;
        public static final @androidx.annotation.StringRes int resend_otp_in_timer_text = R.string.resend_otp_in_timer_text;
        public static final @androidx.annotation.StringRes int resend_otp_timer_text = R.string.resend_otp_timer_text;
    }

    public static final class StyleResources {
        private StyleResources() {
        }
        public static final @androidx.annotation.StyleRes int PaymentSwatchWrapper_buttonMedium = R.style.PaymentSwatchWrapper_buttonMedium;
        public static final @androidx.annotation.StyleRes int PaymentSwatchWrapper_subtitleMedium = R.style.PaymentSwatchWrapper_subtitleMedium;
    }
}
