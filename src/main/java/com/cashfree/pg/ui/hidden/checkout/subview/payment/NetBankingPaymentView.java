/*
 * Builds the net-banking section of checkout. The constructor inflates its layout into the
 * container, styles it from the theme, and fills a three-column grid with at most six bank cards,
 * showing a show-more link when there are more. The three PaymentModeClickListener fields route
 * clicks by mode number: the pay button submits the AppTag stored on it, the link opens the full
 * sorted bank list, and the header toggles the body. State is shared through public fields that
 * those listeners read and write directly, chiefly expanded, saveMethod, appViews and payButton.
 * Opening and closing are reported through onModeSelected and onModeCleared.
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
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.core.hidden.network.response.models.config.PaymentOption;
import com.cashfree.pg.ui.R;
import com.cashfree.pg.ui.hidden.checkout.subview.CheckoutViewStyler;
import com.cashfree.pg.ui.hidden.checkout.subview.ArrowAnimator;
import com.cashfree.pg.ui.hidden.utils.ImageUrlUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NetBankingPaymentView extends PaymentModeView {

    public final CFTheme theme;
    public final List options;
    public final NetBankingCallback callback;
    public final OrderDetails orderDetails;
    public final RelativeLayout headerLayout;
    public final LinearLayoutCompat bodyLayout;
    public final MaterialButton payButton;
    public final MaterialCheckBox saveCheckBox;
    public final ArrowAnimator arrowToggle;

    /**
     * Starts true to match the checkbox being checked at the end of the constructor; the pay
     * listener copies it into the submitted data.
     */
    public boolean saveMethod = true;
    /**
     * Field initialisers run before the constructor body, so these listeners capture this before
     * the view fields are assigned; they read those fields only when clicked.
     */
    public final PaymentModeClickListener payClickListener = new PaymentModeClickListener(this, 0);
    /**
     * Whether the body is visible; set by expand and flipped by the header listener's toggle.
     */
    public boolean expanded = false;
    /**
     * Holds each bank card shown in the grid, so updateSelection can reset their strokes.
     */
    public final ArrayList appViews = new ArrayList();
    public final TextView showMoreView;
    public final PaymentModeClickListener showMoreListener = new PaymentModeClickListener(this, 1);
    public final PaymentModeClickListener headerClickListener = new PaymentModeClickListener(this, 2);

    public NetBankingPaymentView(
            LinearLayoutCompat container,
            List options,
            OrderDetails orderDetails,
            CFTheme theme,
            NetBankingCallback callback) {

        View view = LayoutInflater
                .from(container.getContext())
                .inflate(R.layout.cf_item_payment_mode_nb, container);

        this.theme = theme;
        this.options = options;
        this.callback = callback;
        this.orderDetails = orderDetails;

        TextView nbView = view.findViewById(R.id.tv_nb);
        LinearLayoutCompat nbIcView = view.findViewById(R.id.view_nb_ic);
        AppCompatImageView iconView = view.findViewById(R.id.iv_nb_ic);
        headerLayout = view.findViewById(R.id.rl_nb_payment_mode);
        bodyLayout = view.findViewById(R.id.ll_nb_body);
        GridLayout appGridLayout = view.findViewById(R.id.gl_cf_nb_apps);
        AppCompatImageView arrowDown = view.findViewById(R.id.iv_nb_arrow);
        arrowToggle = new ArrowAnimator(arrowDown, theme);
        showMoreView = view.findViewById(R.id.tv_show_more_nb);
        payButton = view.findViewById(R.id.btn_nb);
        saveCheckBox = view.findViewById(R.id.cb_nb_save);

        CheckoutViewStyler.stylePayButton(payButton, orderDetails, theme);

        int colorAccent = Color.parseColor(theme.getNavigationBarBackgroundColor());
        int colorPrimaryText = Color.parseColor(theme.getPrimaryTextColor());

        // ColorStateList matches states in order: enabled maps to the accent colour and disabled
        // to gray.
        int checkBoxStates[][] = {
                {android.R.attr.state_enabled},
                {-android.R.attr.state_enabled}
        };

        int checkBoxColors[] = {
                colorAccent,
                Color.GRAY
        };

        ViewCompat.setBackgroundTintList(nbIcView, ColorStateList.valueOf(colorAccent));
        ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(colorAccent));
        showMoreView.setTextColor(colorAccent);
        nbView.setTextColor(colorPrimaryText);
        CompoundButtonCompat.setButtonTintList(saveCheckBox,
                new ColorStateList(checkBoxStates, checkBoxColors));

        // Three columns by two rows hold exactly the six cards the loop below can add.
        appGridLayout.setColumnCount(3);
        appGridLayout.setRowCount(2);

        // Starts disabled; updateSelection(-1) also returns it to this state.
        payButton.setEnabled(false);
        appViews.clear();
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        // using only 6 list items.
        int size = Math.min(options.size(), 6);
        // For example, 9 options give size 6, so six cards are added and the link below is shown;
        // 4 options give size 4 and hide it. An empty list adds no cards.
        for (PaymentOption option : (List<PaymentOption>) options.subList(0, size)) {

            // Inflated without a parent, so the grid params set below are the ones used when the
            // item is added.
            View itemView = inflater.inflate(R.layout.cf_item_nb_option, null);

            MaterialCardView cvApp = itemView.findViewById(R.id.cv_app);
            CFNetworkImageView ivApp = itemView.findViewById(R.id.iv_cf_nb_app);
            TextView name = itemView.findViewById(R.id.tv_name);

            // The logo URL comes from the option's nick with a 128/ size key; the same URL goes
            // into the AppTag and into the image load.
            String imageUrl = ImageUrlUtils.getUrlFromKey(option.getNick(), "128/");
            String bankName = option.getSanitizedName();
            AppTag appTag = new AppTag(
                    option.getCode(), imageUrl, bankName);

            // updateSelection reads this AppTag back from the card to compare bank codes.
            cvApp.setTag(appTag);
            cvApp.setOnClickListener(new ClickListener(this, appTag, cvApp, option, 0));

            name.setText(bankName);
            appViews.add(cvApp);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.topMargin = 8;
            params.setGravity(Gravity.CENTER);
            // An undefined column with weight 1 lets the grid place cards left to right and share
            // the width equally across the three columns.
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f);
            itemView.setLayoutParams(params);
            appGridLayout.addView(itemView);
            ivApp.loadUrl(imageUrl, R.drawable.cf_ic_bank_placeholder);
        }

        if (options.size() > 6) {
            showMoreView.setVisibility(View.VISIBLE);
        } else {
            showMoreView.setVisibility(View.GONE);
        }

        headerLayout.setOnClickListener(headerClickListener);
        showMoreView.setOnClickListener(showMoreListener);
        payButton.setOnClickListener(payClickListener);
        // Attached before setChecked(true), so if the box starts unchecked, the change to checked
        // reaches this listener.
        saveCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
        saveCheckBox.setChecked(true);
    }

    @Override
    public void expand() {
        // These are the same steps as the header listener's opening branch, but the current
        // selection is not cleared first.
        bodyLayout.setVisibility(View.VISIBLE);
        expanded = true;
        arrowToggle.expand();
        callback.onModeSelected(PaymentMode.NET_BANKING);
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Resets the stroke of every card whose AppTag code differs from code, and leaves the matching
     * card's stroke alone. Passing -1, as the header toggle does, also disables the pay button.
     */
    public void updateSelection(int code) {
        Iterator it = appViews.iterator();
        while (it.hasNext()) {
            MaterialCardView cardView = (MaterialCardView) it.next();
            AppTag appTag = (AppTag) cardView.getTag();
            if (code != appTag.code) {
                cardView.setStrokeColor(ContextCompat.getColor(cardView.getContext(), android.R.color.transparent));
            }
        }

        if (code == -1) {
            payButton.setEnabled(false);
        }
    }


    /**
     * Tag for one card: the bank code, logo URL and display name, which the pay listener copies
     * into PaymentInitiationData.
     */
    public static final class AppTag {
        public final int code;
        public final String imageUrl;
        public final String name;

        public AppTag(int code, String imageUrl, String name) {
            this.code = code;
            this.imageUrl = imageUrl;
            this.name = name;
        }
    }

    /**
     * Adds the two actions this view triggers beyond selecting and clearing the mode: submitting a
     * payment and opening the full bank list.
     */
    public interface NetBankingCallback extends PaymentModeListener {
        void submitNetBanking(PaymentInitiationData paymentInitiationData);

        void showMoreBanks(ArrayList paymentOptions, OrderDetails orderDetails);
    }
}
