/*
 * Row holder for the support options list: it caches the row's text view, keeps a reference to its
 * adapter, and attaches a click handler built from this holder with selector 16, where the tap
 * behaviour lives.
 */
package com.fsn.nds.app.modules.authentication.v2.view.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;

public final class OptionViewHolder extends RecyclerView.ViewHolder {
    public final SupportOptionsAdapter adapter;
    public static final int defaultViewType=0;
    public final TextView text;

    public OptionViewHolder(SupportOptionsAdapter adapter,View view) {
        super(view);
        this.adapter=adapter;
        TextView t=view.findViewById(R.id.txt_item);
        this.text = t;
        view.setOnClickListener(new com.cashfree.pg.ui.hidden.checkout.dialog.ClickHandler(this, 16));
    }
}
