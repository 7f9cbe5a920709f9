/*
 * Holds an image view, a text container and a text layout found by id in an item view.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;

/**
 * A view holder for an image with a text layout.
 *
 */
public final class ImageTextViewHolder extends BaseViewHolder {


    public final NdnDynamicHeightImageView imageView;

    public final NdnWidgetTextLayout textLayout;

    /**
     * Typed as a plain View, so any view type under textContainer fits.
     */
    public final View textContainer;


    /**
     * No lookup is null-checked; an id absent from the layout leaves that field null.
     */
    public ImageTextViewHolder(final View view) {
        super(view);
        imageView = view.findViewById(NdnResources.ViewIds.imageView);
        textContainer = view.findViewById(NdnResources.ViewIds.textContainer);
        textLayout = view.findViewById(NdnResources.ViewIds.textLayout);
    }

}
