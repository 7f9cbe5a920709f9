/*
 * View holder that caches the tag text view and its parent layout, both looked up once at
 * construction for reuse each time the holder is bound.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources;

public final class TagViewHolder extends RecyclerView.ViewHolder {

    public final TextView tagText;
    public final LinearLayout tagParent;

    public TagViewHolder(View view) {
        super(view);

        tagText = view.findViewById(NdnResources.ViewIds.tag);
        tagParent = view.findViewById(NdnResources.ViewIds.tag_parent);
    }
}
