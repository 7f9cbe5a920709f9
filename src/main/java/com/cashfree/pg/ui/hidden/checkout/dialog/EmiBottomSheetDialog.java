/*
 * Bottom sheet fragment that lists EMI banks. onViewCreated wraps each EmiOption in a collapsed
 * EmiPaymentOption and gives them to an EmiBankAdapter, with this dialog as the tenure listener.
 * onTenureSelected toggles the tapped option and collapses any other open one, so at most one bank
 * is expanded at a time. When shown, BottomSheetShowListener kind 0 stretches the sheet to full
 * height and expands it. onDismiss reports a cancel and drops the adapter's lists and listeners,
 * so onTenureSelected must not run after dismissal.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.utils.AnalyticsUtil;
import com.cashfree.pg.core.hidden.analytics.UserEvents;
import com.cashfree.pg.core.hidden.network.response.models.config.EmiOption;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.core.hidden.network.response.models.config.emi.EmiPaymentOption;
import com.fsn.nds.R;
import com.cashfree.pg.ui.hidden.checkout.PaymentMethodEventParams;
import com.cashfree.pg.ui.hidden.checkout.adapter.EmiBankAdapter;
import com.cashfree.pg.ui.hidden.checkout.subview.payment.EmiPaymentView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public final class EmiBottomSheetDialog extends BottomSheetDialogFragment
        implements EmiPaymentView.EmiListener.TenureListener {

    public final List<EmiOption> emiOptionList;

    public EmiPaymentView.EmiListener paymentListener;

    public final CFTheme theme;

    public ArrayList<EmiPaymentOption> emiOptions = new ArrayList<>();

    public EmiBankAdapter bankAdapter;

    public final OrderDetails orderDetails;

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public RecyclerView bankRecycler;

    public RelativeLayout toolbarLayout;

    public EmiBottomSheetDialog(List<EmiOption> emiOptionList,
                         OrderDetails orderDetails,
                         CFTheme theme,
                         EmiPaymentView.EmiListener paymentListener) {
        this.paymentListener = paymentListener;
        this.emiOptionList = emiOptionList;
        this.orderDetails = orderDetails;
        this.theme = theme;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Kind 0 sets the sheet to MATCH_PARENT height and the expanded state each time the dialog
        // is shown.
        dialog.setOnShowListener(new BottomSheetShowListener(this, 0));
        return dialog;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cf_dialog_emi, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // This runs first on every dismissal, before the listener reference is cleared below.
        paymentListener.onCancel();
        if (bankAdapter != null) {
            // Emptying the adapter's lists and nulling its listeners leaves it with zero rows and
            // nothing to call into.
            bankAdapter.emiPaymentOptions.clear();
            bankAdapter.expandedDetails.clear();
            bankAdapter.paymentListener = null;
            bankAdapter.selectionListener = null;
            bankAdapter = null;
        }
        paymentListener = null;
        if (emiOptions != null) {
            emiOptions.clear();
            emiOptions = null;
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(true);

        bankRecycler = view.findViewById(R.id.emi_supported_bank_rv);
        toolbarLayout = view.findViewById(R.id.rl_toolbar);
        // Color.parseColor throws IllegalArgumentException if the theme's color string cannot be
        // parsed.
        toolbarLayout.setBackgroundColor(Color.parseColor(theme.getNavigationBarBackgroundColor()));

        ArrayList<EmiPaymentOption> newEmiOptions = new ArrayList<>();
        for (EmiOption emiOption : emiOptionList) {
            // Every bank starts collapsed.
            newEmiOptions.add(new EmiPaymentOption(emiOption, false));
        }

        emiOptions = newEmiOptions;
        // The adapter copies this list but shares its elements, so flags flipped through
        // emiOptions reach the adapter's rows in the same order.
        bankAdapter = new EmiBankAdapter(theme, orderDetails, emiOptions, paymentListener, EmiBottomSheetDialog.this);
        bankRecycler.setAdapter(bankAdapter);
    }

    @Override
    public void onTenureSelected(int actualPosition) {
        EmiPaymentOption selectedOption = emiOptions.get(actualPosition);
        AnalyticsUtil.addEvent(
                UserEvents.cfevent_payment_method_select, new PaymentMethodEventParams(selectedOption)
        );
        // Example: with three options and row 2 open, tapping row 0 opens row 0, and the loop then
        // closes row 2. Tapping row 0 again closes it, and the loop finds nothing else open.
        boolean expanded = selectedOption.isEmiPlanViewExpanded();
        selectedOption.setEmiPlanViewExpanded(!expanded);
        bankAdapter.notifyItemChanged(actualPosition);

        // The tapped row is skipped, so its new state stands. Each row closed here is rebound
        // separately.
        for (int i = 0; i < emiOptions.size(); i++) {
            EmiPaymentOption emiOption = emiOptions.get(i);
            expanded = emiOption.isEmiPlanViewExpanded();

            if (expanded && i != actualPosition) {
                emiOption.setEmiPlanViewExpanded(!expanded);
                bankAdapter.notifyItemChanged(i);
            }
        }
    }
}
