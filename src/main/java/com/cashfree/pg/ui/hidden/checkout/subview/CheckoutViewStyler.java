package com.cashfree.pg.ui.hidden.checkout.subview;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.Button;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;

import java.util.Locale;

/**
 * Styles the checkout's pay buttons: theme button colours and a "Pay <amount>" label.
 */
public final class CheckoutViewStyler {

    private CheckoutViewStyler() {
    }

    /**
     * Theme colours, and the order's amount as the label when the order is known.
     */
    public static void stylePayButton(Button button, OrderDetails orderDetails, CFTheme theme) {
        applyThemeColors(button, theme);
        if (orderDetails != null) {
            button.setText(payLabel(orderDetails.getOrderCurrency(), orderDetails.getOrderAmount()));
        }
    }

    /**
     * Relabels the button for a changed amount (e.g. an EMI plan's total).
     */
    public static void updatePayButton(Button button, String currency, double amount, CFTheme theme) {
        applyThemeColors(button, theme);
        button.setText(payLabel(currency, amount));
    }

    private static void applyThemeColors(Button button, CFTheme theme) {
        if (theme == null) {
            return;
        }
        if (!TextUtils.isEmpty(theme.getButtonBackgroundColor())) {
            button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(theme.getButtonBackgroundColor())));
        }
        if (!TextUtils.isEmpty(theme.getButtonTextColor())) {
            button.setTextColor(Color.parseColor(theme.getButtonTextColor()));
        }
    }

    /** "Pay ₹ 499.00" for INR (or no currency), else "Pay USD 499.00". */
    private static String payLabel(String currency, double amount) {
        String symbol = TextUtils.isEmpty(currency) || "INR".equalsIgnoreCase(currency) ? "₹" : currency;
        return "Pay " + symbol + " " + String.format(Locale.US, "%.2f", amount);
    }
}
