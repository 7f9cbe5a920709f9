/*
 * Gathers R constants into nested holder classes: ViewIds, Id and id hold view ids from R.id,
 * while StyleableAttrs and styleable hold attribute arrays from R.styleable. Every field is a
 * static final read from the R entry of the same name, so two fields reading the same entry hold
 * the same value whichever holder a caller uses. Each class has a private constructor and only
 * static members, so none is ever instantiated.
 */
package com.fsn.nds;

/**
 * Resource ids of the app under the names its code uses, re-exported from R (one shared pool).
 */
public final class ResourceIds {
    /**
     * Private so the outer class serves only as a namespace for its nested holders.
     */
    private ResourceIds() {
    }

    /**
     * Main set of view ids, sorted by character code, so capitals and digits come before the
     * underscore and the underscore before lowercase letters; that is why btnTurnOff precedes
     * btn_add_address and title1 precedes titleBar.
     */
    public static final class ViewIds {
        /**
         * Blocks instantiation; fields are reached statically, as ResourceIds.ViewIds.toolbar.
         */
        private ViewIds() {
        }
        /**
         * Each value is read from R.id when ViewIds is initialised, or inlined at compile time
         * where the R.id field is itself a constant; either way it equals the R.id value, so
         * findViewById with either name finds the same view.
         */
        public static final int btnCamera = R.id.btnCamera;
        public static final int btnDiscard = R.id.btnDiscard;
        public static final int btnDone = R.id.btnDone;
        public static final int btnGallery = R.id.btnGallery;
        public static final int btnGcAddRecipient = R.id.btnGcAddRecipient;
        public static final int btnNext = R.id.btnNext;
        public static final int btnOpenContactList = R.id.btnOpenContactList;
        public static final int btnPreview = R.id.btnPreview;
        public static final int btnRemove = R.id.btnRemove;
        public static final int btnResendOtp = R.id.btnResendOtp;
        public static final int btnResendOtpSecondary = R.id.btnResendOtpSecondary;
        public static final int btnRetry = R.id.btnRetry;
        public static final int btnReviewNext = R.id.btnReviewNext;
        public static final int btnSendGcLink = R.id.btnSendGcLink;
        public static final int btnSettings = R.id.btnSettings;
        public static final int btnSubmit = R.id.btnSubmit;
        public static final int btnTurnOff = R.id.btnTurnOff;
        public static final int btn_add_address = R.id.btn_add_address;
        public static final int btn_change_address = R.id.btn_change_address;
        public static final int btn_edit = R.id.btn_edit;
        public static final int btn_save = R.id.btn_save;
        public static final int btn_verify = R.id.btn_verify;
        public static final int dialogSubTitle = R.id.dialogSubTitle;
        public static final int dialogTitle = R.id.dialogTitle;
        public static final int digit1 = R.id.digit1;
        public static final int divider = R.id.divider;
        /**
         * Each right-hand side must name an existing R.id entry; if no layout declares that id any
         * more, the R field is gone and this line stops compiling.
         */
        public static final int edGcAmount = R.id.edGcAmount;
        public static final int edGcMessage = R.id.edGcMessage;
        public static final int edPinCode = R.id.edPinCode;
        public static final int edRecipientEmailOrNumber = R.id.edRecipientEmailOrNumber;
        public static final int edRecipientName = R.id.edRecipientName;
        public static final int edSenderEmailOrNumber = R.id.edSenderEmailOrNumber;
        public static final int edSenderName = R.id.edSenderName;
        public static final int elEmiTenure = R.id.elEmiTenure;
        /**
         * Field names copy the R.id names exactly, whether snake_case or camelCase, so a caller
         * can switch between R.id and ViewIds without renaming.
         */
        public static final int emi_error_layout = R.id.emi_error_layout;
        public static final int error_view = R.id.error_view;
        public static final int etMobileNumber = R.id.etMobileNumber;
        public static final int etReviewDescription = R.id.etReviewDescription;
        public static final int etReviewTitle = R.id.etReviewTitle;
        /**
         * Also exported as Id.gcDetailsPager; both read R.id.gcDetailsPager, so they are equal and
         * either can be used.
         */
        public static final int gcDetailsPager = R.id.gcDetailsPager;
        public static final int horizontal_product_list = R.id.horizontal_product_list;
        public static final int image_view = R.id.image_view;
        public static final int imgCancel = R.id.imgCancel;
        public static final int imgClose = R.id.imgClose;
        public static final int imgDeleteRecipient = R.id.imgDeleteRecipient;
        public static final int imgGiftCard = R.id.imgGiftCard;
        public static final int imgOne = R.id.imgOne;
        public static final int imgProduct = R.id.imgProduct;
        /**
         * Numbered names such as imgProduct1 and txtBrandName1 are separate R.id entries with
         * their own values, so they must never be derived by adding to the unnumbered id.
         */
        public static final int imgProduct1 = R.id.imgProduct1;
        public static final int imgProfilePicture = R.id.imgProfilePicture;
        public static final int imgRemove = R.id.imgRemove;
        public static final int imgReview = R.id.imgReview;
        public static final int imgSettings = R.id.imgSettings;
        public static final int imgTwo = R.id.imgTwo;
        public static final int img_extra = R.id.img_extra;
        public static final int img_product = R.id.img_product;
        public static final int iv_close = R.id.iv_close;
        public static final int layoutContainer = R.id.layoutContainer;
        public static final int layoutDuplicate = R.id.layoutDuplicate;
        public static final int layoutEt = R.id.layoutEt;
        public static final int layoutOriginal = R.id.layoutOriginal;
        public static final int layoutOtp = R.id.layoutOtp;
        public static final int layoutOtpInvalidSate = R.id.layoutOtpInvalidSate;
        public static final int layoutParentReviewImage = R.id.layoutParentReviewImage;
        public static final int layoutRecipientCount = R.id.layoutRecipientCount;
        public static final int layoutResend = R.id.layoutResend;
        public static final int layoutReviewDescription = R.id.layoutReviewDescription;
        public static final int layoutReviewTitle = R.id.layoutReviewTitle;
        public static final int ll_verify_number = R.id.ll_verify_number;
        public static final int motionLayout = R.id.motionLayout;
        public static final int msg_text = R.id.msg_text;
        public static final int nested = R.id.nested;
        public static final int notch = R.id.notch;
        public static final int notificationSwitch = R.id.notificationSwitch;
        public static final int notification_message_view = R.id.notification_message_view;
        public static final int notification_view = R.id.notification_view;
        public static final int nykTag = R.id.nykTag;
        public static final int orderSegment = R.id.orderSegment;
        public static final int otp_verification_view = R.id.otp_verification_view;
        public static final int parentProductView = R.id.parentProductView;
        public static final int priceView = R.id.priceView;
        public static final int product_widget_item_view = R.id.product_widget_item_view;
        public static final int productsPager = R.id.productsPager;
        public static final int progressBar = R.id.progressBar;
        public static final int progressIndicator = R.id.progressIndicator;
        public static final int rSegment = R.id.rSegment;
        public static final int rWidgetProducts = R.id.rWidgetProducts;
        public static final int r_address_list = R.id.r_address_list;
        public static final int ratingBar = R.id.ratingBar;
        public static final int rb_address = R.id.rb_address;
        public static final int reviewOption = R.id.reviewOption;
        public static final int rv_notifications = R.id.rv_notifications;
        public static final int rv_product_widget = R.id.rv_product_widget;
        public static final int rv_tags = R.id.rv_tags;
        public static final int switch_no_cost_emi = R.id.switch_no_cost_emi;
        public static final int tabCardOptions = R.id.tabCardOptions;
        public static final int tabNotificationChannels = R.id.tabNotificationChannels;
        public static final int text_no_offers_available = R.id.text_no_offers_available;
        public static final int text_no_offers_available_content = R.id.text_no_offers_available_content;
        public static final int text_view = R.id.text_view;
        public static final int title = R.id.title;
        public static final int title1 = R.id.title1;
        public static final int titleBar = R.id.titleBar;
        public static final int titleHeader = R.id.titleHeader;
        public static final int toolbar = R.id.toolbar;
        public static final int topView = R.id.topView;
        public static final int tvEmiPlansValue = R.id.tvEmiPlansValue;
        public static final int tvInterestValue = R.id.tvInterestValue;
        public static final int tvTotalCostValue = R.id.tvTotalCostValue;
        public static final int txtBrandName = R.id.txtBrandName;
        public static final int txtBrandName1 = R.id.txtBrandName1;
        public static final int txtBrandTitle = R.id.txtBrandTitle;
        public static final int txtColor = R.id.txtColor;
        public static final int txtColor1 = R.id.txtColor1;
        public static final int txtCounter = R.id.txtCounter;
        public static final int txtCounter1 = R.id.txtCounter1;
        public static final int txtDescription = R.id.txtDescription;
        public static final int txtEmiDisclaimer = R.id.txtEmiDisclaimer;
        public static final int txtEnterOtpMessage = R.id.txtEnterOtpMessage;
        public static final int txtErrorMessage = R.id.txtErrorMessage;
        public static final int txtErrorMessage1 = R.id.txtErrorMessage1;
        public static final int txtGcAmount = R.id.txtGcAmount;
        public static final int txtGcMessage = R.id.txtGcMessage;
        public static final int txtGcPaymentMethod = R.id.txtGcPaymentMethod;
        public static final int txtGcSubTitle = R.id.txtGcSubTitle;
        public static final int txtGcTitle = R.id.txtGcTitle;
        public static final int txtGcTransactionNo = R.id.txtGcTransactionNo;
        public static final int txtGcValidity = R.id.txtGcValidity;
        public static final int txtGender = R.id.txtGender;
        public static final int txtIndex = R.id.txtIndex;
        public static final int txtInvalidStateError = R.id.txtInvalidStateError;
        public static final int txtListTitle = R.id.txtListTitle;
        public static final int txtOfferDescription = R.id.txtOfferDescription;
        public static final int txtOfferTitle = R.id.txtOfferTitle;
        public static final int txtPrize = R.id.txtPrize;
        public static final int txtPrize1 = R.id.txtPrize1;
        public static final int txtProductTitle = R.id.txtProductTitle;
        public static final int txtProductTitle1 = R.id.txtProductTitle1;
        public static final int txtPurchasedOn = R.id.txtPurchasedOn;
        public static final int txtPurchasedOn1 = R.id.txtPurchasedOn1;
        public static final int txtRecipientContact = R.id.txtRecipientContact;
        public static final int txtRecipientName = R.id.txtRecipientName;
        /**
         * txtRecipientName is also exported as id.txtRecipientName, while txtRecipientNames is a
         * different entry with a different value, so the two must not be swapped.
         */
        public static final int txtRecipientNames = R.id.txtRecipientNames;
        public static final int txtRecipientNo = R.id.txtRecipientNo;
        public static final int txtResendLayoutLabel = R.id.txtResendLayoutLabel;
        public static final int txtRetry = R.id.txtRetry;
        public static final int txtSegmentSubTitle = R.id.txtSegmentSubTitle;
        public static final int txtSegmentTitle = R.id.txtSegmentTitle;
        public static final int txtSenderName = R.id.txtSenderName;
        public static final int txtSize = R.id.txtSize;
        public static final int txtSize1 = R.id.txtSize1;
        public static final int txtStepper = R.id.txtStepper;
        public static final int txtSuccessMessage = R.id.txtSuccessMessage;
        public static final int txtTag = R.id.txtTag;
        public static final int txtTimer = R.id.txtTimer;
        public static final int txtTitle = R.id.txtTitle;
        public static final int txtUpdatesOn = R.id.txtUpdatesOn;
        /**
         * Snake_case names such as txt_add_to_bag sort after every camelCase txt name, because the
         * underscore comes after capital letters in character code.
         */
        public static final int txt_add_to_bag = R.id.txt_add_to_bag;
        public static final int txt_address_one = R.id.txt_address_one;
        public static final int txt_address_two = R.id.txt_address_two;
        public static final int txt_bottom = R.id.txt_bottom;
        public static final int txt_default = R.id.txt_default;
        public static final int txt_designer_name = R.id.txt_designer_name;
        public static final int txt_extra_message = R.id.txt_extra_message;
        public static final int txt_item = R.id.txt_item;
        public static final int txt_key = R.id.txt_key;
        public static final int txt_name = R.id.txt_name;
        public static final int txt_product_title = R.id.txt_product_title;
        public static final int txt_similar_items = R.id.txt_similar_items;
        public static final int txt_sub_title = R.id.txt_sub_title;
        public static final int txt_title = R.id.txt_title;
        public static final int txt_value = R.id.txt_value;
        public static final int verticalPadding = R.id.verticalPadding;
        public static final int viewPagerNotificationSegment = R.id.viewPagerNotificationSegment;
        public static final int view_all_arrow = R.id.view_all_arrow;
        public static final int vpEmi = R.id.vpEmi;
        public static final int webView = R.id.webView;
        /**
         * Last view id; a new one goes at its sorted place above, and if Id or id already holds
         * the same name, the two fields simply hold the same value.
         */
        public static final int widget_pair_it_up = R.id.widget_pair_it_up;
    }

