/*
 * Shows a bottom sheet of saved quick-payment options from CheckoutData, one of which can be
 * picked and paid. onCreate binds the views and disables the pay button. It then attaches a
 * QuickPaymentAdapter whose selection callback stores the chosen PaymentInitiationData in the pay
 * button's tag and enables the button. With quickSelectEnabled set, the first row is selected as
 * soon as it is bound, so pay usually becomes usable when the list first draws. Text colours come
 * from the theme, and both click paths go through QuickCheckoutClickHandler.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.ui.PaymentInitiationData;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.ui.R;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;
import com.cashfree.pg.ui.hidden.checkout.CheckoutData;
import com.cashfree.pg.ui.hidden.checkout.subview.CheckoutViewStyler;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

public final class QuickCheckoutDialog extends BottomSheetDialog {

    public RecyclerView paymentList;

    /**
     * Its paymentOptions list becomes the adapter's rows as-is.
     */
    public final CheckoutData items;
    public TextView showOthersText;
    public final static int INITIAL_INDEX = 0;

    public final QuickCheckoutListener listener;
    public MaterialButton payButton;

    public final OrderDetails orderDetails;

    // NavigationBar Background color will be used, Make sure navigation bar background
    // color and content color have enough contrast
    public final CFTheme theme;

    /**
     * Receives the picked option when the user presses pay.
     */
    public interface QuickCheckoutListener {
        void onPaymentSelected(PaymentInitiationData data);
    }

    public TextView titleText;
    public TextView messageText;

    public QuickCheckoutDialog(@NonNull CashfreeNativeCheckoutActivity context,
                               CheckoutData data,
                               OrderDetails orderDetails,
                               CFTheme theme,
                               QuickCheckoutListener quickCheckoutListener) {
        super(context, R.style.CFBottomSheetDialog);
        this.items = data;
        this.orderDetails = orderDetails;
        this.theme = theme;
        this.listener = quickCheckoutListener;
    }

    @CallSuper
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cf_dialog_quick_checkout);

        paymentList = findViewById(R.id.rv_quick_checkout);
        showOthersText = findViewById(R.id.tv_show_others);
        payButton = findViewById(R.id.btn_pay);
        titleText = findViewById(R.id.tv_quick_title);
        messageText = findViewById(R.id.tv_quick_message);

        // Stays disabled until the adapter reports a selection, so the pay handler never reads an
        // empty tag.
        payButton.setEnabled(false);

        final QuickPaymentAdapter adapter =
                new QuickPaymentAdapter(theme, items, data -> {
                    // The chosen option is held in the pay button's tag, which pay (kind 1) sends.
                    payButton.setTag(data);
                    payButton.setEnabled(true);
                });

        paymentList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        paymentList.setAdapter(adapter);

        // onBindViewHolder reads this flag when each row is bound, which happens in a later layout
        // pass, so setting it after setAdapter still preselects row 0.
        adapter.quickSelectEnabled = true;

        CheckoutViewStyler.stylePayButton(payButton, orderDetails, theme);
        int textColor = Color.parseColor(theme.getPrimaryTextColor());
        int color2 = Color.parseColor(theme.getNavigationBarBackgroundColor());
        // The enabled state is listed first, so enabled text takes the theme colour and disabled
        // text turns gray.
        int[][] states = new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{-android.R.attr.state_enabled} // disabled
        };
        // Title and message use the primary text colour, while "show others" uses the navigation
        // bar colour to stand out as a link.
        int[] enabledColors = new int[] {textColor, Color.GRAY};
        int[] enabledColors2 = new int[] {color2, Color.GRAY};

        ColorStateList colorStateList = new ColorStateList(states, enabledColors);
        ColorStateList colorStateList2 = new ColorStateList(states, enabledColors2);
        showOthersText.setTextColor(colorStateList2);
        titleText.setTextColor(colorStateList);
        messageText.setTextColor(colorStateList);

        Resources resources = getContext().getResources();
        Drawable divider = ResourcesCompat.getDrawable(resources, R.drawable.cf_quick_checkout_divider, getContext().getTheme());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);

        // getDrawable can return null; in that case the decoration keeps its default divider.
        if (divider != null) {
            itemDecoration.setDrawable(divider);
        }
        paymentList.addItemDecoration(itemDecoration);


        // Kind 0 only closes the sheet without reporting a choice.
        showOthersText.setOnClickListener(new QuickCheckoutClickHandler(this, 0));

        payButton.setOnClickListener(new QuickCheckoutClickHandler(this, 1));
    }
}
