/*
 * Declares a RecyclerView adapter for coupons with a nested view holder and an empty listener
 * interface; binding casts each holder to CouponViewHolder, and each of the three adapter
 * overrides ends in a throw statement.
 */
package com.fsn.nds.app.modules.coupon;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class CouponAdapter extends RecyclerView.Adapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A holder of any other type throws ClassCastException here.
        CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
        throw null;
    }

    @Override
    public int getItemCount() {
        throw null;
    }

    public final class CouponViewHolder extends RecyclerView.ViewHolder {

        protected CouponViewHolder() {
            super(null);
        }
    }

    public interface CouponActionListener {
    }
}
