/*
 * Gathers resource ids of the payments module into nested holder classes, one or more per resource
 * type. Each constant copies the value of the R field it names, so callers can write
 * AppResources.StringRes2.retry instead of reaching into R. Each holder has only a private
 * constructor and static fields, so nothing is instantiated and the ids are the only state. Some
 * names appear in several holders; those copies hold the same int because they read the same R
 * field. The androidx type annotations let lint check that an id of one kind is not passed where
 * another kind is expected.
 */
package com.fsn.payments;

import com.fsn.payments.R;

/**
 * Resource ids of the payments module, re-exported from its R under public constants.
 */
public final class AppResources {
    /**
     * Private, so the outer class, which only namespaces its holders, cannot be instantiated;
     * because it is final it cannot be subclassed either.
     */
    private AppResources() {
    }

    /**
     * Anywhere inside AppResources, the simple names ColorRes, DrawableRes, DimenRes, FontRes,
     * IdRes, LayoutRes, StringRes and StyleRes refer to the nested holders, so an imported
     * androidx annotation of the same name would be shadowed. That is why every annotation here is
     * written fully qualified. The annotation is only a lint hint: at runtime each field is a
     * plain int. A color id is a reference, not a color, and must be resolved, for instance with
     * ContextCompat.getColor, before it is drawn.
     */
    public static final class ColorRes {
        private ColorRes() {
        }
        public static final @androidx.annotation.ColorRes int lottie_dialog_transparent_color = R.color.lottie_dialog_transparent_color;
        /**
         * paymentColorBottomSheetTitle, paymentColorCommonTitles, paymentColorInfoLight,
         * paymentColorPaymentMethodsWarningMessage, paymentColorSuccess and paymentColorWhite also
         * appear in ColorRes2, read from the same R fields. Each pair holds one int, so == between
         * them is true. Deleting one copy breaks only callers that name that particular holder.
         */
        public static final @androidx.annotation.ColorRes int paymentColorBottomSheetTitle = R.color.paymentColorBottomSheetTitle;
        public static final @androidx.annotation.ColorRes int paymentColorCommonTitles = R.color.paymentColorCommonTitles;
        public static final @androidx.annotation.ColorRes int paymentColorDiscountText = R.color.paymentColorDiscountText;
        public static final @androidx.annotation.ColorRes int paymentColorInfoLight = R.color.paymentColorInfoLight;
        public static final @androidx.annotation.ColorRes int paymentColorPaymentMethodsWarningMessage = R.color.paymentColorPaymentMethodsWarningMessage;
        public static final @androidx.annotation.ColorRes int paymentColorSuccess = R.color.paymentColorSuccess;
        public static final @androidx.annotation.ColorRes int paymentColorWhite = R.color.paymentColorWhite;
        public static final @androidx.annotation.ColorRes int payment_offer_info_tabular_item_title = R.color.payment_offer_info_tabular_item_title;
        public static final @androidx.annotation.ColorRes int prive_gold_color = R.color.prive_gold_color;
        /**
         * Entries that differ only by a _revamp or _strike suffix are separate R fields with their
         * own ids, even if the colors they name happen to match. Editing one resource value leaves
         * the others as they were.
         */
        public static final @androidx.annotation.ColorRes int prive_gold_color_revamp = R.color.prive_gold_color_revamp;
        public static final @androidx.annotation.ColorRes int prive_gold_strike_color = R.color.prive_gold_strike_color;
        public static final @androidx.annotation.ColorRes int prive_platinum_color = R.color.prive_platinum_color;
        public static final @androidx.annotation.ColorRes int prive_platinum_strike_color = R.color.prive_platinum_strike_color;
        public static final @androidx.annotation.ColorRes int prive_silver_color = R.color.prive_silver_color;
        public static final @androidx.annotation.ColorRes int prive_silver_color_revamp = R.color.prive_silver_color_revamp;
        public static final @androidx.annotation.ColorRes int prive_silver_strike_color = R.color.prive_silver_strike_color;
    }

    /**
     * Names in this holder, as in the others, are in ASCII order. Capitals sort before the
     * underscore, and the underscore sorts before lowercase letters, which is why
     * paymentColorWhite comes before payment_light_positive_10 and NetBankingSavedPaymentWidget
     * heads IdRes.
     */
    public static final class ColorRes2 {
        private ColorRes2() {
        }
        /**
         * Each message kind has a _bg entry and a _strok entry, which are two separate color
         * resources. Each constant is bound to its R field by name, so renaming a resource without
         * renaming it here stops this class from compiling.
         */
        public static final @androidx.annotation.ColorRes int common_message_alert_bg = R.color.common_message_alert_bg;
        public static final @androidx.annotation.ColorRes int common_message_alert_strok = R.color.common_message_alert_strok;
        public static final @androidx.annotation.ColorRes int common_message_error_bg = R.color.common_message_error_bg;
        public static final @androidx.annotation.ColorRes int common_message_error_strok = R.color.common_message_error_strok;
        public static final @androidx.annotation.ColorRes int common_message_success_bg = R.color.common_message_success_bg;
        public static final @androidx.annotation.ColorRes int common_message_success_strok = R.color.common_message_success_strok;
        public static final @androidx.annotation.ColorRes int common_message_warning_bg = R.color.common_message_warning_bg;
        public static final @androidx.annotation.ColorRes int common_message_warning_strok = R.color.common_message_warning_strok;
        public static final @androidx.annotation.ColorRes int paymentColorAppliedOfferLabelBorder = R.color.paymentColorAppliedOfferLabelBorder;
        public static final @androidx.annotation.ColorRes int paymentColorAppliedOfferLabelShape = R.color.paymentColorAppliedOfferLabelShape;
        public static final @androidx.annotation.ColorRes int paymentColorAppliedOfferLabelText = R.color.paymentColorAppliedOfferLabelText;
        public static final @androidx.annotation.ColorRes int paymentColorBlack = R.color.paymentColorBlack;
        public static final @androidx.annotation.ColorRes int paymentColorBottomSheetTitle = R.color.paymentColorBottomSheetTitle;
        public static final @androidx.annotation.ColorRes int paymentColorCommonTitles = R.color.paymentColorCommonTitles;
        public static final @androidx.annotation.ColorRes int paymentColorEditTextBackground = R.color.paymentColorEditTextBackground;
        public static final @androidx.annotation.ColorRes int paymentColorInfoLight = R.color.paymentColorInfoLight;
        public static final @androidx.annotation.ColorRes int paymentColorOfferLabelBorder = R.color.paymentColorOfferLabelBorder;
        public static final @androidx.annotation.ColorRes int paymentColorOfferLabelShape = R.color.paymentColorOfferLabelShape;
        public static final @androidx.annotation.ColorRes int paymentColorOfferLabelText = R.color.paymentColorOfferLabelText;
        public static final @androidx.annotation.ColorRes int paymentColorPaymentMethodWarning = R.color.paymentColorPaymentMethodWarning;
        public static final @androidx.annotation.ColorRes int paymentColorPaymentMethodsErrorMessage = R.color.paymentColorPaymentMethodsErrorMessage;
        public static final @androidx.annotation.ColorRes int paymentColorPaymentMethodsWarningMessage = R.color.paymentColorPaymentMethodsWarningMessage;
        public static final @androidx.annotation.ColorRes int paymentColorPrimary = R.color.paymentColorPrimary;
        public static final @androidx.annotation.ColorRes int paymentColorSuccess = R.color.paymentColorSuccess;
        public static final @androidx.annotation.ColorRes int paymentColorWhite = R.color.paymentColorWhite;
        public static final @androidx.annotation.ColorRes int payment_light_positive_10 = R.color.payment_light_positive_10;
        public static final @androidx.annotation.ColorRes int payment_light_positive_29 = R.color.payment_light_positive_29;
    }

