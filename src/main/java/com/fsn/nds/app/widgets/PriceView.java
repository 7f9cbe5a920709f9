/*
 * Price line widget: it formats raw price strings with grouping and builds one spanned text in
 * priceView, optionally mirroring the discount into a second view. setPriceStyled draws a fixed
 * three-part style, while setPrice and setPriceWithRupee format the numbers and pass them to
 * showPrice, whose layout depends on the useSwatchStyle and discountInline flags read from XML
 * attributes in init. Both paths reset the price view's layout params first. A zero or null
 * discount shows only the sell price in both paths.
 */
package com.fsn.nds.app.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.ResourceIds;
import com.fsn.nds.app.utils.SpanRange;
import com.fsn.nds.app.utils.TextSpanUtils;
import com.fsn.nds.app.utils.TypefaceSpan;
import com.fsn.nds.infrastructure.swatch.SwatchStyle;
import com.fsn.nds.infrastructure.swatch.provider.TextStyleProvider;

import java.text.DecimalFormat;

public class PriceView extends LinearLayout {
    /**
     * DecimalFormat groups by the interval after the last separator, so this groups every 3 digits
     * with no decimals: 1234567 becomes "1,234,567".
     */
    public static final DecimalFormat priceFormat = new DecimalFormat("#,##,###,###");
    public int priceTextSize = 14;
    public int discountVisibility, discountColor;
    public boolean discountInline;
    /**
     * True only for code-created views; init overrides it with the XML attribute, which defaults
     * to false.
     */
    public boolean useSwatchStyle = true;
    public TextView priceView;
    public TextView discountView;
    public final Context context;

