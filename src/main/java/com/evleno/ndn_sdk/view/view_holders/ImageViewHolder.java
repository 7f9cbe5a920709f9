/*
 * Keeps a reference to a row's dynamic-height image view, found once by id; the field is null if
 * the layout lacks that id.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;

public final class ImageViewHolder extends BaseViewHolder {
    public final NdnDynamicHeightImageView image;

    public ImageViewHolder(View itemView) {
        super(itemView);
        this.image = itemView.findViewById(NdnResources.ViewIds.imageView);
    }
}