    /**
     * Holds one color. paymentColorErrorBackground appears in no other holder, so this is its only
     * path through AppResources.
     */
    public static final class ColorResources {
        private ColorResources() {
        }
        public static final @androidx.annotation.ColorRes int paymentColorErrorBackground = R.color.paymentColorErrorBackground;
    }

    /**
     * This paymentColorWhite is a third copy, equal to those in ColorRes and ColorRes2.
     * lottie_dialog_color and ColorRes.lottie_dialog_transparent_color are different resources and
     * so have different ids.
     */
    public static final class Colors {
        private Colors() {
        }
        public static final @androidx.annotation.ColorRes int lottie_dialog_color = R.color.lottie_dialog_color;
        public static final @androidx.annotation.ColorRes int paymentColorWhite = R.color.paymentColorWhite;
    }

    /**
     * These are dimension ids, not sizes. Resources.getDimension or getDimensionPixelSize turns
     * one into pixels for the current display density. dp32 and dp_36 are spelled differently, and
     * each constant must match its R field's spelling exactly.
     */
    public static final class DimenRes {
        private DimenRes() {
        }
        public static final @androidx.annotation.DimenRes int dp32 = R.dimen.dp32;
        public static final @androidx.annotation.DimenRes int dp_36 = R.dimen.dp_36;
    }

    /**
     * File-based resources such as drawables, layouts and fonts must have names made of lowercase
     * letters, digits and underscores, which is why every entry here is snake_case. Value
     * resources such as colors and strings, and ids, allow capitals, as in paymentColorWhite.
     * Three names here, among them ic_bank_placeholder and ic_payment_radio_unchecked, recur in
     * DrawableRes2 with the same values.
     */
    public static final class DrawableRes {
        private DrawableRes() {
        }
        public static final @androidx.annotation.DrawableRes int ic_bank_placeholder = R.drawable.ic_bank_placeholder;
        public static final @androidx.annotation.DrawableRes int ic_black_timer = R.drawable.ic_black_timer;
        public static final @androidx.annotation.DrawableRes int ic_chevron_right = R.drawable.ic_chevron_right;
        public static final @androidx.annotation.DrawableRes int ic_diamond_warning_16dp = R.drawable.ic_diamond_warning_16dp;
        public static final @androidx.annotation.DrawableRes int ic_double_tick = R.drawable.ic_double_tick;
        public static final @androidx.annotation.DrawableRes int ic_filled_green_tick = R.drawable.ic_filled_green_tick;
        public static final @androidx.annotation.DrawableRes int ic_payment_information = R.drawable.ic_payment_information;
        public static final @androidx.annotation.DrawableRes int ic_payment_radio_unchecked = R.drawable.ic_payment_radio_unchecked;
        public static final @androidx.annotation.DrawableRes int ic_prive_gold_logo = R.drawable.ic_prive_gold_logo;
        public static final @androidx.annotation.DrawableRes int ic_prive_non_member = R.drawable.ic_prive_non_member;
        public static final @androidx.annotation.DrawableRes int ic_prive_pink_logo = R.drawable.ic_prive_pink_logo;
        public static final @androidx.annotation.DrawableRes int ic_prive_platinum_logo = R.drawable.ic_prive_platinum_logo;
        public static final @androidx.annotation.DrawableRes int ic_shake_phone = R.drawable.ic_shake_phone;
        public static final @androidx.annotation.DrawableRes int ic_simpl = R.drawable.ic_simpl;
        public static final @androidx.annotation.DrawableRes int ic_square_placeholder = R.drawable.ic_square_placeholder;
    }