    public PriceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public PriceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
    }

    public String getDiscount() {
        return discountView.getText().toString();
    }

    public String getSP() {
        return priceView.getText().toString();
    }

    public void setPriceFontStyle(SwatchStyle.TextStyle2 style) {
        TextStyleProvider.applyTextStyle(getContext(), priceView, style);
    }

    public void setDiscountFontStyle(SwatchStyle.TextStyle2 style) {
        TextStyleProvider.applyTextStyle(getContext(), discountView, style);
    }

    public void setVisibilityType(int visibilityType) {
        this.discountVisibility = visibilityType;
    }

    /**
     * A 0 resource id is ignored so the previous color stays.
     */
    public void setDiscountTextColor(@ColorRes int colorRes) {
        if (colorRes != 0) {
            this.discountColor = colorRes;
        }
    }

    /**
     * DecimalFormat is not thread-safe, so the shared instance is locked; 1234.6f becomes "1,235".
     */
    public static String formatPrice(Float price) {
        synchronized (priceFormat) {
            return priceFormat.format(price);
        }
    }

    /**
     * Discount defaults to hidden and black before any attributes are read; without attrs the
     * field defaults stay.
     */
    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.layout_price, this, true);

        this.discountVisibility = GONE;
        this.discountColor = R.color.black;

        priceView = root.findViewById(R.id.txt_price);
        discountView = root.findViewById(R.id.txt_discount);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.StyleableAttrs.PriceView);
            priceTextSize = a.getInt(3, 14);
            discountInline = a.getBoolean(1, false);
            useSwatchStyle = a.getBoolean(2, false);
            a.recycle();
        }
    }

    /**
     * Empty prices skip formatting but are still put into the string resource; non-numeric text
     * makes Float.valueOf throw. The price view is given a fixed 20dp height after the reset.
     */
    public final void setPriceStyled(String discount, String sellPrice, String maxPrice) {
        String currency = "\u20b9";

        if (!TextUtils.isEmpty(sellPrice)) {
            sellPrice = formatPrice(Float.valueOf(sellPrice));
        }
        if (!TextUtils.isEmpty(maxPrice)) {
            maxPrice = formatPrice(Float.valueOf(maxPrice));
        }
        String msp = context.getString(R.string.price, currency, sellPrice);
        String mrp = context.getString(R.string.price, currency, maxPrice);

        TextViewCompat.setAutoSizeTextTypeWithDefaults(priceView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceTextSize);
        discountView.setVisibility(GONE);

        resetPriceLayout();
        priceView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        priceView.getLayoutParams().height = AppUtils.dpToPx(20);
        priceView.setGravity(Gravity.CENTER_VERTICAL);

        // Only null, "0" and "0.0" count as no discount; "0.00" takes the discount branch.
        if (discount == null || "0".equalsIgnoreCase(discount) || "0.0".equalsIgnoreCase(discount)) {
            SpannableString priceString = new SpannableString(msp);

            priceString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.dark_navy_blue_92)), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpanRange mspTypeFaceSpan = new TypefaceSpan(TextSpanUtils.getFont(context, "TEXT_MEDIUM"), 0, msp.length());
            priceString.setSpan(mspTypeFaceSpan, mspTypeFaceSpan.start, mspTypeFaceSpan.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceView.setText(priceString);
        } else {
            // Built as three segments separated by single spaces: the maxPrice text in medium
            // navy, the sellPrice text struck through, grey and smaller, then the green discount
            // label.
            SpannableStringBuilder priceString = new SpannableStringBuilder();
            SpannableString mspString = new SpannableString(mrp);
            SpanRange mspTypeFaceSpan = new TypefaceSpan(TextSpanUtils.getFont(context, "TEXT_MEDIUM"), 0, mrp.length());
            mspString.setSpan(mspTypeFaceSpan, mspTypeFaceSpan.start, mspTypeFaceSpan.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mspString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.dark_navy_blue_92)), 0, mrp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceString.append(mspString);

            SpannableString strike = new SpannableString(msp);
            strike.setSpan(new StrikethroughSpan(), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            strike.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.dark_navy_blue_36)), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            strike.setSpan(new RelativeSizeSpan(0.85f), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceString.append(" ").append(strike);

            String discountTxt = getResources().getString(R.string.discount, discount);
            SpannableString discountSpannable = new SpannableString(discountTxt);
            discountSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.kelly_green)), 0, discountTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            discountSpannable.setSpan(new RelativeSizeSpan(0.85f), 0, discountTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceString.append(" ").append(discountSpannable);

            priceView.setText(priceString);
        }
    }

    public final void setPriceWithRupee(String discount, String sale, String mrp) {
        setPrice(discount, sale, mrp, "\u20b9");
    }

    /**
     * The formatted strings go to showPrice; sizes here are in sp, unlike setPriceStyled's dip.
     */
    public final void setPrice(String discount, String sellPrice, String maxPrice, String currency) {
        if (!TextUtils.isEmpty(sellPrice)) {
            sellPrice = formatPrice(Float.valueOf(sellPrice));
        }
        if (!TextUtils.isEmpty(maxPrice)) {
            maxPrice = formatPrice(Float.valueOf(maxPrice));
        }
        showPrice(discount, sellPrice, maxPrice, currency);
    }

    public final void showPrice(String discount, String sellPrice, String maxPrice, String currency) {
        String msp = context.getString(R.string.price, currency, sellPrice);
        String mrp = context.getString(R.string.price, currency, maxPrice);

        TextViewCompat.setAutoSizeTextTypeWithDefaults(priceView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, priceTextSize);

        resetPriceLayout();
        // The swatch style is applied after the text size, so it can override it.
        if (useSwatchStyle) {
            TextStyleProvider.applyTextStyle(getContext(), priceView, SwatchStyle.TextStyle2.TitleMedium);
        }

        if (discount == null || "0".equalsIgnoreCase(discount) || "0.0".equalsIgnoreCase(discount)) {
            SpannableString priceString = new SpannableString(msp);
            priceView.setText(priceString);
            // With no discount the discount view takes whatever visibility setVisibilityType
            // stored, GONE by default.
            discountView.setVisibility(discountVisibility);
        } else {
            // In swatch mode only the maxPrice text is shown; otherwise it is followed by two
            // spaces and the sellPrice text.
            String price = useSwatchStyle ? mrp : android.support.v4.media.e.concatThree(mrp, "  ", msp);

            discountView.setVisibility(discountInline ? VISIBLE : GONE);
            discountView.setText(context.getString(R.string.discount, discount));

            // When not inline, the discount label is appended after two more spaces instead of
            // being shown in discountView.
            String priceString = discountInline ? price : android.support.v4.media.e.builderOfTwoStrings(price, "  ").append(context.getString(R.string.discount, discount)).toString();

            SpannableString span = new SpannableString(priceString);

            if (useSwatchStyle) {
                discountView.setBackground(null);
                discountView.setTextColor(ContextCompat.getColor(context, R.color.kelly_green));
            } else {
                // Offsets assume the two-space join: with a 6-character mrp and 4-character msp,
                // price is 12 long, the strike covers 8 to 12 and the grey color 6 to 12.
                span.setSpan(new StrikethroughSpan(), mrp.length() + 2, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dark_navy_blue_36)), mrp.length(), price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (discountInline) {
                    // Inline, the smaller size, regular font and grey cover from the second space
                    // through the end.
                    span.setSpan(new RelativeSizeSpan(0.8f), mrp.length() + 1, priceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.setSpan(new TypefaceSpan(TextSpanUtils.getFont(context, "TEXT_REGULAR"), mrp.length() + 1, priceString.length()), mrp.length() + 1, priceString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black_36)), mrp.length() + 1, priceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    SpanRange typeFaceSpan = new TypefaceSpan(TextSpanUtils.getFont(context, "TEXT_REGULAR"), mrp.length() + 1, price.length());
                    span.setSpan(typeFaceSpan, typeFaceSpan.start, typeFaceSpan.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Not inline, the discount styling starts one past price, skipping the first
                    // joining space: with price length 12 it starts at 13.
                    span.setSpan(new RelativeSizeSpan(0.85f), price.length() + 1, priceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.setSpan(new ForegroundColorSpan(context.getResources().getColor(discountColor)), price.length() + 1, priceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            priceView.setText(span);
        }

        // Posted so the font check runs after the new text is laid out.
        priceView.post(() ->
                TextStyleProvider.INSTANCE.verifyDefaultFont(priceView, true)
        );
    }

    /**
     * The cast requires priceView's params to be LinearLayout params, as they are when its parent
     * in the inflated layout is a LinearLayout.
     */
    public final void resetPriceLayout() {
        LayoutParams params2 = (LayoutParams) priceView.getLayoutParams();
        params2.width = LayoutParams.MATCH_PARENT;
        params2.height = LayoutParams.WRAP_CONTENT;
        priceView.setLayoutParams(params2);
    }
}