    /**
     * A second, smaller set of view ids whose members, apart from gcDetailsPager, appear in
     * neither ViewIds nor id; it is a separate class from the lowercase id below, since Java names
     * are case-sensitive.
     */
    public static final class Id {
        /**
         * Private so Id is used only through its static fields.
         */
        private Id() {
        }
        /**
         * btnEdit is a different R.id entry from ViewIds.btn_edit, so the two hold different ids.
         */
        public static final int btnEdit = R.id.btnEdit;
        public static final int btnLeft = R.id.btnLeft;
        public static final int btnProceed = R.id.btnProceed;
        public static final int btnRight = R.id.btnRight;
        /**
         * Equal to ViewIds.gcDetailsPager, since both read R.id.gcDetailsPager.
         */
        public static final int gcDetailsPager = R.id.gcDetailsPager;
    }

    /**
     * A third set of view ids, told apart from Id only by the case of its name, so ResourceIds.id
     * and ResourceIds.Id reach different classes.
     */
    public static final class id {
        private id() {
        }
        /**
         * progressView and rProgressIndicator appear only here; ViewIds holds progressBar and
         * progressIndicator, which are other R.id entries with other values.
         */
        public static final int progressView = R.id.progressView;
        public static final int rProgressIndicator = R.id.rProgressIndicator;
        /**
         * Same value as ViewIds.txtRecipientName, since both read R.id.txtRecipientName.
         */
        public static final int txtRecipientName = R.id.txtRecipientName;
    }