    /**
     * The largest drawable holder. Where an ic_nb_ entry exists both with and without a _v2
     * suffix, the two are distinct drawables with distinct ids. Nothing here chooses between them,
     * so the constant a caller names decides which image is shown.
     */
    public static final class DrawableRes2 {
        private DrawableRes2() {
        }
        public static final @androidx.annotation.DrawableRes int drawable_hidden_payment_warning_border = R.drawable.drawable_hidden_payment_warning_border;
        public static final @androidx.annotation.DrawableRes int drawable_progress_loader_without_bg = R.drawable.drawable_progress_loader_without_bg;
        public static final @androidx.annotation.DrawableRes int express_checkout_icon_background = R.drawable.express_checkout_icon_background;
        public static final @androidx.annotation.DrawableRes int express_checkout_icon_background_new = R.drawable.express_checkout_icon_background_new;
        public static final @androidx.annotation.DrawableRes int ic_alert_info_filled = R.drawable.ic_alert_info_filled;
        public static final @androidx.annotation.DrawableRes int ic_bank_placeholder = R.drawable.ic_bank_placeholder;
        public static final @androidx.annotation.DrawableRes int ic_bnpl_zest = R.drawable.ic_bnpl_zest;
        /**
         * ic_card_library_blank_card sits among the named card entries. AppResources maps no card
         * type to any of these ids; it only exposes them.
         */
        public static final @androidx.annotation.DrawableRes int ic_card_library_amex = R.drawable.ic_card_library_amex;
        public static final @androidx.annotation.DrawableRes int ic_card_library_blank_card = R.drawable.ic_card_library_blank_card;
        public static final @androidx.annotation.DrawableRes int ic_card_library_diners_club = R.drawable.ic_card_library_diners_club;
        public static final @androidx.annotation.DrawableRes int ic_card_library_discover = R.drawable.ic_card_library_discover;
        public static final @androidx.annotation.DrawableRes int ic_card_library_jcb = R.drawable.ic_card_library_jcb;
        public static final @androidx.annotation.DrawableRes int ic_card_library_laser = R.drawable.ic_card_library_laser;
        public static final @androidx.annotation.DrawableRes int ic_card_library_maestro = R.drawable.ic_card_library_maestro;
        public static final @androidx.annotation.DrawableRes int ic_card_library_mastercard = R.drawable.ic_card_library_mastercard;
        public static final @androidx.annotation.DrawableRes int ic_card_library_paypal = R.drawable.ic_card_library_paypal;
        public static final @androidx.annotation.DrawableRes int ic_card_library_rupay = R.drawable.ic_card_library_rupay;
        public static final @androidx.annotation.DrawableRes int ic_card_library_visa = R.drawable.ic_card_library_visa;
        public static final @androidx.annotation.DrawableRes int ic_card_library_western_union = R.drawable.ic_card_library_western_union;
        public static final @androidx.annotation.DrawableRes int ic_error_36dp = R.drawable.ic_error_36dp;
        public static final @androidx.annotation.DrawableRes int ic_error_filled = R.drawable.ic_error_filled;
        public static final @androidx.annotation.DrawableRes int ic_nb_axis = R.drawable.ic_nb_axis;
        public static final @androidx.annotation.DrawableRes int ic_nb_axis_bank_v2 = R.drawable.ic_nb_axis_bank_v2;
        public static final @androidx.annotation.DrawableRes int ic_nb_hdfc = R.drawable.ic_nb_hdfc;
        public static final @androidx.annotation.DrawableRes int ic_nb_hdfc_v2 = R.drawable.ic_nb_hdfc_v2;
        public static final @androidx.annotation.DrawableRes int ic_nb_icici = R.drawable.ic_nb_icici;
        public static final @androidx.annotation.DrawableRes int ic_nb_icici_v2 = R.drawable.ic_nb_icici_v2;
        public static final @androidx.annotation.DrawableRes int ic_nb_idbi = R.drawable.ic_nb_idbi;
        public static final @androidx.annotation.DrawableRes int ic_nb_kotak = R.drawable.ic_nb_kotak;
        public static final @androidx.annotation.DrawableRes int ic_nb_other_bank_v2 = R.drawable.ic_nb_other_bank_v2;
        public static final @androidx.annotation.DrawableRes int ic_nb_punjab = R.drawable.ic_nb_punjab;
        public static final @androidx.annotation.DrawableRes int ic_nb_sbi = R.drawable.ic_nb_sbi;
        public static final @androidx.annotation.DrawableRes int ic_nb_sbi_v2 = R.drawable.ic_nb_sbi_v2;
        public static final @androidx.annotation.DrawableRes int ic_nb_yesbank = R.drawable.ic_nb_yesbank;
        public static final @androidx.annotation.DrawableRes int ic_payment_cred_pay = R.drawable.ic_payment_cred_pay;
        public static final @androidx.annotation.DrawableRes int ic_payment_method_upi = R.drawable.ic_payment_method_upi;
        /**
         * ic_payment_radio_checked exists only in this holder, while ic_payment_radio_unchecked
         * appears both here and in DrawableRes. A radio that switches between the two can read
         * both ids from DrawableRes2.
         */
        public static final @androidx.annotation.DrawableRes int ic_payment_radio_checked = R.drawable.ic_payment_radio_checked;
        public static final @androidx.annotation.DrawableRes int ic_payment_radio_unchecked = R.drawable.ic_payment_radio_unchecked;
        public static final @androidx.annotation.DrawableRes int ic_red_alert = R.drawable.ic_red_alert;
        public static final @androidx.annotation.DrawableRes int ic_simpl = R.drawable.ic_simpl;
        public static final @androidx.annotation.DrawableRes int ic_success_filled = R.drawable.ic_success_filled;
        public static final @androidx.annotation.DrawableRes int ic_warning_filled = R.drawable.ic_warning_filled;
    }

    /**
     * Holds a single drawable, upi_icon. It is a different resource from
     * DrawableRes2.ic_payment_method_upi, with a different id.
     */
    public static final class DrawableResources {
        private DrawableResources() {
        }
        public static final @androidx.annotation.DrawableRes int upi_icon = R.drawable.upi_icon;
    }

    /**
     * regular and semi_bold are font resources that can be loaded with ResourcesCompat.getFont.
     * bold reads R.integer, so its annotation is IntegerRes and its value is read with
     * Resources.getInteger. Lint flags bold if it is passed where a FontRes is expected.
     */
    public static final class FontRes {
        private FontRes() {
        }
        public static final @androidx.annotation.IntegerRes int bold = R.integer.bold; // a font index (getTypefaceWithFontIndex)
        public static final @androidx.annotation.FontRes int regular = R.font.regular;
        public static final @androidx.annotation.FontRes int semi_bold = R.font.semi_bold;
    }

