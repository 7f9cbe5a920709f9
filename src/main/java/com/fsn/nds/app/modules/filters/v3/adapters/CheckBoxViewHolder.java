/*
 * Holds the checkbox, colour image and image wrapper of one multi-choice row in a
 * FilterValueAdapter list, and keeps that adapter so click handlers can reach it. A tap on the row
 * goes to a ViewClickListener given this holder and code 20. The checkbox gets a
 * CouponCheckClickListener that also receives the multiSelect flag passed in by the adapter.
 */
package com.fsn.nds.app.modules.filters.v3.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.view.fragment.ViewClickListener;
import com.fsn.nds.app.modules.cart.v3.view.widget.coupon.CouponCheckClickListener;

public final class CheckBoxViewHolder extends RecyclerView.ViewHolder {

    public final CheckBox checkBox;
    public final ImageView colorView;
    public final View wrapperView;

    public final FilterValueAdapter adapter;

    public CheckBoxViewHolder(final FilterValueAdapter adapter, final View itemView, final boolean multiSelect) {
        super(itemView);
        this.adapter = adapter;
        checkBox = itemView.findViewById(R.id.cb_filter);
        wrapperView = itemView.findViewById(R.id.layout_image_wrapper);
        colorView = itemView.findViewById(R.id.img_color);

        itemView.setOnClickListener(new ViewClickListener(this, 20));

        checkBox.setOnClickListener(new CouponCheckClickListener(this, multiSelect));
    }
}
