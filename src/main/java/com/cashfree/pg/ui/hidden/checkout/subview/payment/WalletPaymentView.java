/*
 * Builds the wallet section of checkout. The constructor inflates the layout into the parent,
 * pre-fills the phone number from the customer, applies theme colours and adds one tile per
 * PaymentOption to a three-column grid. Three WalletClickListener instances run it: the header
 * toggles the body, each tile selects its option by putting it on the pay button's tag, and the
 * pay button turns that option into a request. The expanded flag is shared by expand, isExpanded
 * and the toggle action, and saveMethod is read when paying.
 */
package com.cashfree.pg.ui.hidden.checkout.subview.payment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.gridlayout.widget.GridLayout;

import android.text.TextUtils;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.ui.PaymentInitiationData;
import com.cashfree.pg.core.api.view.CFNetworkImageView;
import com.cashfree.pg.core.hidden.network.response.models.config.Customer;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.core.hidden.network.response.models.config.PaymentOption;
import com.cashfree.pg.ui.R;
import com.cashfree.pg.ui.hidden.checkout.dialog.MultiModeTextWatcher;
import com.cashfree.pg.ui.hidden.checkout.subview.ArrowAnimator;
import com.cashfree.pg.ui.hidden.checkout.subview.CheckoutViewStyler;
import com.cashfree.pg.ui.hidden.utils.ImageUrlUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public final class WalletPaymentView extends PaymentModeView {
    @NonNull
    public final GridLayout appsGrid;
    @NonNull
    public final MaterialButton payButton;

    @NonNull
    public final TextInputEditText phoneInput;
    @NonNull
    public final TextInputLayout phoneLayout;
    @NonNull
    public final RelativeLayout walletModeLayout;
    @NonNull
    public final LinearLayoutCompat walletBody;
    @NonNull
    public final MaterialCheckBox saveCheckBox;

    public final ArrowAnimator walletArrow;

    /**
     * Written by expand and by the toggle action; isExpanded returns it.
     */
    public boolean expanded = false;
    /**
     * Read by the pay action; starts true to match the checkbox checked at the end of the
     * constructor.
     */
    public boolean saveMethod = true;
    /**
     * The options the constructor turns into tiles, in list order.
     */
    @NonNull
    public final List<PaymentOption> options;

    @NonNull
    public final CFTheme theme;
    @NonNull
    public final WalletActionListener listener;

    /**
     * Each action has one listener, shared by every view that needs it; tiles are told apart by
     * their PaymentOption tag.
     */
    @NonNull
    public final WalletClickListener payClickListener = new WalletClickListener(this, 0);
    public final WalletClickListener toggleListener = new WalletClickListener(this, 1);
    public final WalletClickListener appClickListener = new WalletClickListener(this, 2);

    public WalletPaymentView(
            LinearLayoutCompat parent,
            @NonNull List<PaymentOption> list,
            OrderDetails orderDetails,
            Customer customer,
            CFTheme theme,
            @NonNull WalletActionListener listener
    ) {
        // With a non-null root, inflate attaches the layout and returns parent itself, so the
        // lookups below search the whole parent.
        View inflatedLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.cf_item_payment_mode_wallet, parent);
        this.theme = theme;
        this.options = list;
        this.listener = listener;

        LinearLayoutCompat iconContainer = inflatedLayout.findViewById(R.id.view_wallet_ic);
        AppCompatImageView iconView = inflatedLayout.findViewById(R.id.iv_wallet_ic);
        this.walletModeLayout = inflatedLayout.findViewById(R.id.rl_wallet_payment_mode);
        this.walletBody = inflatedLayout.findViewById(R.id.ll_wallet_body);
        this.appsGrid = inflatedLayout.findViewById(R.id.gl_cf_wallet_apps);
        this.phoneInput = inflatedLayout.findViewById(R.id.tie_wallet_phone);
        this.phoneLayout = inflatedLayout.findViewById(R.id.til_wallet_phone);
        TextView walletLabel = inflatedLayout.findViewById(R.id.tv_wallet);
        this.walletArrow = new ArrowAnimator(inflatedLayout.findViewById(R.id.iv_wallet_arrow), theme);
        this.payButton = inflatedLayout.findViewById(R.id.btn_wallet);
        this.saveCheckBox = inflatedLayout.findViewById(R.id.cb_wallet_save);

        // Filled in before the text watcher is attached at the end of the constructor, so no
        // watcher sees this text.
        if (!TextUtils.isEmpty(customer.getPhone())) {
            this.phoneInput.setText(customer.getPhone());
        }
        CheckoutViewStyler.stylePayButton(this.payButton, orderDetails, theme);

        // Color.parseColor throws IllegalArgumentException for an unparseable colour string.
        int accentColor = Color.parseColor(theme.getNavigationBarBackgroundColor());
        int primaryColor = Color.parseColor(theme.getPrimaryTextColor());
        ViewCompat.setBackgroundTintList(iconContainer, ColorStateList.valueOf(accentColor));
        ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(accentColor));

        // Enabled views take the first colour of each list, disabled ones the second.
        int[][] colorStates = new int[][]{
                new int[]{android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_enabled},
        };
        int[] accentColors = new int[]{
                accentColor,
                Color.GRAY,
        };
        walletLabel.setTextColor(primaryColor);
        phoneLayout.setBoxStrokeColor(accentColor);
        phoneLayout.setHintTextColor(new ColorStateList(colorStates, accentColors));
        CompoundButtonCompat.setButtonTintList(saveCheckBox, new ColorStateList(colorStates, accentColors));
        // Only the column count is fixed, so rows grow as tiles are added; removeAllViews drops
        // any children the layout brought with it.
        appsGrid.setColumnCount(3);
        appsGrid.removeAllViews();
        // Stays disabled until a tile is selected.
        payButton.setEnabled(false);
        LayoutInflater walletInflater = LayoutInflater.from(inflatedLayout.getContext());
        for (int i2 = 0; i2 < options.size(); i2++) {
            PaymentOption option = options.get(i2);
            // Inflated without a root, so the tile keeps no layout params from a parent; the
            // GridLayout params below supply them.
            View view = walletInflater.inflate(R.layout.cf_item_wallet_option, null);
            MaterialCardView appCard = view.findViewById(R.id.cv_app);
            // The tag is the option object itself. clearWalletSelection compares it by reference,
            // and selecting the tile copies it to the pay button.
            appCard.setTag(option);
            appCard.setOnClickListener(appClickListener);
            CFNetworkImageView walletIcon = view.findViewById(R.id.iv_cf_wallet_app);
            String walletImageUrl = ImageUrlUtils.getUrlFromKey(option.getNick());
            walletIcon.loadUrl(walletImageUrl, R.drawable.cf_ic_wallet);
            TextView appTextView = view.findViewById(R.id.tv_name);
            appTextView.setText(option.getDisplay());
            // Wrap-content tiles share each row's width equally and are centred; topMargin is in
            // pixels.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.topMargin = 8;
            params.setGravity(Gravity.CENTER);
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1.0f);
            view.setLayoutParams(params);
            appsGrid.addView(view);
        }
        walletModeLayout.setOnClickListener(toggleListener);
        payButton.setOnClickListener(payClickListener);
        phoneInput.addTextChangedListener(new MultiModeTextWatcher(this, 2));
        saveCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this, 3));
        saveCheckBox.setChecked(true);
    }

    /**
     * Opens the body and reports WALLET like the toggle action, but leaves the current selection
     * and the pay button as they are.
     */
    @Override
    public final void expand() {
        this.walletBody.setVisibility(View.VISIBLE);
        this.expanded = true;
        this.walletArrow.expand();
        this.listener.onModeSelected(PaymentMode.WALLET);
    }

    /**
     * Removes the stroke from every grid child that is a FrameLayout and whose tag is not option,
     * compared by reference. With a null option every tile loses its stroke and the pay button is
     * disabled. With an option, the button's state is left for the caller to set.
     */
    public final void clearWalletSelection(PaymentOption option) {
        GridLayout grid = this.appsGrid;
        int count = grid.getChildCount();
        for (int i2 = 0; i2 < count; i2++) {
            View child = grid.getChildAt(i2);
            if ((child instanceof FrameLayout) && child.getTag() != option) {
                MaterialCardView appCard = child.findViewById(R.id.cv_app);
                appCard.setStrokeColor(ContextCompat.getColor(appCard.getContext(), android.R.color.transparent));
            }
        }
        if (option == null) {
            this.payButton.setEnabled(false);
        }
    }

    @Override
    public final boolean isExpanded() {
        return this.expanded;
    }

    /**
     * Extends PaymentModeListener with the callback that receives the pay action's request.
     */
    public interface WalletActionListener extends PaymentModeListener {
        void onWalletPaymentRequested(PaymentInitiationData paymentInitiationData);
    }
}
