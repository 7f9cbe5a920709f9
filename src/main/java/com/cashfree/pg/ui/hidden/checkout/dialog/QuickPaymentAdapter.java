/*
 * Binds each CheckoutPaymentOption from CheckoutData to a row in the quick-checkout list. Each row
 * shows a detail line (a masked phone number or a shortened UPI id), a title, a mode label and an
 * icon. UPI intent icons are decoded from base64; every other mode loads a URL over a tinted
 * placeholder. With quickSelectEnabled set, binding row 0 checks its radio button and reports it
 * as a PaymentInitiationData to the PaymentSelectionListener. Each bind also attaches a kind-0
 * AdapterItemClickHandler to the row and records the holder in boundHolders.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import android.text.TextUtils;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.ui.PaymentInitiationData;
import com.cashfree.pg.core.api.view.CFNetworkImageView;
import com.cashfree.pg.ui.R;
import com.cashfree.pg.ui.hidden.checkout.CheckoutData;

import java.util.HashSet;
import java.util.List;

public final class QuickPaymentAdapter extends RecyclerView.Adapter {
    public final List items;

    // NavigationBar Background color will be used, Make sure navigation bar background
    // color and content color have enough contrast
    public final CFTheme theme;
    public final PaymentSelectionListener listener;
    /**
     * Holds each bound holder once, since it is a set; detaching a view does not remove it.
     */
    public final HashSet<AppViewHolder> boundHolders = new HashSet<>();

    /**
     * Off by default; QuickCheckoutDialog turns it on so that row 0 is preselected.
     */
    public boolean quickSelectEnabled = false;

    public QuickPaymentAdapter(CFTheme theme, CheckoutData checkoutData,
                               PaymentSelectionListener appClickListener) {
        this.theme = theme;
        // Keeps a reference to CheckoutData's list rather than a copy, so the row count follows
        // that list.
        this.items = checkoutData.paymentOptions;
        this.listener = appClickListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating with a null parent means the item root's layout_ attributes are not applied as
        // layout params.
        View view = inflater.inflate(R.layout.cf_dialog_item_quick_payment_mode, null);

        return new AppViewHolder(view, theme);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder appViewHolder = (AppViewHolder) holder;
        final CheckoutData.CheckoutPaymentOption item = (CheckoutData.CheckoutPaymentOption) items.get(position);

        // Masked phone number, or a shortened UPI id for collect payments
        TextView detailText = appViewHolder.paymentNumber;
        if (!TextUtils.isEmpty(item.phoneNo)) {
            String phoneNo = item.phoneNo;
            // Example: "0123456789" becomes "01XXXXX789". The number must have at least 10
            // characters, or substring throws StringIndexOutOfBoundsException.
            detailText.setText(phoneNo.substring(0, 2) + "XXXXX" + phoneNo.substring(7, 10));
            detailText.setVisibility(View.VISIBLE);
        } else if (item.paymentMode == PaymentMode.UPI_COLLECT) {
            String vpa = item.id;
            // Example: "abcdefghijklm@bank" has a 13-character local part, so it shows as
            // "abcd...jklm@bank", while "ab@bank" stays unchanged. With no '@', only the local
            // part is kept; for an id of "@", split returns an empty array and the raw id is
            // shown.
            String[] parts = vpa.split("@");
            if (parts.length != 0) {
                if (parts[0].length() > 11) {
                    vpa = parts[0].substring(0, 4) + "..." + parts[0].substring(parts[0].length() - 4);
                } else {
                    vpa = parts[0];
                }
                if (parts.length > 1) {
                    vpa = vpa + "@" + parts[1];
                }
            }
            detailText.setText(vpa);
            detailText.setVisibility(View.VISIBLE);
        } else {
            detailText.setVisibility(View.GONE);
        }

        TextView titleText = appViewHolder.appName;
        TextView modeText = appViewHolder.modeLabel;
        // For UPI collect the id is already on the detail line, so the mode title becomes the
        // title and the separate label is hidden.
        if (item.paymentMode == PaymentMode.UPI_COLLECT) {
            modeText.setVisibility(View.GONE);
            titleText.setText(appViewHolder.modeTitle(item.paymentMode));
        } else {
            modeText.setVisibility(View.VISIBLE);
            modeText.setText(appViewHolder.modeTitle(item.paymentMode));
            titleText.setText(item.name);
        }

        CFNetworkImageView iconView = appViewHolder.appIcon;
        if (item.paymentMode == PaymentMode.UPI_INTENT) {
            String icon = item.iconBase64;
            if (icon != null) {
                byte[] bytes = Base64.decode(icon, Base64.NO_WRAP);
                iconView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            }
        } else {
            String imageUrl = item.imageUrl;
            int placeholder;
            // Modes without their own icon fall back to the UPI icon.
            switch (item.paymentMode) {
                case UPI_COLLECT:
                    placeholder = R.drawable.cf_ic_upi;
                    break;
                case WALLET:
                    placeholder = R.drawable.cf_ic_wallet;
                    break;
                case PAY_LATER:
                    placeholder = R.drawable.cf_ic_pay_later;
                    break;
                case NET_BANKING:
                    placeholder = R.drawable.cf_ic_bank_placeholder;
                    break;
                default:
                    placeholder = R.drawable.cf_ic_upi;
                    break;
            }
            Drawable drawable = ResourcesCompat.getDrawable(appViewHolder.itemView.getResources(), placeholder, null);
            // The placeholder is tinted with the theme's navigation bar colour and passed to
            // loadUrl together with the image URL.
            int color = Color.parseColor(appViewHolder.theme.getNavigationBarBackgroundColor());
            if (drawable != null) {
                DrawableCompat.setTintList(drawable, ColorStateList.valueOf(color));
            }
            iconView.loadUrl(imageUrl, drawable);
        }

        // Runs on every bind of position 0 while the flag is set, each time sending a fresh
        // PaymentInitiationData to the listener.
        if (quickSelectEnabled && position == 0) {
            appViewHolder.radioButton.setChecked(true);
            CheckoutData.CheckoutPaymentOption option = (CheckoutData.CheckoutPaymentOption) items.get(position);
            PaymentInitiationData data = new PaymentInitiationData(option.paymentMode);
            data.setName(option.name);
            data.setCode(option.code);
            data.setPhoneNo(option.phoneNo);
            data.setId(option.id);
            listener.onPaymentSelected(data);

        }

        // A new handler is made on each bind and holds the row's position and holder.
        AdapterItemClickHandler cl = new AdapterItemClickHandler(position, this, appViewHolder, 0);


        appViewHolder.appContainer.setOnClickListener(cl);

        boundHolders.add(appViewHolder);
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Only casts the holder and defers to the default behaviour.
        AppViewHolder optionsViewHolder = (AppViewHolder) holder;
        super.onViewDetachedFromWindow(optionsViewHolder);
    }

    @Override
    public final int getItemCount() {
        // The row count is the size of the shared paymentOptions list at the time of the call.
        return items.size();
    }
}
