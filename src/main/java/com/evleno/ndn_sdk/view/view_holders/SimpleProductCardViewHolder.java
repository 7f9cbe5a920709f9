/*
 * Caches the views of a simple product card row (text container and text layout, image and its
 * card, add-to-bag area, play icon, and tag label with its card) so binding can show, hide and
 * fill them without searching the view tree each time.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;

public final class SimpleProductCardViewHolder extends RecyclerView.ViewHolder {
    public final View textContainer;
    public final NdnDynamicHeightImageView imageView;
    public final View addToBagParent;
    public final NdnWidgetTextLayout textLayout;
    public final CardView imageCardView;
    public final ImageView playIcon;
    public final CardView tagTextCard;
    public final TextView tagText;

    public SimpleProductCardViewHolder(View itemView) {
        super(itemView);

        // Every lookup runs once per holder; a missing id leaves that final field null for the
        // holder's whole life, so any later use of that field sees null.
        this.textContainer = itemView.findViewById(NdnResources.ViewIds.textContainer);
        this.imageView = itemView.findViewById(NdnResources.ViewIds.imageView);
        this.addToBagParent = itemView.findViewById(NdnResources.ViewIds.add_to_bag_parent);
        TextView addToBag = itemView.findViewById(NdnResources.ViewIds.add_to_bag);
        this.textLayout = itemView.findViewById(NdnResources.ViewIds.textLayout);
        this.imageCardView = itemView.findViewById(NdnResources.ViewIds.image_card_view);
        this.playIcon = itemView.findViewById(NdnResources.ViewIds.ndn_explore_play_icon);
        this.tagTextCard = itemView.findViewById(NdnResources.ViewIds.tagTextCard);
        this.tagText = itemView.findViewById(NdnResources.ViewIds.tag_text);
    }
}