    /**
     * View ids for findViewById. An R.id value is shared by every layout that declares an id of
     * that name, so a constant here does not tell which layout its view lives in. findViewById
     * returns null when the view searched has no descendant with that id.
     */
    public static final class IdRes {
        private IdRes() {
        }
        public static final @androidx.annotation.IdRes int NetBankingSavedPaymentWidget = R.id.NetBankingSavedPaymentWidget;
        public static final @androidx.annotation.IdRes int addMoneyPayGroup = R.id.addMoneyPayGroup;
        public static final @androidx.annotation.IdRes int amount_strike = R.id.amount_strike;
        public static final @androidx.annotation.IdRes int appBar = R.id.appBar;
        public static final @androidx.annotation.IdRes int bottomContainer = R.id.bottomContainer;
        public static final @androidx.annotation.IdRes int btLinkNow = R.id.btLinkNow;
        public static final @androidx.annotation.IdRes int btMainPay = R.id.btMainPay;
        public static final @androidx.annotation.IdRes int btnChangePaymentMode = R.id.btnChangePaymentMode;
        public static final @androidx.annotation.IdRes int btnRelinkAndPay = R.id.btnRelinkAndPay;
        public static final @androidx.annotation.IdRes int btnWalletAddMoney = R.id.btnWalletAddMoney;
        public static final @androidx.annotation.IdRes int buttonPay = R.id.buttonPay;
        public static final @androidx.annotation.IdRes int cardImage = R.id.cardImage;
        public static final @androidx.annotation.IdRes int cardName = R.id.cardName;
        public static final @androidx.annotation.IdRes int cardPaymentWidget = R.id.cardPaymentWidget;
        public static final @androidx.annotation.IdRes int cashPaymentWidget = R.id.cashPaymentWidget;
        public static final @androidx.annotation.IdRes int cl_review_details = R.id.cl_review_details;
        public static final @androidx.annotation.IdRes int crossIcon = R.id.crossIcon;
        public static final @androidx.annotation.IdRes int earnedRewardPointsLayout = R.id.earnedRewardPointsLayout;
        public static final @androidx.annotation.IdRes int edtNumber = R.id.edtNumber;
        public static final @androidx.annotation.IdRes int emiPaymentWidget = R.id.emiPaymentWidget;
        public static final @androidx.annotation.IdRes int etAddAmount = R.id.etAddAmount;
        public static final @androidx.annotation.IdRes int extra_offer_rv = R.id.extra_offer_rv;
        public static final @androidx.annotation.IdRes int fetching_offer_tv = R.id.fetching_offer_tv;
        public static final @androidx.annotation.IdRes int giftCardPaymentWidget = R.id.giftCardPaymentWidget;
        public static final @androidx.annotation.IdRes int guidelineLeft = R.id.guidelineLeft;
        public static final @androidx.annotation.IdRes int guidelineRight = R.id.guidelineRight;
        public static final @androidx.annotation.IdRes int headerImage = R.id.headerImage;
        public static final @androidx.annotation.IdRes int hidden_view = R.id.hidden_view;
        public static final @androidx.annotation.IdRes int imageViewExpandCollapse = R.id.imageViewExpandCollapse;
        public static final @androidx.annotation.IdRes int imgBnplPaymentAlertIcon = R.id.imgBnplPaymentAlertIcon;
        public static final @androidx.annotation.IdRes int imgBnplPaymentOption = R.id.imgBnplPaymentOption;
        public static final @androidx.annotation.IdRes int imgBnplPaymentOptionCheck = R.id.imgBnplPaymentOptionCheck;
        public static final @androidx.annotation.IdRes int imgBnplPaymentOptionUnChecked = R.id.imgBnplPaymentOptionUnChecked;
        /**
         * imgUpiStep1 to imgUpiStep3, and tvUpiStep1 to tvUpiStep3 below, are numbered views. R
         * gives no guarantee that their values are consecutive, so code that loops over the steps
         * has to list each id rather than add to the first.
         */
        public static final @androidx.annotation.IdRes int imgUpiStep1 = R.id.imgUpiStep1;
        public static final @androidx.annotation.IdRes int imgUpiStep2 = R.id.imgUpiStep2;
        public static final @androidx.annotation.IdRes int imgUpiStep3 = R.id.imgUpiStep3;
        public static final @androidx.annotation.IdRes int inputFL = R.id.inputFL;
        public static final @androidx.annotation.IdRes int itemsTxt = R.id.itemsTxt;
        public static final @androidx.annotation.IdRes int ivLottie = R.id.ivLottie;
        public static final @androidx.annotation.IdRes int ivShippingHelp = R.id.ivShippingHelp;
        public static final @androidx.annotation.IdRes int ivStaticViewHolder = R.id.ivStaticViewHolder;
        public static final @androidx.annotation.IdRes int iv_bank_logo = R.id.iv_bank_logo;
        public static final @androidx.annotation.IdRes int iv_selected_ic = R.id.iv_selected_ic;
        /**
         * layout_loader is a view id despite its name, read from R.id. Its IdRes annotation lets
         * lint flag it if it is passed to inflate in place of a layout id.
         */
        public static final @androidx.annotation.IdRes int layout_loader = R.id.layout_loader;
        public static final @androidx.annotation.IdRes int linearLayoutBottomContainer = R.id.linearLayoutBottomContainer;
        public static final @androidx.annotation.IdRes int linearLayoutWarning = R.id.linearLayoutWarning;
        public static final @androidx.annotation.IdRes int lottieUpiTimer = R.id.lottieUpiTimer;
        public static final @androidx.annotation.IdRes int lytDisabledState = R.id.lytDisabledState;
        public static final @androidx.annotation.IdRes int maskedCardNumber = R.id.maskedCardNumber;
        public static final @androidx.annotation.IdRes int nav_host_fragment = R.id.nav_host_fragment;
        public static final @androidx.annotation.IdRes int netBankingPaymentWidget = R.id.netBankingPaymentWidget;
        public static final @androidx.annotation.IdRes int nykaa_store_wv = R.id.nykaa_store_wv;
        public static final @androidx.annotation.IdRes int offer_info_cta_button = R.id.offer_info_cta_button;
        public static final @androidx.annotation.IdRes int offer_info_detail_list = R.id.offer_info_detail_list;
        public static final @androidx.annotation.IdRes int offer_info_nav_icon = R.id.offer_info_nav_icon;
        public static final @androidx.annotation.IdRes int offer_info_tabular_item_title_text = R.id.offer_info_tabular_item_title_text;
        public static final @androidx.annotation.IdRes int offer_info_tabular_item_value_text = R.id.offer_info_tabular_item_value_text;
        public static final @androidx.annotation.IdRes int offer_iv = R.id.offer_iv;
        public static final @androidx.annotation.IdRes int payYouLabel = R.id.payYouLabel;
        public static final @androidx.annotation.IdRes int payableAmount = R.id.payableAmount;
        public static final @androidx.annotation.IdRes int paymentMethodBottomWidget = R.id.paymentMethodBottomWidget;
        public static final @androidx.annotation.IdRes int paymentMethodTopWidget = R.id.paymentMethodTopWidget;
        /**
         * paymentProgressBar, paymentProgressBarDotted and paymentProgressBarDottedParent are
         * three separate ids, as is progressBar further down. Each one finds only the view
         * declared with that exact name.
         */
        public static final @androidx.annotation.IdRes int paymentProgressBar = R.id.paymentProgressBar;
        public static final @androidx.annotation.IdRes int paymentProgressBarDotted = R.id.paymentProgressBarDotted;
        public static final @androidx.annotation.IdRes int paymentProgressBarDottedParent = R.id.paymentProgressBarDottedParent;
        public static final @androidx.annotation.IdRes int priceDetailsLabel = R.id.priceDetailsLabel;
        public static final @androidx.annotation.IdRes int priveWidget = R.id.priveWidget;
        public static final @androidx.annotation.IdRes int progressBar = R.id.progressBar;
        public static final @androidx.annotation.IdRes int recyclerViewPaymentMethods = R.id.recyclerViewPaymentMethods;
        public static final @androidx.annotation.IdRes int relativeLayoutFetchingOffer = R.id.relativeLayoutFetchingOffer;
        public static final @androidx.annotation.IdRes int relativeLayoutOfferContainer = R.id.relativeLayoutOfferContainer;
        public static final @androidx.annotation.IdRes int relativeLayoutPaymentBreakup = R.id.relativeLayoutPaymentBreakup;
        public static final @androidx.annotation.IdRes int rl_child = R.id.rl_child;
        public static final @androidx.annotation.IdRes int simplPaymentWidget = R.id.simplPaymentWidget;
        /**
         * submitOtp and submitOtpButton are two different ids, and each resolves only in a layout
         * that declares it.
         */
        public static final @androidx.annotation.IdRes int submitOtp = R.id.submitOtp;
        public static final @androidx.annotation.IdRes int submitOtpButton = R.id.submitOtpButton;
        public static final @androidx.annotation.IdRes int textQuickPay = R.id.textQuickPay;
        public static final @androidx.annotation.IdRes int textViewBagTotal = R.id.textViewBagTotal;
        public static final @androidx.annotation.IdRes int textViewMessageCommunication = R.id.textViewMessageCommunication;
        public static final @androidx.annotation.IdRes int textViewMethodDescription = R.id.textViewMethodDescription;
        public static final @androidx.annotation.IdRes int textViewOfferLabel = R.id.textViewOfferLabel;
        public static final @androidx.annotation.IdRes int textViewSectionTitle = R.id.textViewSectionTitle;
        public static final @androidx.annotation.IdRes int textViewToolbarTitle = R.id.textViewToolbarTitle;
        public static final @androidx.annotation.IdRes int textViewWarning = R.id.textViewWarning;
        public static final @androidx.annotation.IdRes int textViewWarningPayment = R.id.textViewWarningPayment;
        public static final @androidx.annotation.IdRes int tilAddAmount = R.id.tilAddAmount;
        public static final @androidx.annotation.IdRes int tilMobileNumber = R.id.tilMobileNumber;
        public static final @androidx.annotation.IdRes int toolbar = R.id.toolbar;
        public static final @androidx.annotation.IdRes int toolbarLayout = R.id.toolbarLayout;
        public static final @androidx.annotation.IdRes int tvBagTotalHidden = R.id.tvBagTotalHidden;
        public static final @androidx.annotation.IdRes int tvCancelPayment = R.id.tvCancelPayment;
        public static final @androidx.annotation.IdRes int tvCountDownTimer = R.id.tvCountDownTimer;
        public static final @androidx.annotation.IdRes int tvHeading = R.id.tvHeading;
        public static final @androidx.annotation.IdRes int tvHowUpiWorks = R.id.tvHowUpiWorks;
        public static final @androidx.annotation.IdRes int tvInsufficientBal = R.id.tvInsufficientBal;
        public static final @androidx.annotation.IdRes int tvMsgEmiNotSupported = R.id.tvMsgEmiNotSupported;
        public static final @androidx.annotation.IdRes int tvNoCostEmiLabel = R.id.tvNoCostEmiLabel;
        public static final @androidx.annotation.IdRes int tvOrderAmount = R.id.tvOrderAmount;
        public static final @androidx.annotation.IdRes int tvPaymentItemPrice = R.id.tvPaymentItemPrice;
        public static final @androidx.annotation.IdRes int tvPaymentItemTitle = R.id.tvPaymentItemTitle;
        public static final @androidx.annotation.IdRes int tvPaymentMode = R.id.tvPaymentMode;
        public static final @androidx.annotation.IdRes int tvRelinkCancel = R.id.tvRelinkCancel;
        public static final @androidx.annotation.IdRes int tvRelinkDescription = R.id.tvRelinkDescription;
        public static final @androidx.annotation.IdRes int tvRelinkHeading = R.id.tvRelinkHeading;
        public static final @androidx.annotation.IdRes int tvUpiNote = R.id.tvUpiNote;
        public static final @androidx.annotation.IdRes int tvUpiStep1 = R.id.tvUpiStep1;
        public static final @androidx.annotation.IdRes int tvUpiStep2 = R.id.tvUpiStep2;
        public static final @androidx.annotation.IdRes int tvUpiStep3 = R.id.tvUpiStep3;
        public static final @androidx.annotation.IdRes int tvWarning = R.id.tvWarning;
        public static final @androidx.annotation.IdRes int tvZestEligibilityMsg = R.id.tvZestEligibilityMsg;
        public static final @androidx.annotation.IdRes int tv_bank_name = R.id.tv_bank_name;
        public static final @androidx.annotation.IdRes int tv_earned_reward_points = R.id.tv_earned_reward_points;
        public static final @androidx.annotation.IdRes int tv_saving = R.id.tv_saving;
        public static final @androidx.annotation.IdRes int txtBnplPaymentOptionErrorMsg = R.id.txtBnplPaymentOptionErrorMsg;
        public static final @androidx.annotation.IdRes int txtBnplPaymentOptionName = R.id.txtBnplPaymentOptionName;
        public static final @androidx.annotation.IdRes int txtTooltipDescription = R.id.txtTooltipDescription;
        public static final @androidx.annotation.IdRes int txtTooltipHeading = R.id.txtTooltipHeading;
        public static final @androidx.annotation.IdRes int upiPaymentWidget = R.id.upiPaymentWidget;
        public static final @androidx.annotation.IdRes int walletPaymentWidget = R.id.walletPaymentWidget;
        /**
         * webView1 and web_view are separate ids despite their similar names. A lookup with one of
         * them does not find a view declared with the other.
         */
        public static final @androidx.annotation.IdRes int webView1 = R.id.webView1;
        public static final @androidx.annotation.IdRes int web_view = R.id.web_view;
        public static final @androidx.annotation.IdRes int zestMoneyPaymentWidget = R.id.zestMoneyPaymentWidget;
        public static final @androidx.annotation.IdRes int zestPaymentWidget = R.id.zestPaymentWidget;
    }

