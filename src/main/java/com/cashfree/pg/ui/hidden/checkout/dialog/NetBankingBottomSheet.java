/*
 * Shows a bottom sheet where the user searches for a bank, picks one and pays by net banking. The
 * constructor only stores its inputs; onCreate finds the views, colours them from the theme, fills
 * an NbAppAdapter with the banks and wires the callbacks. A pick in the list builds selectedBank
 * and enables the pay button. Pay hands selectedBank to the NetBankingCallback and then dismisses
 * the sheet. Because the view fields stay null until onCreate runs, nothing may touch them before
 * the dialog is shown.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.ui.PaymentInitiationData;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.ui.R;
import com.cashfree.pg.ui.hidden.checkout.subview.CheckoutViewStyler;
import com.cashfree.pg.ui.hidden.checkout.subview.payment.NetBankingPaymentView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public final class NetBankingBottomSheet extends BottomSheetDialog {
    public TextInputLayout bankNameLayout;

    public RecyclerView bankList;

    /**
     * Its elements are copied into the adapter's options in onCreate, so later changes to this
     * list do not reach the list on screen.
     */
    public final List banks;
    public final static int INITIAL_INDEX = 0;

    public final NetBankingPaymentView.NetBankingCallback listener;
    public MaterialButton payButton;

    public NbAppAdapter bankAdapter;

    // NavigationBar Background color will be used, Make sure navigation bar background
    // color and content color have enough contrast
    public final CFTheme theme;
    public final OrderDetails orderDetails;

    public TextInputEditText bankNameInput;

    /** The bank picked in the list; the pay button is enabled once there is one. */
    public PaymentInitiationData selectedBank;

    /**
     * Only stores its arguments; the theme and orderDetails are first read in onCreate.
     */
    public NetBankingBottomSheet(@NonNull Context context,
                                 ArrayList banks,
                                 OrderDetails orderDetails,
                                 CFTheme theme,
                                 NetBankingPaymentView.NetBankingCallback listener) {
        // The CFBottomSheetDialog style gives the sheet its look.
        super(context, R.style.CFBottomSheetDialog);
        this.banks = banks;
        this.listener = listener;
        this.orderDetails = orderDetails;
        this.theme = theme;
    }

    @CallSuper
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cf_dialog_nb);

        bankNameLayout = findViewById(R.id.til_nb_bank_name);
        bankNameInput = findViewById(R.id.tie_nb_bank_name);
        bankList = findViewById(R.id.nb_rv);
        payButton = findViewById(R.id.btn_pay);

        CheckoutViewStyler.stylePayButton(payButton, orderDetails, theme);
        // Color.parseColor throws IllegalArgumentException when the theme string is not a valid
        // colour, so a bad theme fails here while the sheet is being created.
        int color = Color.parseColor(theme.getNavigationBarBackgroundColor());
        // ColorStateList takes the first state set that matches, so an enabled field gets the
        // theme colour and a disabled one gets gray.
        int[][] states = new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{-android.R.attr.state_enabled} // disabled
        };
        int[] enabledColors = new int[] {color, Color.GRAY};

        ColorStateList colorStateList = new ColorStateList(states, enabledColors);
        bankNameLayout.setBoxStrokeColor(color);
        bankNameLayout.setHintTextColor(colorStateList);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Starts disabled so pay cannot submit a null selectedBank before a bank has been picked.
        payButton.setEnabled(false);

        // A picked bank (the adapter keeps it as selectedNick) enables the pay button.
        bankAdapter = new NbAppAdapter(theme, (code, iconUrl, bankName) -> {
            selectedBank = new PaymentInitiationData(PaymentMode.NET_BANKING);
            selectedBank.setCode(code);
            selectedBank.setImageURL(iconUrl);
            selectedBank.setName(bankName);
            payButton.setEnabled(true);
        });
        // Clearing before addAll keeps the bank rows from being doubled if onCreate runs again on
        // the same adapter.
        bankAdapter.options.clear();
        bankAdapter.options.addAll(banks);
        bankAdapter.notifyDataSetChanged();
        bankList.setAdapter(bankAdapter);

        // Pay submits the picked bank and closes the sheet.
        payButton.setOnClickListener(v -> {
            listener.submitNetBanking(selectedBank);
            dismiss();
        });

        // Mode 0: typing clears the pick and narrows the list to the matching banks.
        bankNameInput.addTextChangedListener(new MultiModeTextWatcher(this, 0));

        // Kind 0: focusing the search field opens the sheet fully.
        bankNameInput.setOnFocusChangeListener(new FocusDispatcher(this, 0));

        // The sheet opens expanded on show, so the search field and the list are fully visible
        // instead of sitting at peek height.
        setOnShowListener(dialog -> getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED));
    }
}
