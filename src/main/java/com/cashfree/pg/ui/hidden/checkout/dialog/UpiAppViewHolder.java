/*
 * Bare holder for a UPI app row; the adapter finds its child views on each bind.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class UpiAppViewHolder extends RecyclerView.ViewHolder {
    public UpiAppViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