    /**
     * Layout ids for LayoutInflater.inflate or setContentView. LayoutIds and LayoutRes below hold
     * different layouts with no name in common, so each layout is reached only through the holder
     * that lists it.
     */
    public static final class LayoutIds {
        private LayoutIds() {
        }
        public static final @androidx.annotation.LayoutRes int activity_payment_base_webview = R.layout.activity_payment_base_webview;
        public static final @androidx.annotation.LayoutRes int activity_payment_gateways = R.layout.activity_payment_gateways;
        public static final @androidx.annotation.LayoutRes int app_prive_widget = R.layout.app_prive_widget;
        public static final @androidx.annotation.LayoutRes int fragment_payment_cod_charges = R.layout.fragment_payment_cod_charges;
        public static final @androidx.annotation.LayoutRes int fragment_payment_empty = R.layout.fragment_payment_empty;
        public static final @androidx.annotation.LayoutRes int fragment_payment_offer_bottom_sheet = R.layout.fragment_payment_offer_bottom_sheet;
        public static final @androidx.annotation.LayoutRes int fragment_upi_offer_info = R.layout.fragment_upi_offer_info;
        public static final @androidx.annotation.LayoutRes int item_payment_all_bnpl = R.layout.item_payment_all_bnpl;
        public static final @androidx.annotation.LayoutRes int item_payment_breakup_divider = R.layout.item_payment_breakup_divider;
        public static final @androidx.annotation.LayoutRes int item_payment_card_v2 = R.layout.item_payment_card_v2;
        public static final @androidx.annotation.LayoutRes int item_payment_cred = R.layout.item_payment_cred;
        public static final @androidx.annotation.LayoutRes int item_payment_emi_v2 = R.layout.item_payment_emi_v2;
        public static final @androidx.annotation.LayoutRes int item_payment_giftcard_v2 = R.layout.item_payment_giftcard_v2;
        public static final @androidx.annotation.LayoutRes int item_payment_netbanking_v2 = R.layout.item_payment_netbanking_v2;
        public static final @androidx.annotation.LayoutRes int item_payment_offer_banner = R.layout.item_payment_offer_banner;
        public static final @androidx.annotation.LayoutRes int item_payment_option_bnpl = R.layout.item_payment_option_bnpl;
        public static final @androidx.annotation.LayoutRes int item_payment_section_title = R.layout.item_payment_section_title;
        public static final @androidx.annotation.LayoutRes int item_payment_top_bank_v2 = R.layout.item_payment_top_bank_v2;
        public static final @androidx.annotation.LayoutRes int item_payment_upi_v2 = R.layout.item_payment_upi_v2;
        public static final @androidx.annotation.LayoutRes int item_payment_wallet_v2 = R.layout.item_payment_wallet_v2;
        public static final @androidx.annotation.LayoutRes int item_payment_zest_money_v2 = R.layout.item_payment_zest_money_v2;
        public static final @androidx.annotation.LayoutRes int layout_new_cart_payment_row = R.layout.layout_new_cart_payment_row;
        public static final @androidx.annotation.LayoutRes int layout_payment_all_payment_methods_screen_warning = R.layout.layout_payment_all_payment_methods_screen_warning;
        public static final @androidx.annotation.LayoutRes int layout_payment_widget_emi_v2 = R.layout.layout_payment_widget_emi_v2;
        public static final @androidx.annotation.LayoutRes int layout_payment_widget_saved_netbanking = R.layout.layout_payment_widget_saved_netbanking;
        public static final @androidx.annotation.LayoutRes int layout_payment_widget_saved_paytm_wallet = R.layout.layout_payment_widget_saved_paytm_wallet;
        public static final @androidx.annotation.LayoutRes int layout_payment_widget_saved_simpl = R.layout.layout_payment_widget_saved_simpl;
        public static final @androidx.annotation.LayoutRes int layout_payment_widget_saved_upi = R.layout.layout_payment_widget_saved_upi;
        public static final @androidx.annotation.LayoutRes int layout_payment_widget_wallet_v2 = R.layout.layout_payment_widget_wallet_v2;
        public static final @androidx.annotation.LayoutRes int tooltip_cart_custom_layout = R.layout.tooltip_cart_custom_layout;
    }

