package com.fsn.payments.infrastructure.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.TextAppearanceSpan;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.fsn.networking.model.ApiError;
import com.fsn.payments.AppResources;
import com.fsn.payments.PaymentLanguageHelper;
import com.fsn.payments.builder.PaymentParameters;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.LastPaymentInfo;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.NetBankingList;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentExtraParamsMap;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.UpiMapping;
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;
import com.fsn.payments.infrastructure.fontprovider.PaymentFontProvider;
import com.fsn.payments.main.fragment.CvvDescriptionBottomSheet;
import com.fsn.payments.model.InvoiceItem;
import com.fsn.payments.model.MarketPlaceDisablePaymentOptions;
import com.fsn.payments.model.OfferLabelDetail;
import com.evleno.pg_facade.NetBank;
import com.evleno.pg_facade.PaymentGateway;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class CommonUtils {

    /**
     * Builds one display entry per installed UPI app that the server mapping lists. The outer loop
     * runs over the server mapping, so the result keeps the server's order, not the
     * PackageManager's. An app whose package has more than one matching activity gives one entry
     * per match. The list is empty when the response, its extra params or the mapping is missing,
     * when the intent flow flag is off, or when no app handles the link.
     */
    public static ArrayList<UpiMapping> getInstalledUpiApps(Context context, GetInfoForPaymentCreationResponse getInfoForPaymentCreationResponse) {
        List<ResolveInfo> resolveInfos = getAppsAssociatedWithData(context, "upi://pay?");
        ArrayList<UpiMapping> upiMappingArrayList = new ArrayList<>();
        if (getInfoForPaymentCreationResponse != null && getInfoForPaymentCreationResponse.getPaymentExtraParamsMap() != null) {
            PaymentExtraParamsMap paymentExtraParamsMap = getInfoForPaymentCreationResponse.getPaymentExtraParamsMap();
            if (paymentExtraParamsMap.isUpiIntentFlowEnabled() && paymentExtraParamsMap.getUpiMapping() != null && paymentExtraParamsMap.getUpiMapping().size() > 0 && resolveInfos != null
                    && resolveInfos.size() > 0) {
                for (UpiMapping upiMapping : paymentExtraParamsMap.getUpiMapping()) {
                    for (ResolveInfo resolveInfo : resolveInfos) {
                        if (resolveInfo.activityInfo.packageName.equalsIgnoreCase(upiMapping.getAppPackage())) {
                            // createUpiData keeps only title, icon and package, so the offer keys
                            // are copied over here; without this step getEligibleOffer would find
                            // no keys for the app and return null.
                            UpiMapping upiData = createUpiData(context, resolveInfo, upiMapping);
                            if (upiMapping.getOfferKeys() != null) {
                                upiData.setOfferKeys(upiMapping.getOfferKeys());
                            }
                            upiMappingArrayList.add(upiData);
                        }
                    }
                }
            }
        }

        return upiMappingArrayList;
    }

    /**
     * Same checks and matching as getInstalledUpiApps, but it stops at the first package match and
     * builds no entries. It is false whenever the intent flow flag is off, even if UPI apps are
     * installed.
     */
    public static boolean isUpiAppInstalled(Context context, GetInfoForPaymentCreationResponse getInfoForPaymentCreationResponse) {
        List<ResolveInfo> resolveInfos = getAppsAssociatedWithData(context, "upi://pay?");
        if (getInfoForPaymentCreationResponse != null && getInfoForPaymentCreationResponse.getPaymentExtraParamsMap() != null) {
            PaymentExtraParamsMap paymentExtraParamsMap = getInfoForPaymentCreationResponse.getPaymentExtraParamsMap();
            if (paymentExtraParamsMap.isUpiIntentFlowEnabled() && paymentExtraParamsMap.getUpiMapping() != null && paymentExtraParamsMap.getUpiMapping().size() > 0 && resolveInfos != null
                    && resolveInfos.size() > 0) {
                for (UpiMapping upiMapping : paymentExtraParamsMap.getUpiMapping()) {
                    for (ResolveInfo resolveInfo : resolveInfos) {
                        if (resolveInfo.activityInfo.packageName.equalsIgnoreCase(upiMapping.getAppPackage())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public static boolean isValidVPA(String upiID) {
        if (TextUtils.isEmpty(upiID)) {
            return false;
        }

        // A handle of 2 to 256 letters, digits, dots, hyphens or underscores, then "@", then 2 to
        // 64 letters or digits. matches() needs the whole string to fit, so "name.1@okbank" passes
        // while "a@bk" and "name@ok-bank" fail.
        String regex = "[a-zA-Z0-9.\\-_]{2,256}@[a-zA-Z0-9]{2,64}";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(upiID);
        return matcher.matches();
    }

    /**
     * Unlike the two methods above, this ignores the server mapping and the intent flow flag and
     * looks only at what the device can resolve. The package comparison ignores case, and null
     * comes back for a null context, an empty package name or no match.
     */
    public static ResolveInfo getUpiAppAssociatedWithPackageName(Context context, String targetedApplication) {
        if (context != null && !TextUtils.isEmpty(targetedApplication)) {
            List<ResolveInfo> resolveInfos = getAppsAssociatedWithData(context, "upi://pay?");
            for (ResolveInfo ri : resolveInfos) {
                if (ri.activityInfo.packageName.equalsIgnoreCase(targetedApplication)) {
                    return ri;
                }
            }
        }
        return null;
    }

    /**
     * Gives every activity that can VIEW the given URI. It never returns null: a null context or a
     * null query result gives an empty list, which lets callers loop over it without a null check.
     */
    public static List<ResolveInfo> getAppsAssociatedWithData(Context context, String data) {
        Intent mainIntent = new Intent(Intent.ACTION_VIEW, null);
        mainIntent.setData(Uri.parse(data));
        if (context == null) {
            return new ArrayList<>();
        }
        // Flags of 0 mean no MATCH_DEFAULT_ONLY filtering, so activities without the DEFAULT
        // category are also listed.
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(mainIntent, 0);
        if (resolveInfos == null) {
            resolveInfos = new ArrayList<>();
        }
        return resolveInfos;
    }

    /**
     * Starts from the app's own launcher label and icon, then lets a non-empty server title
     * replace the label. The entry always starts unselected; offer keys are left for the caller to
     * copy.
     */
    public static UpiMapping createUpiData(Context context, ResolveInfo resolveInfo, UpiMapping upiMapping) {
        UpiMapping upiData = new UpiMapping();
        upiData.setTitle(resolveInfo.loadLabel(context.getPackageManager()).toString());
        if (!TextUtils.isEmpty(upiMapping.getTitle())) {
            upiData.setTitle(upiMapping.getTitle());
        }
        upiData.setIconDrawable(resolveInfo.loadIcon(context.getPackageManager()));
        upiData.setAppPackage(resolveInfo.activityInfo.packageName);
        upiData.setSelected(false);
        return upiData;
    }

    /**
     * Converts using the display density, so 16 dp at a density of 3.0 gives 48.0 px. With no
     * context the dp value comes back unchanged as the pixel count.
     */
    public static float convertDpToPx(Context context, int dp) {

        if (context != null) {
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
            return px;
        } else {
            return dp;
        }
    }

    /**
     * Shows an error dialog and does nothing without a context. A missing error, or one whose
     * message is empty or the literal "null", is swapped for the generic error from createError
     * before any field is read. Title and message go through the language helper before display.
     */
    public static void handleError(Context context, com.fsn.networking.callback.model.Error error, MaterialDialogBuilder.OnOkCancelDialogListener onOkCancelDialogListener) {
        if (context == null) {
            return;
        }
        if (error == null || TextUtils.isEmpty(checkStringEmptyAndNull(error.getMessage()))) {
            error = createError(context);
        }
        String code;
        code = error.getCode();
        String title = PaymentLanguageHelper.getStringFromResourceValue(error.getTitle());
        String message = PaymentLanguageHelper.getStringFromResourceValue(error.getMessage());

        // Only code 1003 passes the numeric code to the dialog builder; every other code,
        // including unparsable ones that stringToInt maps to -1, gets the same dialog without it.
        if (1003 == stringToInt(code)) {
            new MaterialDialogBuilder.Builder(context)
                                    .setTitle(title)
                                    .setDesc(message)
                                    .setImageID(AppResources.DrawableRes2.ic_error_36dp)
                                    .setErrorCode(stringToInt(code))
                                    .setNegBtnText(PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.payment_ok_allcaps))
                                    .setOkCancelDialogListener(onOkCancelDialogListener)
                                    .build();
        } else {
            new MaterialDialogBuilder.Builder(context)
                                    .setTitle(title)
                                    .setDesc(message)
                                    .setImageID(AppResources.DrawableRes2.ic_error_36dp)
                                    .setNegBtnText(PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.payment_ok_allcaps))
                                    .setOkCancelDialogListener(onOkCancelDialogListener)
                                    .build();
        }
    }

    /**
     * Generic fallback error with code "0" and localised title and message. It is null without a
     * context, so handleError checks the context before it can get here.
     */
    public static com.fsn.networking.callback.model.Error createError(Context context) {
        if (context == null) {
            return null;
        }
        return new ApiError().setCode("0").setTitle(PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.payment_error))
                                      .setMessage(PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.payment_oops_something_went_wrong));
    }

    /**
     * Gives -1 for null, empty, "null" in any case, or text that Integer.parseInt rejects, for
     * example "12a" or a value beyond int range. "1003" gives 1003. The catch also covers a real
     * input of "-1", which callers cannot tell apart from a failure.
     */
    public static int stringToInt(String input) {
        try {
            if (parseString(input)) {
                return Integer.parseInt(input);
            }
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * True only for text that is non-empty and not the word "null" in any letter case. Unlike
     * checkStringEmptyAndNull, "NULL" is treated as null here.
     */
    public static boolean parseString(String input) {
        if (TextUtils.isEmpty(input) || input.equalsIgnoreCase("null")) {
            return false;
        }
        return true;
    }

    /**
     * When the last four characters spell "bank" in any case, drops five characters: the word and
     * the one before it. "Demo Bank" gives "Demo". Input of four characters or fewer, such as
     * "Bank", is returned as it is. A null name gives "".
     */
    public static String removeBankFromBankName(String bankName) {
        if (bankName != null && bankName.length() > 4) {
            if (bankName.substring(bankName.length() - 4).equalsIgnoreCase("bank")) bankName = bankName.substring(0, bankName.length() - 5);
        }
        return bankName == null ? "" : bankName;
    }

    public static boolean validateMobileNo(String mobile) {
        boolean result = false;
        // Ten digits in total, the first being 6 to 9, with no prefix or spaces allowed:
        // "9876543210" passes, while "+919876543210" and "5876543210" fail.
        if (!TextUtils.isEmpty(mobile) && mobile.matches("^[6-9]\\d{9}$")) {
            result = true;
        }
        return result;
    }

    /**
     * Any exception from the input method service is swallowed, so a detached view or a missing
     * window token never crashes the caller.
     */
    public static void hideKeyboard(View view) {
        try {
            if (view != null && view.getContext() != null) {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Unlike hideKeyboard this has no try/catch. SHOW_IMPLICIT is a request the system may ignore,
     * for example when the view does not have focus.
     */
    public static void showKeyboard(View view) {
        if (view != null && view.getContext() != null) {
            InputMethodManager imm =
                    (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Takes a duration in milliseconds and gives only the minutes part within an hour, because %
     * 3600 drops whole hours first. 125000 ms gives 2, and 3725000 ms (1 h 2 m 5 s) also gives 2.
     */
    public static long getDurationLong(long difference) {
        long minutes = (difference / 1000) % 3600 / 60;
        return minutes;
    }

    /**
     * Same minute maths as getDurationLong, with seconds padded to two digits and a trailing
     * space: 125000 ms gives "2 m 05 s ".
     */
    public static String getDurationString(long difference) {
        long minutes = (difference / 1000) % 3600 / 60;
        long seconds = (difference / 1000) % 60;

        return minutes + " m " + twoDigitString(seconds) + " s ";
    }

    /**
     * Timer style: 65000 ms gives "1:05", and 3600000 ms gives "0:00" because hours are dropped.
     */
    public static String getDurationStringV2(long difference) {
        long minutes = (difference / 1000) % 3600 / 60;
        long seconds = (difference / 1000) % 60;

        return minutes + ":" + twoDigitString(seconds);
    }

    /**
     * Pads a single digit with a leading zero: 0 gives "00", 7 gives "07", 42 gives "42".
     */
    private static String twoDigitString(long number) {
        if (number == 0) {
            return "00";
        }
        if (number / 10 == 0) {
            return "0" + number;
        }
        return String.valueOf(number);
    }

    /**
     * @return the color int resolved for the supplied attribute
     */
    public static int getColorFromAttribute(Context context,
                                            int attributeColor) {
        if (context == null) {
            return AppResources.ColorRes2.paymentColorBlack;
        }
        // resolveAttribute with resolveRefs true follows the attribute to its final value, so
        // resourceId is the colour resource that ContextCompat then turns into a colour int.
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attributeColor, typedValue, true);
        int color = ContextCompat.getColor(context, typedValue.resourceId);
        return color;
    }

    /**
     * Formats with the device's default-locale number format and then removes every comma. Setting
     * the currency does not change grouping or decimals here, so in an English locale 1234.5
     * becomes "1,234.5" and then "₹1234.5". The default format keeps at most three fraction
     * digits.
     */
    public static String formatCurrency(double price) {
        Currency currency = Currency.getInstance("INR");
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setCurrency(currency);
        String formattedPrice = numberFormat.format(price);
        String finalPrice = formattedPrice.replaceAll(",", "");

        return "₹" + finalPrice;
    }

    /**
     * Same as formatCurrency but keeps the locale's grouping separators, so 1234.5 gives
     * "₹1,234.5" in an English locale.
     */
    public static String formatCurrencyWithComma(double price) {
        Currency currency = Currency.getInstance("INR");
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setCurrency(currency);
        String formattedPrice = numberFormat.format(price);

        return "₹" + formattedPrice;
    }


    /**
     * Gives the first six digits, the BIN, of a card number once spaces are removed: "4111 1111
     * 1111 1111" gives "411111". The length check runs before spaces are stripped, so input of six
     * characters or fewer gives "".
     */
    public static String getBinSeriesViaCardNumber(String cardNumber) {
        if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() > 6) {
            cardNumber = cardNumber.replaceAll(" ", "");
            return cardNumber.substring(0, Math.min(cardNumber.length(), 6));
        }
        return "";
    }

    /**
     * Reuses the drawable's own bitmap when it has one, so the caller may get a shared bitmap
     * instead of a copy. Otherwise the drawable is drawn into a new ARGB_8888 bitmap at its
     * intrinsic size.
     */
    public static Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        Bitmap bitmap;
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            // Drawables without an intrinsic size are drawn into a single pixel
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // The bounds must match the canvas before drawing; a drawable with unset bounds would draw
        // nothing.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The bank offer getters below each return "" instead of null when the parameters, the bank
     * offer, or the field is missing, so callers can concatenate or compare the result directly.
     */
    public static String getBankOfferKey(PaymentParameters paymentParameters) {
        if (paymentParameters != null && paymentParameters.getBankOfferDto() != null && !TextUtils.isEmpty(paymentParameters.getBankOfferDto().getOfferKey())) {
            return paymentParameters.getBankOfferDto().getOfferKey();
        }

        return "";
    }


    public static String getBankOfferMessage(PaymentParameters paymentParameters) {
        if (paymentParameters != null && paymentParameters.getBankOfferDto() != null && !TextUtils.isEmpty(paymentParameters.getBankOfferDto().getOfferMessage())) {
            return paymentParameters.getBankOfferDto().getOfferMessage();
        }

        return "";
    }

    public static String getBankOfferId(PaymentParameters paymentParameters) {
        if (paymentParameters != null && paymentParameters.getBankOfferDto() != null && !TextUtils.isEmpty(paymentParameters.getBankOfferDto().getOfferId())) {
            return paymentParameters.getBankOfferDto().getOfferId();
        }

        return "";
    }


    /**
     * Availability depends only on a non-empty offer key; the message and id may still be empty
     * when this returns true.
     */
    public static boolean isBankOfferAvailable(PaymentParameters paymentParameters) {
        if (paymentParameters != null && paymentParameters.getBankOfferDto() != null && !TextUtils.isEmpty(paymentParameters.getBankOfferDto().getOfferKey())) {
            return true;
        }

        return false;
    }

    /**
     * Maps a net-banking code to a bank logo. Numeric gateway codes and both four-letter code
     * styles for the same bank share one icon. The result is 0 when nothing matches, and code must
     * be non-null because switching on a null String throws NullPointerException.
     */
    public static int getImageCode(String code) {
        int imageCode = 0;
        switch (code) {
            case "3021":
            case "HDFB":
            case "HDFC":
                imageCode = AppResources.DrawableRes2.ic_nb_hdfc;
                break;

            case "3044":
            case "SBIB":
            case "SBIN":
                imageCode = AppResources.DrawableRes2.ic_nb_sbi;
                break;

            case "3022":
            case "ICIB":
            case "ICIC":
                imageCode = AppResources.DrawableRes2.ic_nb_icici;
                break;

            case "3003":
            case "AXIB":
            case "UTIB":
                imageCode = AppResources.DrawableRes2.ic_nb_axis;
                break;

            case "PUNB_R":
            case "3065":
            case "PNBB":
                imageCode = AppResources.DrawableRes2.ic_nb_punjab;
                break;

            case "162B":
            case "3032":
            case "KKBK":
                imageCode = AppResources.DrawableRes2.ic_nb_kotak;
                break;

            // IDBB and IBKL are listed as separate cases but give the same logo.
            case "IDBB":
                imageCode = AppResources.DrawableRes2.ic_nb_idbi;
                break;

            case "IBKL":
                imageCode = AppResources.DrawableRes2.ic_nb_idbi;
                break;

            case "3058":
            case "YESB":
                imageCode = AppResources.DrawableRes2.ic_nb_yesbank;
                break;

        }

        return imageCode;
    }

    /**
     * Same mapping as getImageCode, but the first four banks use their "_v2" logos and "otherbank"
     * gets its own icon. The remaining banks reuse the same drawables as the first version, and a
     * null code throws as it does there.
     */
    public static int getImageCodeForV2(String code) {
        int imageCode = 0;
        switch (code) {
            case "3021":
            case "HDFB":
            case "HDFC":
                imageCode = AppResources.DrawableRes2.ic_nb_hdfc_v2;
                break;

            case "3044":
            case "SBIB":
            case "SBIN":
                imageCode = AppResources.DrawableRes2.ic_nb_sbi_v2;
                break;

            case "3022":
            case "ICIB":
            case "ICIC":
                imageCode = AppResources.DrawableRes2.ic_nb_icici_v2;
                break;

            case "3003":
            case "AXIB":
            case "UTIB":
                imageCode = AppResources.DrawableRes2.ic_nb_axis_bank_v2;
                break;

            case "PUNB_R":
            case "3065":
            case "PNBB":
                imageCode = AppResources.DrawableRes2.ic_nb_punjab;
                break;

            case "162B":
            case "3032":
            case "KKBK":
                imageCode = AppResources.DrawableRes2.ic_nb_kotak;
                break;

            case "IDBB":
                imageCode = AppResources.DrawableRes2.ic_nb_idbi;
                break;

            case "IBKL":
                imageCode = AppResources.DrawableRes2.ic_nb_idbi;
                break;

            case "3058":
            case "YESB":

                imageCode = AppResources.DrawableRes2.ic_nb_yesbank;
                break;
            case "otherbank":

                imageCode = AppResources.DrawableRes2.ic_nb_other_bank_v2;
                break;

        }

        return imageCode;
    }
    /**
     * make particular text in textview clickable its {@link SpannableStringBuilder}
     */
    private static SpannableStringBuilder addClickablePartTextViewResizable( Context context, final Spanned strSpanned, final TextView tv,
                                                                            final int maxLine, final String spanableText, final boolean viewMore) {
        // The match runs on the plain string but the spans go on a copy of the spanned text, so
        // existing formatting is kept and the offsets line up as long as the spanned text and its
        // toString have the same length.
        String plainText = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        if (plainText.contains(spanableText)) {

            // Clicking the label restores the full original text saved in the tag by
            // makeTextViewResizable, then runs the resize again in the opposite mode. An expanded
            // view then shows "Less" and a collapsed one shows "More", so each click flips the
            // state.
            ssb.setSpan(new ClickableSpan() {
                 @Override
                 public void onClick(View widget) {
                     tv.setLayoutParams(tv.getLayoutParams());
                     tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                     tv.invalidate();
                     if (viewMore) {
                         makeTextViewResizable(context, tv, maxLine, "Less", false);
                     } else {
                         makeTextViewResizable(context, tv, maxLine, "More", true);
                     }
                 }
             }, plainText.indexOf(spanableText), plainText.indexOf(spanableText) + spanableText.length(), 0);

            if (plainText.contains(spanableText)) {
                // The label gets the common titles colour so it reads as a link.
                ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(AppResources.ColorRes2.paymentColorCommonTitles)), plainText.indexOf(spanableText), plainText.indexOf(spanableText)
                        + spanableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

        }
        return ssb;

    }

    /**
     * Method to make textview Resizable
     */
    public static void makeTextViewResizable(Context context, final TextView tv, final int maxLine, final String expandText, final boolean viewMore) {

        // The tag holds the full untruncated text. It is only set the first time, so later calls,
        // including those from the click handler, truncate from the original and not from an
        // already shortened text.
        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        // Line counts and line ends only exist after layout, so the work waits for the next global
        // layout pass.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                String text;
                int lineEndIndex;
                ViewTreeObserver obs = tv.getViewTreeObserver();
                // The listener removes itself first so it runs once per call; otherwise each
                // setText below would trigger another layout and truncate again.
                obs.removeGlobalOnLayoutListener(this);

                text = tv.getText().toString();
                if (tv.getLayout() == null) {
                    return;
                }
                // With viewMore false the view is being expanded: all laid-out text is kept and
                // the label, for example "Less", is added after a space.
                if (!viewMore && tv.getLineCount() > 0) {

                        text = text.substring(0, tv.getLayout().getLineEnd(tv.getLineCount() - 1)) + " " + expandText;
                } else if (maxLine == 0) {
                    lineEndIndex = tv.getLayout().getLineEnd(0);
                    text = text.substring(0, Math.max(0, lineEndIndex - (expandText.length() * 2))) + " " + expandText;
                } else if (maxLine > 0 && tv.getLineCount() > maxLine) {
                    lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    text = text.substring(0, Math.max(0, lineEndIndex - (expandText.length() * 2))) + " " + expandText;
                } else {
                    // Text that already fits needs no label; the full text is kept, and no
                    // clickable span is added because the label is absent.
                    lineEndIndex = tv.getLayout().getLineEnd(tv.getLineCount() - 1);
                    text = text.substring(0, lineEndIndex);
                }
                tv.setText(text);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                // The truncated text is parsed as HTML again, so markup kept in the plain string
                // is rendered. The link movement method is set first so the ClickableSpan gets
                // touches.
                tv.setText(
                        addClickablePartTextViewResizable(context, Html.fromHtml(tv.getText().toString()), tv, maxLine, expandText,
                                viewMore), TextView.BufferType.SPANNABLE);


            }
        });

    }

    /**
     * Turns null, empty, or the exact lowercase word "null" into ""; any other text is returned
     * unchanged, so "NULL" passes through.
     */
    public static String checkStringEmptyAndNull(String text) {
        if (TextUtils.isEmpty(text) || text.equals("null")) {
            return "";
        } else {
            return text;
        }
    }

    /**
     * The dialog is built but not shown, and it cannot be cancelled by back or an outside tap, so
     * the caller must both show and dismiss it.
     */
    public static ProgressDialog getLoadingDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog));
        dialog.setIndeterminateDrawable(context.getResources().getDrawable(AppResources.DrawableRes2.drawable_progress_loader_without_bg));
        dialog.setMessage(message);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * make particular text in textview clickable in string
     */
    public static void makeLinks(TextView textView, String[] links, ClickableSpan[] clickableSpans) {
        // clickableSpans is indexed alongside links and must be at least as long. Only the first
        // occurrence of each link text gets a span, and link texts not found in the view are
        // skipped.
        SpannableString spannableString = new SpannableString(textView.getText());
        for (int i = 0; i < links.length; i++) {
            ClickableSpan clickableSpan = clickableSpans[i];
            String link = links[i];

            int startIndexOfLink = textView.getText().toString().indexOf(link);
            if (startIndexOfLink < 0) {
                continue;
            }

            spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + link.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);


    }

    /**
     * Collects the distinct, non-empty rule keys of the given offers
     */
    public static List<String> getPaymentOfferRuleKeys(List<PaymentOffersRule> eligibleOffers) {
        // Keeps first-seen order and drops empty and repeated keys. With keys ["A", "", "B", "A"]
        // the result is ["A", "B"]. The list and every ruleKey must be non-null, since isEmpty is
        // called on each key.
        List<String> eligibleOffersKeys = new ArrayList<>();

        for (PaymentOffersRule paymentOffersRule : eligibleOffers) {
            if (paymentOffersRule.ruleKey.isEmpty() || eligibleOffersKeys.contains(paymentOffersRule.ruleKey)) {
                continue;
            }
            eligibleOffersKeys.add(paymentOffersRule.ruleKey);
        }
        return eligibleOffersKeys;

    }

    /**
     * Gives the selected upi offer for the selected upi app
     */
    public static PaymentOffersRule getEligibleOffer(UpiMapping upiMapping, List<PaymentOffersRule> paymentOffersRules) {
        Set<String> upiOfferKeys = new HashSet<>();
        if (upiMapping == null || upiMapping.getOfferKeys() == null || upiMapping.getOfferKeys().isEmpty() || paymentOffersRules == null) {
            return null;
        }

        // The keys are copied into a set so each rule's membership check below is a constant-time
        // lookup.
        upiOfferKeys.addAll(upiMapping.getOfferKeys());

        if (upiOfferKeys.isEmpty()) {
            return null;
        }
        // The sort happens in place, so the caller's list stays reordered by descending priority
        // after the call. The subtraction comparator orders priorities 5, 3, 9 as 9, 5, 3, and
        // among rules with equal priority the earlier one in the list wins.
        Collections.sort(paymentOffersRules, (o1, o2) -> o2.priority - o1.priority); // Put the offer with higher priority at first
        for (PaymentOffersRule paymentOffersRule : paymentOffersRules) {
            String offerKey = paymentOffersRule.ruleKey;
            // The first rule after the sort that shares a key with the app is its highest-priority
            // offer: for app keys {"K1", "K2"} and rules K2 (priority 9) and K1 (priority 5), K2
            // is returned.
            if (upiOfferKeys.contains(offerKey)) {
                return paymentOffersRule;
            }
        }
        return null;
    }

    /**
     * Lists one discount row per offer label that has a rule label, then a reward points row.
     * Offers without a label are skipped here, though getTotalDiscountValue still counts them.
     */
    public static ArrayList<PriceItem> getDiscountItems(PaymentParameters paymentParameters) {
        ArrayList<PriceItem> discountMap = new ArrayList<>();
        if (paymentParameters != null) {
            float rewardPoints = paymentParameters.getRewardPoints();
            // Applied points are cut to a whole number for the label, so 120.7 shows as "120".
            int rewardPointsApplied = (int) paymentParameters.getRewardPointsApplied();
            List<OfferLabelDetail> offerLabelDetails = paymentParameters.getOfferLabelDetailList();
            if (offerLabelDetails != null) {
                for (int i = 0; i < offerLabelDetails.size(); i++) {
                    OfferLabelDetail data = offerLabelDetails.get(i);
                    if (data.getRuleLabel() != null) {

                        discountMap.add(new PriceItem(data.getRuleLabel(), data.getDiscountAmount(), InvoiceItem.ItemType.Discount, "", false));

                    }

                }
            }

            if (0.0F != rewardPoints) {
                // The reward row is added only while the new price-detail reward section is off or
                // unset; when it is on, getInvoiceItemsV2 shows reward points on a row of their
                // own.
                if (paymentParameters.getRemoteConfigParameters() == null ||
                        paymentParameters.getRemoteConfigParameters().getNewPriceDetailRewardSection() == null ||
                        paymentParameters.getRemoteConfigParameters().getNewPriceDetailRewardSection() == false) {

                    // The title reads like "Reward Points | 120 points", while the amount is the
                    // reward points value and not the points count.
                    discountMap.add(new PriceItem(PaymentLanguageHelper.getStringFromResourceValue("Reward Points") + " | " + rewardPointsApplied + PaymentLanguageHelper.getStringFromResourceValue(" points"), rewardPoints, InvoiceItem.ItemType.RewardsPoint, "", true));

                }

            }
        }
        return discountMap;
    }

    /**
     * Builds the price breakdown in display order: bag total, discounts, gift wrap, shipping, then
     * the cash-on-delivery fee. Rows with small amounts are left out by the thresholds below.
     */
    public static ArrayList<InvoiceItem> getInvoiceItemsV2(PaymentParameters paymentParameters, Pair<Double, String> codFee) {
        ArrayList<InvoiceItem> invoiceItems = new ArrayList<>();
        if (paymentParameters != null) {
            float bagTotal = paymentParameters.getBagTotal();
            float shippingCharges = paymentParameters.getShippingCharges();
            int giftWrapCharges = paymentParameters.getGiftWrapCharges();
            String giftWrapText = paymentParameters.getGiftWrapText();
            float rewardPoints = paymentParameters.getRewardPoints();
            int itemQuantity = paymentParameters.getItemQuantity();
            float bagDiscount = paymentParameters.getBagDiscount();
            float totalDiscount = getTotalDiscountValue(paymentParameters);

            String bagTotalTitle = PaymentLanguageHelper.getStringFromResourceValue("Bag Total") + " (" + itemQuantity + " "
                    + PaymentLanguageHelper.getStringFromResourceValue("items") + ")";
            invoiceItems.add(new InvoiceItem(bagTotalTitle, bagTotal, InvoiceItem.ItemType.Regular, false));

            // The remote-config flag chooses the layout. When it is on, MRP discount, additional
            // discount and reward points are separate rows. When it is off or unset, reward points
            // are merged into one "Discounts " row.
            if (paymentParameters.getRemoteConfigParameters() != null &&
                    paymentParameters.getRemoteConfigParameters().getNewPriceDetailRewardSection() != null &&
                    paymentParameters.getRemoteConfigParameters().getNewPriceDetailRewardSection()) {
                // The 1.0 threshold drops discounts under one rupee as well as zero; a bag
                // discount of 0.5 gets no row.
                if (bagDiscount >= 1.0F) {
                    invoiceItems.add(new InvoiceItem(PaymentLanguageHelper.getStringFromResourceValue("Discount on MRP"), bagDiscount, InvoiceItem.ItemType.Discount, false));
                }
                if (totalDiscount >= 1.0F) {
                    invoiceItems.add(new InvoiceItem(PaymentLanguageHelper.getStringFromResourceValue("Additional Discount"), totalDiscount, InvoiceItem.ItemType.Discount, true));
                }
                if (rewardPoints != 0.0F) {
                    invoiceItems.add(new InvoiceItem(PaymentLanguageHelper.getStringFromResourceValue("Reward Points"), rewardPoints, InvoiceItem.ItemType.RevampRewardsPoint, false));
                }
            } else {
                if (bagDiscount >= 1.0F) {
                    invoiceItems.add(new InvoiceItem(PaymentLanguageHelper.getStringFromResourceValue("Bag Discount"), bagDiscount, InvoiceItem.ItemType.Discount, false));
                }
                // Combined row: offer total 50 and reward points 20 make one row of 70. It appears
                // when either part is set, so reward points alone still produce the row.
                if (totalDiscount >= 1.0F || rewardPoints != 0.0F) {
                    invoiceItems.add(new InvoiceItem(PaymentLanguageHelper.getStringFromResourceValue("Discounts "), totalDiscount + rewardPoints, InvoiceItem.ItemType.Discount, true));
                }
            }

            // Gift wrap is an int, so only whole charges of 1 or more show; the label text is
            // looked up through the language helper.
            if (giftWrapCharges >= 1) {
                invoiceItems.add(new InvoiceItem(PaymentLanguageHelper.getStringFromResourceValue(giftWrapText), giftWrapCharges, InvoiceItem.ItemType.Regular, false));
            }

            // A shipping row is added whatever the charge, always carrying the "Free" label text,
            // so a zero charge still appears in the breakdown.
            if (shippingCharges >= 1.0F) {
                invoiceItems.add(new InvoiceItem(PaymentLanguageHelper.getStringFromResourceValue("Shipping"), shippingCharges, InvoiceItem.ItemType.Shipping,
                        PaymentLanguageHelper.getStringFromResourceValue("Free"), true));
            } else {
                invoiceItems.add(new InvoiceItem(PaymentLanguageHelper.getStringFromResourceValue("Shipping"), shippingCharges, InvoiceItem.ItemType.Shipping,
                        PaymentLanguageHelper.getStringFromResourceValue("Free"), true));
            }

            // The fee row needs a positive amount. Its title falls back to "Cash Handling Fee"
            // when the pair gives none, and codFee.first must be non-null when the pair is
            // present.
            if (codFee != null && codFee.first.doubleValue() > 0.0) {
                String codFeeTitle = codFee.second != null && !codFee.second.isEmpty() ? codFee.second : "Cash Handling Fee";
                invoiceItems.add(new InvoiceItem(codFeeTitle, codFee.first.doubleValue(), InvoiceItem.ItemType.CODFee, true));
            }
        }
        return invoiceItems;
    }

    /**
     * The total is the sum of all offer amounts plus reward points. Reward points are zeroed when
     * the new reward section flag is on, because that layout already shows them separately. It is
     * null when the parameters are null.
     */
    public static PriceItem getTotalDiscount(PaymentParameters paymentParameters) {
        if (paymentParameters != null) {
            float rewardPoint = paymentParameters.getRewardPoints();
            Float totalDiscount = getTotalDiscountValue(paymentParameters);

            if (paymentParameters.getRemoteConfigParameters() != null &&
                    paymentParameters.getRemoteConfigParameters().getNewPriceDetailRewardSection() != null &&
                    paymentParameters.getRemoteConfigParameters().getNewPriceDetailRewardSection()) {
                rewardPoint = 0.0F;
            }

            return new PriceItem(PaymentLanguageHelper.getStringFromResourceValue("Total Discount "), totalDiscount + rewardPoint, InvoiceItem.ItemType.Total, "", false);

        }
        return null;
    }

    /**
     * Header row for the discount list, with a 0.0 amount and "Discount Price" in the slot used
     * for extra text.
     */
    public static PriceItem getDiscountTitle(PaymentParameters paymentParameters) {
        if (paymentParameters != null) {
            return new PriceItem(PaymentLanguageHelper.getStringFromResourceValue("Offer name "), 0.0, InvoiceItem.ItemType.Total, PaymentLanguageHelper.getStringFromResourceValue("Discount Price"), false);

        }
        return null;
    }


    /**
     * Adds up every offer's discount amount, including offers without a rule label. The caller
     * must pass non-null parameters, and a null offer list gives 0.
     */
    private static Float getTotalDiscountValue(PaymentParameters paymentParameters) {
        float totalDiscount = 0.0F;
        List<OfferLabelDetail> offerLabelDetails = paymentParameters.getOfferLabelDetailList();
        if (offerLabelDetails != null) {
            for (int i = 0; i < offerLabelDetails.size(); i++) {
                OfferLabelDetail data = offerLabelDetails.get(i);
                totalDiscount += data.getDiscountAmount();
            }
        }
        return totalDiscount;
    }

    /**
     * Returns the text unchanged when it is null or empty or lacks toReplace; otherwise every
     * occurrence is replaced. toReplace must be non-null when the text is non-empty.
     */
    public static String replaceString(String text, String toReplace, String replaceString) {
        if (!TextUtils.isEmpty(text) && text.contains(toReplace)) {
            return text.replace(toReplace, replaceString);
        }
        return text;
    }

    public static int getCardImageByType(String cardType) {
        int code = AppResources.DrawableRes2.ic_card_library_blank_card;
        // cardType must be non-null. Short codes and full network names share icons, and anything
        // unmatched gets the blank card.
        switch (cardType) {
            // Short gateway codes sit next to full network names so both spellings reach the same
            // icon.
            case "VISA":
                code = AppResources.DrawableRes2.ic_card_library_visa;
                break;
            case "MAST":
            case "MasterCard":
                code = AppResources.DrawableRes2.ic_card_library_mastercard;
                break;
            case "AMEX":
            case "American Express":
                code = AppResources.DrawableRes2.ic_card_library_amex;
                break;
            case "MAES":
            case "Maestro":
                code = AppResources.DrawableRes2.ic_card_library_maestro;
                break;
            case "RUPAY":
                code = AppResources.DrawableRes2.ic_card_library_rupay;
                break;
            case "SMAST":
                code = AppResources.DrawableRes2.ic_card_library_mastercard;
                break;
            case "DISC":
                code = AppResources.DrawableRes2.ic_card_library_discover;
                break;
            case "SMAE":
                code = AppResources.DrawableRes2.ic_card_library_maestro;
                break;
            case "DINR":
            case "Diners Club":
            case "DINERS":
                code = AppResources.DrawableRes2.ic_card_library_diners_club;
                break;

            case "PAPYPAL":
                code = AppResources.DrawableRes2.ic_card_library_paypal;
                break;
            case "LASER":
                code = AppResources.DrawableRes2.ic_card_library_laser;
                break;
            case "JCB":
                code = AppResources.DrawableRes2.ic_card_library_jcb;
                break;
            case "UNION":
                code = AppResources.DrawableRes2.ic_card_library_western_union;
                break;

        }
        return code;
    }

    // Applies text size (dp), color and font to the range from start to span
    public static Spannable getSpannableString(Context context, String toEffect, int length, int color, int fontId, int start, int span) {
        Spannable spannable = new SpannableString(toEffect);
        // Spans are applied only to a non-empty range where 0 <= start < span, and span must not
        // exceed the text length. With "Pay ₹450", start 4 and span 8, only "₹450" is styled.
        // length is treated as dp because of the true flag.
        if (start >= 0 && span > 0 && span > start) {
            // A size or colour of 0 means leave it unchanged; the font span is always applied
            // inside a valid range.
            if (length != 0) {
                spannable.setSpan(new AbsoluteSizeSpan(length, true), start, span, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (color != 0) {
                spannable.setSpan(new ForegroundColorSpan(color), start, span, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spannable.setSpan(new SpannableTypeface(context, fontId), start, span, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static SpannableString getStylizedTitle(Context context, String title) {
        SpannableString spannableString = new SpannableString(title);
        // An empty title is returned with no spans, since a zero-length span range adds nothing.
        if (spannableString.length() > 0) {

            spannableString.setSpan(new SpannableTypeface(context, AppResources.FontRes.semi_bold), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A relative size of 1.0 leaves the size unchanged.
            spannableString.setSpan(new RelativeSizeSpan(1.0f), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(AppResources.ColorRes2.paymentColorBlack)),
                    0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return spannableString;
    }

    public static Typeface getTypefaceWithFontIndex(Context context, int fontIndex) {
        // fontIndex is an integer resource id; the integer it holds is the index that the font
        // provider understands, so the font can vary by resource configuration.
        int mappedIndex = context.getResources().getInteger(fontIndex);
        PaymentFontProvider fontProvider = PaymentFontProvider.getInstance();
        return fontProvider.getTypeFace(context, mappedIndex);
    }

    /**
     * Set typeface on multiple textViews at once
     */
    public static void setTypeFaceForMultipleTextViews(Context context, TextView[] textViews, int fontId) {
        // The typeface is resolved once and shared by every view; null entries in the array are
        // skipped.
        Typeface typeface = getTypefaceWithFontIndex(context, fontId);
        for (TextView textView : textViews) {
            if (textView != null) {
                textView.setTypeface(typeface);
            }
        }
    }

    /**
     * findContext has to unwrap to an AppCompatActivity or the cast fails. commitAllowingStateLoss
     * lets the sheet be added even after the activity has saved its state, where commit would
     * throw; the sheet can then be lost on restore.
     */
    public static void showCvvDialog(Context context) {
        if (context != null) {
            CvvDescriptionBottomSheet cvvDescriptionDialog = new CvvDescriptionBottomSheet();
            ((AppCompatActivity) PaymentExtKt.findContext(context)).getSupportFragmentManager()
                    .beginTransaction()
                    .add(cvvDescriptionDialog, "CVV_BOTTOM_SHEET_DIALOG")
                    .commitAllowingStateLoss();
        }
    }

    public static void setPayButtonTextWithStrikeThrough(Context context, double amount, double offerAmount, String paymentMode, TextView payButton, boolean verifyUpiId) {
        if (context != null) {
            // The struck-through form is used only when there is an offer price different from the
            // full amount. Amount 500 with offer 450 gives "₹450 ₹500".
            if (offerAmount != 0.0 && offerAmount != amount) {
                String offerPrice = formatCurrency(offerAmount);
                String actualPrice = formatCurrency(amount);
                String priceText = offerPrice + " " + actualPrice;
                // Cash on delivery always shows the place-order label without prices, even when an
                // offer applies.
                if ("cod".equalsIgnoreCase(paymentMode)) {
                    payButton.setText(PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.payment_button_place_order));
                } else {
                    // The verify-and-pay wording needs all three: UPI mode, verification enabled
                    // in remote config, and the caller asking for verification.
                    if ("upi".equalsIgnoreCase(paymentMode) && RemoteConfigHelper.isUpiIdVerificationEnabled() && verifyUpiId) {
                        payButton.setText(PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.payment_verify_and_pay, priceText),
                                TextView.BufferType.SPANNABLE);
                    } else {
                        payButton.setText(PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.payment_button_pay_amount, priceText),
                                TextView.BufferType.SPANNABLE);
                    }
                    // Text before the actual price is emphasised, the actual price is struck through
                    Spannable text = (Spannable) payButton.getText();
                    // The spans work on the final localised string, so the full price is found by
                    // search and not by position. Setting the text with BufferType.SPANNABLE is
                    // what makes the cast to Spannable valid.
                    int start = text.toString().indexOf(actualPrice);
                    int end = actualPrice.length() + start;
                    // Everything before the full price (label and offer price) gets the large
                    // button style. This needs start > 0 because a span of length zero would do
                    // nothing.
                    if (start > 0) {
                        text.setSpan(new TextAppearanceSpan(context, AppResources.StyleRes.buttonLarge), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        text.setSpan(new SpannableTypeface(context, AppResources.FontRes.semi_bold), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        text.setSpan(new ForegroundColorSpan(context.getResources().getColor(AppResources.ColorRes2.paymentColorWhite)), 0, start,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // The full price itself is shown smaller, struck through and in regular
                    // weight; both ranges are white.
                    if (end > start && start >= 0) {
                        text.setSpan(new TextAppearanceSpan(context, AppResources.StyleRes.bodyMedium), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        text.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        text.setSpan(new SpannableTypeface(context, AppResources.FontRes.regular), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        text.setSpan(new ForegroundColorSpan(context.getResources().getColor(AppResources.ColorRes2.paymentColorWhite)), start, end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } else if ("cod".equalsIgnoreCase(paymentMode)) {
                payButton.setText(PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.payment_button_place_order));
            } else if ("upi".equalsIgnoreCase(paymentMode) && RemoteConfigHelper.isUpiIdVerificationEnabled() && verifyUpiId) {
                payButton.setText(PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.payment_verify_and_pay, formatCurrency(amount)));
            } else {
                payButton.setText(PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.payment_button_pay_amount, formatCurrency(amount)));
            }
        }
    }

    /**
     * A remote message in the JSON wins. Its "type" picks the style, and a missing type reads as
     * 0, the error style. Only when there is no remote message is the UPI offer message shown, and
     * the view is hidden when neither exists.
     */
    public static void setRemoteCommunicationMessages(@NonNull Context context, @NonNull TextView paymentMessages, JSONObject paymentMessage, String upiOfferMessage) {
        if (paymentMessage != null) {
            String message = paymentMessage.optString("attributedMessage");
            int type = paymentMessage.optInt("type");

            if (!TextUtils.isEmpty(message)) {
                // Newlines become <br> because Html.fromHtml collapses plain line breaks. The
                // auto-link mask also makes URLs, emails, phone numbers and addresses tappable.
                paymentMessages.setText(Html.fromHtml(PaymentLanguageHelper.getStringFromResourceValue(replaceString(message, "\n", "<br>"))));
                paymentMessages.setMovementMethod(LinkMovementMethod.getInstance());
                paymentMessages.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES);
                paymentMessages.setVisibility(View.VISIBLE);
                GradientDrawable shape = new GradientDrawable();
                int bgColor = 0;
                int borderColor = 0;
                // 0: error, 1: success, 2: alert, 3: warning
                switch (type){
                    default:
                        break;

                    case 1:
                        bgColor = AppResources.ColorRes2.common_message_success_bg;
                        borderColor = AppResources.ColorRes2.common_message_success_strok;
                        paymentMessages.setCompoundDrawablesRelativeWithIntrinsicBounds(AppResources.DrawableRes2.ic_success_filled, 0, 0, 0);
                        break;

                    case 3:
                        bgColor = AppResources.ColorRes2.common_message_warning_bg;
                        borderColor = AppResources.ColorRes2.common_message_warning_strok;
                        paymentMessages.setCompoundDrawablesRelativeWithIntrinsicBounds(AppResources.DrawableRes2.ic_warning_filled, 0, 0, 0);
                        break;

                    case 2:
                        bgColor = AppResources.ColorRes2.common_message_alert_bg;
                        borderColor = AppResources.ColorRes2.common_message_alert_strok;
                        paymentMessages.setCompoundDrawablesRelativeWithIntrinsicBounds(AppResources.DrawableRes2.ic_alert_info_filled, 0, 0, 0);
                        break;

                    case 0:
                        bgColor = AppResources.ColorRes2.common_message_error_bg;
                        borderColor = AppResources.ColorRes2.common_message_error_strok;
                        paymentMessages.setCompoundDrawablesRelativeWithIntrinsicBounds(AppResources.DrawableRes2.ic_error_filled, 0, 0, 0);
                        break;

                }
                // The message box is drawn with a rounded background and a border tinted by type;
                // radius 16 and stroke 4 are in pixels, not dp.
                shape.setColor(ContextCompat.getColor(context, bgColor));
                shape.setCornerRadius(16);
                shape.setStroke(4, ContextCompat.getColor(context, borderColor));
                paymentMessages.setBackground(shape);
                // Returning here keeps the UPI offer message below from replacing the remote
                // message.
                return;
            }
        }
        // The offer message is not passed through the language helper and gets no background or
        // icon changes, so styles left from an earlier remote message stay on the view.
        if (!TextUtils.isEmpty(upiOfferMessage)) {
            paymentMessages.setText(Html.fromHtml(replaceString(upiOfferMessage, "\n", "<br>")));
            paymentMessages.setVisibility(View.VISIBLE);
        } else {
            paymentMessages.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the "ngsMessage" text in the alert style with its icon. When the JSON or the message
     * is missing, the view is left as it was, including its visibility, unlike
     * setRemoteCommunicationMessages.
     */
    public static void setNgsCommunicationMessage(@NonNull Context context, @NonNull TextView paymentMessages, JSONObject paymentMessage) {
        if (paymentMessage != null) {
            String message = paymentMessage.optString("ngsMessage");

            if (!TextUtils.isEmpty(message)) {
                paymentMessages.setText(Html.fromHtml(PaymentLanguageHelper.getStringFromResourceValue(replaceString(message, "\n", "<br>"))));
                paymentMessages.setMovementMethod(LinkMovementMethod.getInstance());
                paymentMessages.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES);
                paymentMessages.setVisibility(View.VISIBLE);
                int bgColor = AppResources.ColorRes2.common_message_alert_bg;
                int borderColor = AppResources.ColorRes2.common_message_alert_strok;
                paymentMessages.setCompoundDrawablesRelativeWithIntrinsicBounds(AppResources.DrawableRes2.ic_alert_info_filled, 0, 0, 0);
                GradientDrawable shape = new GradientDrawable();
                shape.setColor(ContextCompat.getColor(context, bgColor));
                shape.setCornerRadius(16);
                shape.setStroke(4, ContextCompat.getColor(context, borderColor));
                paymentMessages.setBackground(shape);
            }
        }
    }

    public static NetBank getSelectedNetBank(PaymentGateway payuHandler, PaymentGateway rpHandler, NetBank netBank) {
        // A lookup happens only when the two handlers are the two gateway types named in the
        // condition, in either order, or when either one is the third type. Any other pair returns
        // the bank passed in.
        if ((payuHandler instanceof com.evleno.pg_facade.payu.PayUPaymentManager && rpHandler instanceof com.evleno.pg_facade.razorpay.RazorPayPaymentHandler)
                || (payuHandler instanceof com.evleno.pg_facade.razorpay.RazorPayPaymentHandler && rpHandler instanceof com.evleno.pg_facade.payu.PayUPaymentManager)
                || payuHandler instanceof com.evleno.pg_facade.cashfree.CashFreeConfig || rpHandler instanceof com.evleno.pg_facade.cashfree.CashFreeConfig) {
            List<NetBank> netbanksList;

            netbanksList = rpHandler.getNetBanks();

            // The bank is found again by name, ignoring case, in rpHandler's own list, so the
            // returned object carries that handler's data. With no name match, or a null bank, the
            // input comes back unchanged.
            for (NetBank bank : netbanksList) {
                if (netBank != null && bank.getBankName().equalsIgnoreCase(netBank.getBankName())) {
                    return bank;
                }
            }
        }
        return netBank;

    }

    /**
     * Returns the first entry whose code for any of the three gateways equals netBankCode,
     * ignoring case. It is null for a null list, an empty code, or no match.
     */
    public static NetBankingList getPayuBankCode(@NonNull List<NetBankingList> netBankingLists, @NonNull String netBankCode) {
        if (netBankingLists != null && !TextUtils.isEmpty(netBankCode)) {
            for (NetBankingList netBankingList : netBankingLists) {
                if (netBankCode.equalsIgnoreCase(netBankingList.getPayUCode()) ||
                        netBankCode.equalsIgnoreCase(netBankingList.getRazorPayCode()) ||
                        netBankCode.equalsIgnoreCase(netBankingList.getCashFreeCode())) {
                    return netBankingList;
                }
            }
        }
        return null;
    }

    /**
     * The match is exact and case-sensitive, and payCall must be non-null because equals is called
     * on it. A null or empty list means nothing is disabled.
     */
    public static boolean containsDisablePaymentOption(List<MarketPlaceDisablePaymentOptions> mMarketPlaceDisablePaymentOptions, String payCall) {
        if (mMarketPlaceDisablePaymentOptions != null && mMarketPlaceDisablePaymentOptions.size() > 0) {
            for (int i = 0; i < mMarketPlaceDisablePaymentOptions.size(); i++) {
                if (payCall.equals(mMarketPlaceDisablePaymentOptions.get(i).getPaymentMethod())) return true;
            }
        }
        return false;
    }

    /**
     * Picks the default UPI app. When the last payment was made by UPI, the app used then is
     * preferred if it is still installed. Otherwise, or if it is gone, the first installed app in
     * server order is chosen, and null is returned when no mapped app is installed.
     */
    public static UpiMapping getUPIMappings(Context context, GetInfoForPaymentCreationResponse getInfoForPaymentCreationResponse) {
        ArrayList<UpiMapping> installedUPIApps = getInstalledUpiApps(context, getInfoForPaymentCreationResponse);
        LastPaymentInfo lastPaymentInfo = null;
        if (getInfoForPaymentCreationResponse != null) {
            lastPaymentInfo = getInfoForPaymentCreationResponse.getLastPaymentInfo();
        }
        UpiMapping selectedItem = null;
        if (lastPaymentInfo != null && ("upi".equalsIgnoreCase(lastPaymentInfo.getPaymentMode()) || "upi_intent"
                .equalsIgnoreCase(lastPaymentInfo.getPaymentMode()))) {
            String lastUsedUpiPackage = lastPaymentInfo.getPackageName();
            boolean isAppFound = false;
            for (UpiMapping upiMapping : installedUPIApps) {
                if (upiMapping.getAppPackage().equalsIgnoreCase(lastUsedUpiPackage)) {
                    selectedItem = upiMapping;
                    isAppFound = true;
                    break;
                }
            }
            if (!isAppFound && !installedUPIApps.isEmpty()) {
                selectedItem = installedUPIApps.get(0);
            }
        } else if (!installedUPIApps.isEmpty()) {
            selectedItem = installedUPIApps.get(0);
        }
        return selectedItem;
    }
    /**
     * Turns on JavaScript and DOM storage and disables caching, so each load comes fresh from the
     * network. Pinch zoom is enabled while the on-screen zoom buttons are hidden.
     */
    public static WebSettings setCommonWebViewSettings(WebView webView, boolean removeX_RequestWith) {
        WebSettings webViewSettings = webView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setBuiltInZoomControls(true);
        webViewSettings.setLoadsImagesAutomatically(true);
        webViewSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // When requested, a fixed app prefix is put in front of the existing user agent, so the
        // server can tell these requests apart while the original agent details stay intact.
        if (removeX_RequestWith) {
            String userAgentString = webViewSettings.getUserAgentString();
            webViewSettings.setUserAgentString("nykaa-android " + userAgentString);
        }
        webViewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViewSettings.setDomStorageEnabled(true);
        webViewSettings.setDisplayZoomControls(false);
        return webViewSettings;
    }

    /**
     * The alert starts collapsed when it names any banks or its status is Disable, Hide or
     * Warning. Otherwise it starts expanded, including when there is no alert at all.
     */
    public static boolean defaultExpandCondition(PaymentAlert paymentAlert) {
        boolean expand = false;

        if (paymentAlert != null && ((paymentAlert.getBankName() != null && paymentAlert.getBankName().size() > 0)
                || paymentAlert.getStatus() == PaymentAlert.PaymentAlertStatus.Disable.getStatus()
                || paymentAlert.getStatus() == PaymentAlert.PaymentAlertStatus.Hide.getStatus()
                || paymentAlert.getStatus() == PaymentAlert.PaymentAlertStatus.Warning.getStatus())) {

            expand = false;

        } else {
            expand = true;
        }

        return expand;

    }
}
