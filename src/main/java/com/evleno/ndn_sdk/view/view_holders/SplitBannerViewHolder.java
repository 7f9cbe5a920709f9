/*
 * Holds one dynamic-height image found under split_banner_image; a layout without that id leaves
 * the field null.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;

public final class SplitBannerViewHolder extends BaseViewHolder {

    public final NdnDynamicHeightImageView splitBannerImage;

    public SplitBannerViewHolder(final View view) {
        super(view);
        splitBannerImage = view.findViewById(NdnResources.ViewIds.split_banner_image);
    }

}