    /**
     * Two more layouts, read from R.layout like those in LayoutIds. Moving a constant between the
     * two holders changes only the path callers write, not its value.
     */
    public static final class LayoutRes {
        private LayoutRes() {
        }
        public static final @androidx.annotation.LayoutRes int activity_payment_upi_request_v2 = R.layout.activity_payment_upi_request_v2;
        public static final @androidx.annotation.LayoutRes int item_payment_cash_v2 = R.layout.item_payment_cash_v2;
    }

    /**
     * String ids for getString. Any format arguments a string takes come from its text in the
     * string resources and are filled by getString(id, args); these int constants cannot check
     * them. Four names, among them payment_cancel and payment_ok, recur in StringRes2 with the
     * same values.
     */
    public static final class StringRes {
        private StringRes() {
        }
        /**
         * amount_off and amount_off_applied are separate strings, as is StringRes2.variable_off.
         * Each can be translated on its own, and choosing one constant over another changes the
         * text shown.
         */
        public static final @androidx.annotation.StringRes int amount_off = R.string.amount_off;
        public static final @androidx.annotation.StringRes int amount_off_applied = R.string.amount_off_applied;
        public static final @androidx.annotation.StringRes int bank_name_net_banking = R.string.bank_name_net_banking;
        public static final @androidx.annotation.StringRes int ec_complete_pay_amount = R.string.ec_complete_pay_amount;
        public static final @androidx.annotation.StringRes int ec_pay_amount = R.string.ec_pay_amount;
        public static final @androidx.annotation.StringRes int ec_total_savings_amount = R.string.ec_total_savings_amount;
        public static final @androidx.annotation.StringRes int payment_cancel = R.string.payment_cancel;
        public static final @androidx.annotation.StringRes int payment_details_loading = R.string.payment_details_loading;
        public static final @androidx.annotation.StringRes int payment_nykaa_wallet_available_balance = R.string.payment_nykaa_wallet_available_balance;
        public static final @androidx.annotation.StringRes int payment_offer_max_cashback_discount_text = R.string.payment_offer_max_cashback_discount_text;
        public static final @androidx.annotation.StringRes int payment_offer_max_usage_per_account_text = R.string.payment_offer_max_usage_per_account_text;
        public static final @androidx.annotation.StringRes int payment_offer_min_order_val_text = R.string.payment_offer_min_order_val_text;
        public static final @androidx.annotation.StringRes int payment_offer_valid_till_text = R.string.payment_offer_valid_till_text;
        public static final @androidx.annotation.StringRes int payment_offer_you_get_text = R.string.payment_offer_you_get_text;
        public static final @androidx.annotation.StringRes int payment_ok = R.string.payment_ok;
        public static final @androidx.annotation.StringRes int prive_earn_reward_point = R.string.prive_earn_reward_point;
        public static final @androidx.annotation.StringRes int prive_learn_more = R.string.prive_learn_more;
        public static final @androidx.annotation.StringRes int prive_learn_more_new_member = R.string.prive_learn_more_new_member;
        public static final @androidx.annotation.StringRes int prive_multiplier_message = R.string.prive_multiplier_message;
        public static final @androidx.annotation.StringRes int prive_redeem_message = R.string.prive_redeem_message;
        public static final @androidx.annotation.StringRes int prive_redeem_message_for_prive = R.string.prive_redeem_message_for_prive;
        public static final @androidx.annotation.StringRes int prive_reward_point_confirmation_message = R.string.prive_reward_point_confirmation_message;
        public static final @androidx.annotation.StringRes int really_cancel_the_transaction = R.string.really_cancel_the_transaction;
        public static final @androidx.annotation.StringRes int slide_to_pay_amount = R.string.slide_to_pay_amount;
    }

