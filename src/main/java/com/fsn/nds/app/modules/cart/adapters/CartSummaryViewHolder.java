/*
 * Holds one order summary row. The constructor looks up the key, value, apply-coupon button and
 * extra-info views in the inflated row. Apply-coupon clicks go to a ClickHandler built from this
 * holder and the code 19.
 */
package com.fsn.nds.app.modules.cart.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.ui.hidden.checkout.dialog.ClickHandler;
import com.fsn.nds.R;
import com.fsn.nds.app.widgets.InformationTextView;

public final class CartSummaryViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set once in the constructor to the adapter that inflated this row.
     */
    public final CartSummaryAdapter adapter;

    public CartSummaryViewHolder(CartSummaryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        InformationTextView txtKey = itemView.findViewById(R.id.txt_key);
        TextView txtValue = itemView.findViewById(R.id.txt_value);
        Button btnApplyCoupon = itemView.findViewById(R.id.btn_apply_coupon);
        TextView txtExtraInfo = itemView.findViewById(R.id.txt_extra_info);

        // The holder itself is handed to the handler, so the handler can reach both the row and
        // its adapter.
        btnApplyCoupon.setOnClickListener(new ClickHandler(this, 19));
    }
}
