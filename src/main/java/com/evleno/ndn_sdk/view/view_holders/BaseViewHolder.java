/*
 * Shared base type that several row holders here extend; it only passes the row view to
 * RecyclerView.ViewHolder.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

}