    /**
     * Attribute arrays from R.styleable, in the form obtainStyledAttributes takes; the index
     * constants for reading single attributes stay in R.styleable, and this class holds only the
     * arrays.
     */
    public static final class StyleableAttrs {
        /**
         * Private so the arrays are reached only as static fields.
         */
        private StyleableAttrs() {
        }
        /**
         * final fixes only the reference: each field points at the very array R.styleable holds,
         * so writing to an element would change it for R and every holder, and the arrays must be
         * treated as read-only.
         */
        public static final int[] ActionBarBadgeButton = R.styleable.ActionBarBadgeButton;
        public static final int[] AddressField = R.styleable.AddressField;
        public static final int[] DynamicHeightImageView = R.styleable.DynamicHeightImageView;
        public static final int[] HorizontalProductList = R.styleable.HorizontalProductList;
        public static final int[] LeftDrawableTextView = R.styleable.LeftDrawableTextView;
        public static final int[] LoaderImageView = R.styleable.LoaderImageView;
        public static final int[] NotificationMessageView = R.styleable.NotificationMessageView;
        public static final int[] PriceView = R.styleable.PriceView;
        public static final int[] ProductWidgetView = R.styleable.ProductWidgetView;
        public static final int[] SearchBar = R.styleable.SearchBar;
        public static final int[] SearchCardComponent = R.styleable.SearchCardComponent;
        public static final int[] Switch = R.styleable.Switch;
        public static final int[] TitleHeader = R.styleable.TitleHeader;
        /**
         * Last array; a new entry goes at its sorted place and must name an existing
         * declare-styleable, or the line does not compile.
         */
        public static final int[] WidgetItemTextLayout = R.styleable.WidgetItemTextLayout;
    }

    /**
     * Lowercase holder with only the PriceView array, told apart from StyleableAttrs by name
     * alone.
     */
    public static final class styleable {
        /**
         * Private so styleable exposes only its static field.
         */
        private styleable() {
        }
        /**
         * Holds the same array object as StyleableAttrs.PriceView, so a change made through either
         * is seen through both.
         */
        public static final int[] PriceView = R.styleable.PriceView;
    }
}
