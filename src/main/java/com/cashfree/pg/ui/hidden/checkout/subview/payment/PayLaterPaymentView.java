/*
 * Builds the pay-later section of checkout. The constructor inflates its layout into the
 * container, prefills the phone field from the customer, themes it, and adds one card per provider
 * to a three-column grid. The three PayLaterClickListener fields route clicks by mode: 0 for the
 * pay button, 1 for the header toggle and 2 for provider cards. A card click outlines that card,
 * stores its PaymentOption on the pay button and enables paying when the phone holds ten
 * characters. The pay click then builds a PaymentInitiationData and sends it to submitPayLater.
 */
package com.cashfree.pg.ui.hidden.checkout.subview.payment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.gridlayout.widget.GridLayout;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.ui.PaymentInitiationData;
import com.cashfree.pg.core.api.view.CFNetworkImageView;
import com.cashfree.pg.core.hidden.network.response.models.config.Customer;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.core.hidden.network.response.models.config.PaymentOption;
import android.text.TextUtils;
import com.cashfree.pg.ui.R;
import com.cashfree.pg.ui.hidden.checkout.subview.CheckoutViewStyler;
import com.cashfree.pg.ui.hidden.checkout.subview.ArrowAnimator;
import com.cashfree.pg.ui.hidden.checkout.dialog.MultiModeTextWatcher;
import com.cashfree.pg.ui.hidden.utils.LogoUrlUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PayLaterPaymentView extends PaymentModeView {

    public final CFTheme theme;
    public final List options;
    public final PayLaterCallback callback;

    public final RelativeLayout headerLayout;
    public final LinearLayoutCompat bodyLayout;
    public final TextInputEditText phoneInput;
    public final TextInputLayout phoneInputLayout;
    public final MaterialButton payButton;
    public final MaterialCheckBox saveCheckBox;
    public final ArrowAnimator arrowToggle;

    /**
     * Starts true, matching the checkbox being checked at the end of the constructor; it is copied
     * into the submitted data on pay.
     */
    public boolean saveMethod = true;
    /**
     * Whether the body is open; flipped by the header listener and set by expand.
     */
    public boolean expanded = false;
    /**
     * Every provider card, scanned by updateSelection to reset strokes.
     */
    public final ArrayList appViews = new ArrayList();
    /**
     * Field initialisers run before the constructor body, so these listeners capture this before
     * the view fields are assigned; they read those fields only when clicked.
     */
    public final PayLaterClickListener payClickListener = new PayLaterClickListener(this, 0);
    public final PayLaterClickListener headerClickListener = new PayLaterClickListener(this, 1);
    public final PayLaterClickListener appClickListener = new PayLaterClickListener(this, 2);

    public PayLaterPaymentView(
            LinearLayoutCompat container,
            List options,
            OrderDetails orderDetails,
            Customer customer,
            CFTheme theme,
            PayLaterCallback callback) {

        View view = LayoutInflater
                .from(container.getContext())
                .inflate(R.layout.cf_item_payment_mode_paylater, container);

        this.theme = theme;
        this.options = options;
        this.callback = callback;

        LinearLayoutCompat payLaterIcView = view.findViewById(R.id.view_paylater_ic);
        AppCompatImageView iconView = view.findViewById(R.id.iv_paylater_ic);
        TextView payLaterView = view.findViewById(R.id.tv_paylater);
        headerLayout = view.findViewById(R.id.rl_paylater_payment_mode);
        bodyLayout = view.findViewById(R.id.ll_paylater_body);
        GridLayout appGridLayout = view.findViewById(R.id.gl_cf_paylater_apps);
        phoneInput = view.findViewById(R.id.tie_paylater_phone);
        phoneInputLayout = view.findViewById(R.id.til_paylater_phone);
        AppCompatImageView arrowDown = view.findViewById(R.id.iv_paylater_arrow);
        arrowToggle = new ArrowAnimator(arrowDown, theme);
        payButton = view.findViewById(R.id.btn_paylater);
        saveCheckBox = view.findViewById(R.id.cb_pay_later_save);

        // TextUtils.isEmpty treats null and an empty string alike, so a customer without a phone
        // leaves the field blank.
        if (!TextUtils.isEmpty(customer.getPhone())) {
            phoneInput.setText(customer.getPhone());
        }

        CheckoutViewStyler.stylePayButton(payButton, orderDetails, theme);

        int colorAccent = Color.parseColor(theme.getNavigationBarBackgroundColor());
        int colorPrimaryText = Color.parseColor(theme.getPrimaryTextColor());

        ViewCompat.setBackgroundTintList(payLaterIcView, ColorStateList.valueOf(colorAccent));
        ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(colorAccent));

        // The enabled state maps to the accent colour and the disabled state to gray; the same
        // pairs tint the hint and the checkbox.
        int inputStates[][] = {
                {android.R.attr.state_enabled},
                {-android.R.attr.state_enabled}};

        int inputColors[] = {
                colorAccent, Color.GRAY
        };

        ColorStateList inputColorList = new ColorStateList(inputStates, inputColors);

        payLaterView.setTextColor(colorPrimaryText);
        phoneInputLayout.setBoxStrokeColor(colorAccent);
        phoneInputLayout.setHintTextColor(inputColorList);
        CompoundButtonCompat.setButtonTintList(saveCheckBox, new ColorStateList(inputStates, inputColors));

        // Only the column count is set, so the grid adds rows as providers need them; for example,
        // seven providers fill rows of 3, 3 and 1.
        appGridLayout.setColumnCount(3);

        payButton.setEnabled(false);
        appViews.clear();
        LayoutInflater inflater = LayoutInflater.from(view.getContext());

        // Every option gets a card here, with no cap; an empty list leaves the grid empty.
        for (PaymentOption option : (List<PaymentOption>) options) {

            View itemView = inflater.inflate(R.layout.cf_item_paylater_option, null);

            MaterialCardView cvApp = itemView.findViewById(R.id.cv_app);
            CFNetworkImageView ivApp = itemView.findViewById(R.id.iv_cf_paylater_app);
            TextView name = itemView.findViewById(R.id.tv_name);

            // The PaymentOption itself is the tag, so updateSelection compares cards by identity
            // and the click listener can pass it on to the pay button.
            cvApp.setTag(option);
            cvApp.setOnClickListener(appClickListener);

            String imageUrl = LogoUrlUtils.getUrlFromKey(option.getNick());
            ivApp.loadUrl(imageUrl, R.drawable.cf_ic_pay_later);
            name.setText(option.getSanitizedName());
            appViews.add(cvApp);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.topMargin = 8;
            params.setGravity(Gravity.CENTER);
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f);
            itemView.setLayoutParams(params);
            appGridLayout.addView(itemView);
        }

        headerLayout.setOnClickListener(headerClickListener);
        payButton.setOnClickListener(payClickListener);
        // Registered after the prefill above, so setting the customer's phone does not reach this
        // watcher.
        phoneInput.addTextChangedListener(new MultiModeTextWatcher(this, 1));
        // Attached before setChecked(true), so if the box starts unchecked, the change to checked
        // reaches this listener.
        saveCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
        saveCheckBox.setChecked(true);
    }

    @Override
    public void expand() {
        // Opens the body the same way the header toggle does, but without first clearing the
        // selection.
        bodyLayout.setVisibility(View.VISIBLE);
        expanded = true;
        arrowToggle.expand();
        callback.onModeSelected(PaymentMode.PAY_LATER);
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Resets the stroke on every card whose tag is not this exact PaymentOption instance; passing
     * null resets all of them and disables pay, which the header toggle relies on.
     */
    public void updateSelection(PaymentOption paymentOption) {
        Iterator it = appViews.iterator();
        while (it.hasNext()) {
            MaterialCardView cardView = (MaterialCardView) it.next();
            // Reference comparison is used because the argument passed in by a card click is the
            // same object stored as that card's tag.
            if (cardView.getTag() != paymentOption) {
                cardView.setStrokeColor(ContextCompat.getColor(cardView.getContext(), android.R.color.transparent));
            }
        }
        if (paymentOption == null) {
            payButton.setEnabled(false);
        }
    }

    /**
     * Adds payment submission to the mode select and clear callbacks.
     */
    public interface PayLaterCallback extends PaymentModeListener {
        void submitPayLater(PaymentInitiationData paymentInitiationData);
    }
}
