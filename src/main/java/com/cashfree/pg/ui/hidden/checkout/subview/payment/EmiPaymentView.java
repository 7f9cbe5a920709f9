/*
 * Builds the EMI row of the checkout payment list. The constructor inflates a layout into the
 * given container, tints the icon and label from the theme, and hands clicks on the row to a
 * ClickHandler. The row has no body of its own, so expand does nothing and isExpanded reports
 * false. EmiListener declares the callbacks through which the option list, a chosen tenure and a
 * chosen plan are passed on. EmiOptionData carries one chosen option's details as immutable
 * fields.
 */
package com.cashfree.pg.ui.hidden.checkout.subview.payment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.hidden.network.response.models.config.EmiOption;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.ui.R;
import com.cashfree.pg.ui.hidden.checkout.dialog.ClickHandler;
import com.cashfree.pg.ui.hidden.checkout.subview.ArrowAnimator;

import java.util.List;

public final class EmiPaymentView extends PaymentModeView {

    public final EmiListener listener;
    public final OrderDetails orderDetails;
    /**
     * The raw option list is stored by reference for the listener; the constructor never reads it.
     */
    public final List emiOptions;

    public EmiPaymentView(
            LinearLayoutCompat container,
            OrderDetails orderDetails,
            List emiOptions,
            CFTheme theme,
            EmiListener listener) {

        // Inflating with the container as root attaches the layout to it, so the returned view is
        // the container and the lookups below search inside it.
        View view = LayoutInflater
                .from(container.getContext())
                .inflate(R.layout.cf_item_payment_mode_emi, container);

        this.listener = listener;
        this.orderDetails = orderDetails;
        this.emiOptions = emiOptions;

        TextView emiView = view.findViewById(R.id.tv_emi);
        LinearLayoutCompat emiIcView = view.findViewById(R.id.view_emi_ic);
        AppCompatImageView iconView = view.findViewById(R.id.iv_emi_ic);
        AppCompatImageView arrowDown = view.findViewById(R.id.iv_emi_arrow);
        ArrowAnimator arrowToggle = new ArrowAnimator(arrowDown, theme);
        RelativeLayout modeLayout = view.findViewById(R.id.rl_emi_payment_mode);

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // theme must hold valid colour strings before this view is built.
        int colorAccent = Color.parseColor(theme.getNavigationBarBackgroundColor());
        int colorPrimaryText = Color.parseColor(theme.getPrimaryTextColor());

        ViewCompat.setBackgroundTintList(emiIcView, ColorStateList.valueOf(colorAccent));
        ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(colorAccent));
        emiView.setTextColor(colorPrimaryText);

        // Only the header row gets a click handler; the row's behaviour for mode 3 lives inside
        // ClickHandler.
        modeLayout.setOnClickListener(new ClickHandler(this, 3));

    }

    @Override
    public void expand() {
        // no-op
    }

    @Override
    public boolean isExpanded() {
        // Always false, consistent with the empty expand, so anyone asking this view sees it as
        // collapsed.
        return false;
    }

    /**
     * TenureListener receives only a duration as an int, while EmiPlanListener receives either an
     * EmiOption with its duration or a completed EmiOptionData.
     */
    public interface EmiListener {
        void onCancel();

        void showEmiOptions(List emiOptions, OrderDetails orderDetails);

        void onEmiOptionSelected(EmiPaymentView.EmiOptionData emiOptionData);

        interface TenureListener {
            void onTenureSelected(int emiDuration);
        }

        interface EmiPlanListener {
            void onEmiPlanSelected(EmiOption emiOption, int emiDuration);

            void onEmiSelected(EmiPaymentView.EmiOptionData emiOptionData);
        }
    }

    /**
     * Value object for one selected EMI option: every field is final and set once in the
     * constructor, and tenure is kept as a plain int.
     */
    public static final class EmiOptionData {
        public final String code;
        public final String imageUrl;
        public final String name;
        public final String description;
        public final String label;
        public final String bankName;
        public final int tenure;

        public EmiOptionData(String code, String imageUrl, String name,
                             String description, String label, String bankName, int tenure) {
            this.code = code;
            this.imageUrl = imageUrl;
            this.name = name;
            this.description = description;
            this.label = label;
            this.bankName = bankName;
            this.tenure = tenure;
        }
    }
}
