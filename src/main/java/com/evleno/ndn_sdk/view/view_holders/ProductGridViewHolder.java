/*
 * View holder for a product grid cell that looks up its image, tag, text and add-to-bag views
 * once. Binding code can then reach them as fields without repeated findViewById calls.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;

public final class ProductGridViewHolder extends RecyclerView.ViewHolder {

    public final View textContainer;
    public final TextView tagText;
    public final CardView tagTextCard;
    public final NdnDynamicHeightImageView imageView;
    public final CardView imageCardView;
    public final View addToBagParent;
    public final TextView addToBag;
    /**
     * Shadows the itemView field inherited from RecyclerView.ViewHolder; both refer to the same
     * view, because the constructor stores the argument it passes to super.
     */
    public final View itemView;
    public final NdnWidgetTextLayout textLayout;

    public ProductGridViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        // No lookup is null-checked, so a view missing from a given layout leaves its field null.
        this.textContainer = itemView.findViewById(NdnResources.ViewIds.textContainer);
        this.imageView = itemView.findViewById(NdnResources.ViewIds.imageView);
        this.addToBagParent = itemView.findViewById(NdnResources.ViewIds.add_to_bag_parent);
        this.addToBag = itemView.findViewById(NdnResources.ViewIds.add_to_bag);
        this.textLayout = itemView.findViewById(NdnResources.ViewIds.textLayout);
        this.tagTextCard = itemView.findViewById(NdnResources.ViewIds.tagTextCard);
        this.tagText = itemView.findViewById(NdnResources.ViewIds.tag_text);
        this.imageCardView = itemView.findViewById(NdnResources.ViewIds.image_card_view);
    }
}