    /**
     * The largest string holder. All its names start in lowercase, so the ASCII ordering runs as
     * plain alphabetical order, from add_and_pay to variable_off.
     */
    public static final class StringRes2 {
        private StringRes2() {
        }
        public static final @androidx.annotation.StringRes int add_and_pay = R.string.add_and_pay;
        public static final @androidx.annotation.StringRes int are_currently_down = R.string.are_currently_down;
        public static final @androidx.annotation.StringRes int are_you_sure_you_want_to_cancel = R.string.are_you_sure_you_want_to_cancel;
        public static final @androidx.annotation.StringRes int card_pin = R.string.card_pin;
        public static final @androidx.annotation.StringRes int coupon_code_not_applicable_on_this_bank = R.string.coupon_code_not_applicable_on_this_bank;
        public static final @androidx.annotation.StringRes int deleting_saved_card = R.string.deleting_saved_card;
        public static final @androidx.annotation.StringRes int fetching_balance = R.string.fetching_balance;
        public static final @androidx.annotation.StringRes int gift_card_balance_is = R.string.gift_card_balance_is;
        public static final @androidx.annotation.StringRes int gift_card_value_used = R.string.gift_card_value_used;
        public static final @androidx.annotation.StringRes int is_currently_down = R.string.is_currently_down;
        public static final @androidx.annotation.StringRes int item_oos = R.string.item_oos;
        public static final @androidx.annotation.StringRes int item_oos_error_message_express_checkout = R.string.item_oos_error_message_express_checkout;
        public static final @androidx.annotation.StringRes int pay_variable = R.string.pay_variable;
        public static final @androidx.annotation.StringRes int payment_add_money_pay = R.string.payment_add_money_pay;
        public static final @androidx.annotation.StringRes int payment_amount = R.string.payment_amount;
        public static final @androidx.annotation.StringRes int payment_amount_payable_label = R.string.payment_amount_payable_label;
        public static final @androidx.annotation.StringRes int payment_bin_down_error_msg = R.string.payment_bin_down_error_msg;
        public static final @androidx.annotation.StringRes int payment_button_pay_amount = R.string.payment_button_pay_amount;
        public static final @androidx.annotation.StringRes int payment_button_place_order = R.string.payment_button_place_order;
        public static final @androidx.annotation.StringRes int payment_cancel = R.string.payment_cancel;
        public static final @androidx.annotation.StringRes int payment_error = R.string.payment_error;
        public static final @androidx.annotation.StringRes int payment_fetching_offers = R.string.payment_fetching_offers;
        public static final @androidx.annotation.StringRes int payment_gift_card_balance = R.string.payment_gift_card_balance;
        public static final @androidx.annotation.StringRes int payment_giftcard_value = R.string.payment_giftcard_value;
        public static final @androidx.annotation.StringRes int payment_hint_gift_card_number = R.string.payment_hint_gift_card_number;
        public static final @androidx.annotation.StringRes int payment_low_wallet_balance_msg = R.string.payment_low_wallet_balance_msg;
        public static final @androidx.annotation.StringRes int payment_method_bnpl_desc = R.string.payment_method_bnpl_desc;
        public static final @androidx.annotation.StringRes int payment_method_bnpl_desc_without_zest = R.string.payment_method_bnpl_desc_without_zest;
        public static final @androidx.annotation.StringRes int payment_method_emi_desc = R.string.payment_method_emi_desc;
        public static final @androidx.annotation.StringRes int payment_method_experiencing_issue = R.string.payment_method_experiencing_issue;
        public static final @androidx.annotation.StringRes int payment_method_giftcard_desc = R.string.payment_method_giftcard_desc;
        public static final @androidx.annotation.StringRes int payment_method_nb_desc = R.string.payment_method_nb_desc;
        public static final @androidx.annotation.StringRes int payment_method_zest_money = R.string.payment_method_zest_money;
        public static final @androidx.annotation.StringRes int payment_no = R.string.payment_no;
        public static final @androidx.annotation.StringRes int payment_no_cost_emi = R.string.payment_no_cost_emi;
        public static final @androidx.annotation.StringRes int payment_nykaa_wallet_used = R.string.payment_nykaa_wallet_used;
        public static final @androidx.annotation.StringRes int payment_ok = R.string.payment_ok;
        /**
         * payment_ok_allcaps is a different resource from payment_ok, with its own id and text.
         */
        public static final @androidx.annotation.StringRes int payment_ok_allcaps = R.string.payment_ok_allcaps;
        /**
         * payment_oops_something_went_wrong, something_went_wrong, sorry_something_went_wrong and
         * payment_error are four separate strings. Which constant a caller passes decides which
         * text appears, and each is localized independently.
         */
        public static final @androidx.annotation.StringRes int payment_oops_something_went_wrong = R.string.payment_oops_something_went_wrong;
        public static final @androidx.annotation.StringRes int payment_other_payment_options = R.string.payment_other_payment_options;
        public static final @androidx.annotation.StringRes int payment_pay_now = R.string.payment_pay_now;
        public static final @androidx.annotation.StringRes int payment_pay_remaining_amount_msg = R.string.payment_pay_remaining_amount_msg;
        public static final @androidx.annotation.StringRes int payment_paytm_link_btn_text = R.string.payment_paytm_link_btn_text;
        public static final @androidx.annotation.StringRes int payment_paytm_link_hint = R.string.payment_paytm_link_hint;
        public static final @androidx.annotation.StringRes int payment_paytm_wallet_subtitle = R.string.payment_paytm_wallet_subtitle;
        public static final @androidx.annotation.StringRes int payment_paytm_wallet_title = R.string.payment_paytm_wallet_title;
        public static final @androidx.annotation.StringRes int payment_place_holder_gift_card_number = R.string.payment_place_holder_gift_card_number;
        public static final @androidx.annotation.StringRes int payment_remove = R.string.payment_remove;
        public static final @androidx.annotation.StringRes int payment_select_mode_payment = R.string.payment_select_mode_payment;
        public static final @androidx.annotation.StringRes int payment_simpl_title = R.string.payment_simpl_title;
        public static final @androidx.annotation.StringRes int payment_string_payment_method_cred = R.string.payment_string_payment_method_cred;
        public static final @androidx.annotation.StringRes int payment_string_payment_method_cred_ineligible = R.string.payment_string_payment_method_cred_ineligible;
        public static final @androidx.annotation.StringRes int payment_submit = R.string.payment_submit;
        public static final @androidx.annotation.StringRes int payment_tap_on_payment_request_notification_v2 = R.string.payment_tap_on_payment_request_notification_v2;
        public static final @androidx.annotation.StringRes int payment_upi_collect_request_heading_with_username = R.string.payment_upi_collect_request_heading_with_username;
        public static final @androidx.annotation.StringRes int payment_upi_collect_transaction_cancel_dialog_description = R.string.payment_upi_collect_transaction_cancel_dialog_description;
        public static final @androidx.annotation.StringRes int payment_upi_steps_2_v2 = R.string.payment_upi_steps_2_v2;
        public static final @androidx.annotation.StringRes int payment_upi_steps_3_v2 = R.string.payment_upi_steps_3_v2;
        public static final @androidx.annotation.StringRes int payment_upi_time_expiry_msg = R.string.payment_upi_time_expiry_msg;
        public static final @androidx.annotation.StringRes int payment_verify_and_pay = R.string.payment_verify_and_pay;
        public static final @androidx.annotation.StringRes int payment_wallet_remaining_amount_to_pay = R.string.payment_wallet_remaining_amount_to_pay;
        public static final @androidx.annotation.StringRes int payment_yes_cancel = R.string.payment_yes_cancel;
        public static final @androidx.annotation.StringRes int prive_earn_reward_point = R.string.prive_earn_reward_point;
        public static final @androidx.annotation.StringRes int prive_point_info_message = R.string.prive_point_info_message;
        public static final @androidx.annotation.StringRes int prive_reward_description_bottom_sheet = R.string.prive_reward_description_bottom_sheet;
        public static final @androidx.annotation.StringRes int prive_reward_points = R.string.prive_reward_points;
        public static final @androidx.annotation.StringRes int processing_order = R.string.processing_order;
        public static final @androidx.annotation.StringRes int really_cancel_the_transaction = R.string.really_cancel_the_transaction;
        public static final @androidx.annotation.StringRes int retry = R.string.retry;
        public static final @androidx.annotation.StringRes int reward_hint = R.string.reward_hint;
        public static final @androidx.annotation.StringRes int something_went_wrong = R.string.something_went_wrong;
        public static final @androidx.annotation.StringRes int sorry_something_went_wrong = R.string.sorry_something_went_wrong;
        public static final @androidx.annotation.StringRes int transaction_canceled_back_pressed = R.string.transaction_canceled_back_pressed;
        public static final @androidx.annotation.StringRes int unexpected_error_express_checkout = R.string.unexpected_error_express_checkout;
        public static final @androidx.annotation.StringRes int update_cart_express_checkout = R.string.update_cart_express_checkout;
        public static final @androidx.annotation.StringRes int upi_id_linked_app = R.string.upi_id_linked_app;
        public static final @androidx.annotation.StringRes int use_applicable_bank_card = R.string.use_applicable_bank_card;
        public static final @androidx.annotation.StringRes int variable_off = R.string.variable_off;
    }

