/*
 * Holds a single TextView found under the tag id, and extends RecyclerView.ViewHolder directly
 * rather than BaseViewHolder.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources;

public final class SimpleTagViewHolder extends RecyclerView.ViewHolder {

    public final TextView tagView;

    public SimpleTagViewHolder(final View itemView) {
        super(itemView);
        tagView = itemView.findViewById(NdnResources.ViewIds.tag);
    }

}
