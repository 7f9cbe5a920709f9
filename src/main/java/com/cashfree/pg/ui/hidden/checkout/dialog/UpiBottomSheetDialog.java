/*
 * Bottom sheet for UPI payment. The constructor stores the options, order details, theme and a
 * payment-initiation listener. onCreate inflates the layout and hands the dialog to a
 * BottomSheetShowListener, which runs when the sheet is shown.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.ui.PaymentInitiationData;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.ui.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

public final class UpiBottomSheetDialog extends BottomSheetDialog {

    public final static int defaultValue = 0;

    public final ArrayList options;
    public final PaymentInitiationListener listener;
    public final OrderDetails orderDetails;
    public MaterialButton confirmButton;
    public final CFTheme theme;

    public UpiBottomSheetDialog(@NonNull Context context, ArrayList options, OrderDetails orderDetails, CFTheme theme, PaymentInitiationListener listener) {
        super(context);
        this.options = options;
        this.listener = listener;
        this.orderDetails = orderDetails;
        this.theme = theme;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cf_dialog_upi);

        // The sheet can be dismissed with back or by touching outside it.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        setOnShowListener(new BottomSheetShowListener(this, 1));
    }

    /**
     * Callback that receives the PaymentInitiationData for a payment that is started.
     */
    public interface PaymentInitiationListener {
        void onPaymentInitiated(PaymentInitiationData data);
    }
}