    /**
     * Holds a single string, you_are_saving, which appears in no other holder.
     */
    public static final class StringResources {
        private StringResources() {
        }
        public static final @androidx.annotation.StringRes int you_are_saving = R.string.you_are_saving;
    }

    /**
     * Style ids, for example for TextViewCompat.setTextAppearance or a ContextThemeWrapper. R
     * turns each dot in a style name into an underscore, so PaymentSwatchWrapper_bodyMedium may
     * name a style written with either. Those PaymentSwatchWrapper_ entries are different
     * resources from the plain bodyMedium, bodySmall and titleSmall styles. bodyMedium itself
     * appears here and in StyleResources with one value.
     */
    public static final class StyleRes {
        private StyleRes() {
        }
        public static final @androidx.annotation.StyleRes int PaymentSwatchWrapper_bodyMedium = R.style.PaymentSwatchWrapper_bodyMedium;
        public static final @androidx.annotation.StyleRes int PaymentSwatchWrapper_bodySmall = R.style.PaymentSwatchWrapper_bodySmall;
        public static final @androidx.annotation.StyleRes int PaymentSwatchWrapper_titleSmall = R.style.PaymentSwatchWrapper_titleSmall;
        public static final @androidx.annotation.StyleRes int bodyMedium = R.style.bodyMedium;
        public static final @androidx.annotation.StyleRes int buttonLarge = R.style.buttonLarge;
    }

    public static final class StyleResources {
        private StyleResources() {
        }
        /**
         * CustomBottomSheetDialogTheme and PaymentCustomBottomSheetDialog are two separate style
         * resources with separate ids. Which one a dialog is built with decides the style it gets.
         */
        public static final @androidx.annotation.StyleRes int CustomBottomSheetDialogTheme = R.style.CustomBottomSheetDialogTheme;
        public static final @androidx.annotation.StyleRes int PaymentCustomBottomSheetDialog = R.style.PaymentCustomBottomSheetDialog;
        public static final @androidx.annotation.StyleRes int bodyMedium = R.style.bodyMedium;
        public static final @androidx.annotation.StyleRes int bodySmall = R.style.bodySmall;
        public static final @androidx.annotation.StyleRes int subtitleMedium = R.style.subtitleMedium;
        public static final @androidx.annotation.StyleRes int til_error_appearance = R.style.til_error_appearance;
        public static final @androidx.annotation.StyleRes int titleSmall = R.style.titleSmall;
    }

    /**
     * More view ids, all read from R.id like those in IdRes but with no name in common with that
     * holder. Both holders hold plain ints for findViewById, so a view id is found only under the
     * holder that lists it.
     */
    public static final class ViewIds {
        private ViewIds() {
        }
        public static final @androidx.annotation.IdRes int dotted_line_view = R.id.dotted_line_view;
        public static final @androidx.annotation.IdRes int flow_Layout = R.id.flow_Layout;
        public static final @androidx.annotation.IdRes int guideline = R.id.guideline;
        public static final @androidx.annotation.IdRes int imgInfoPrive = R.id.imgInfoPrive;
        public static final @androidx.annotation.IdRes int imgPriveLogo = R.id.imgPriveLogo;
        public static final @androidx.annotation.IdRes int lytMainPrive = R.id.lytMainPrive;
        public static final @androidx.annotation.IdRes int prive_space = R.id.prive_space;
        public static final @androidx.annotation.IdRes int txtPriveConfirmationDesc = R.id.txtPriveConfirmationDesc;
        public static final @androidx.annotation.IdRes int txtPriveDesc = R.id.txtPriveDesc;
        public static final @androidx.annotation.IdRes int txtPriveLink = R.id.txtPriveLink;
        public static final @androidx.annotation.IdRes int txtPriveTitle = R.id.txtPriveTitle;
        public static final @androidx.annotation.IdRes int viewBackgroundPrive = R.id.viewBackgroundPrive;
        public static final @androidx.annotation.IdRes int view_prive_logo_background = R.id.view_prive_logo_background;
    }
}
