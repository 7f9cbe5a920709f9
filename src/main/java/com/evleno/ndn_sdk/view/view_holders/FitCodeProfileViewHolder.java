/*
 * Holds direct references to the views of a profile card row (the outer container, several text
 * labels, a retake link and an image), looked up once by id so binding code can fill them without
 * searching the view tree again.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;

public final class FitCodeProfileViewHolder extends BaseViewHolder {
    public final LinearLayout fitCodeProfile;
    public final TextView profileSizeTitle;
    public final TextView profileSize;
    public final TextView profileTitle;
    public final TextView profileShape;
    public final TextView profileDescription;
    public final TextView retakeQuiz;
    public final NdnDynamicHeightImageView profileImage;
    /**
     * Each lookup returns null if the inflated layout lacks that id; the fields are final, so a
     * missing view stays null for the holder's whole life.
     */
    public FitCodeProfileViewHolder(View itemView) {
        super(itemView);
        fitCodeProfile = itemView.findViewById(NdnResources.ViewIds.fit_code_profile);
        LinearLayout fitCodeMainLayout = itemView.findViewById(NdnResources.ViewIds.fit_code_main_layout);
        profileSizeTitle = itemView.findViewById(NdnResources.ViewIds.profile_size_title);
        profileSize = itemView.findViewById(NdnResources.ViewIds.profile_size);
        profileTitle = itemView.findViewById(NdnResources.ViewIds.profile_title);
        profileShape = itemView.findViewById(NdnResources.ViewIds.profile_shape);
        profileDescription = itemView.findViewById(NdnResources.ViewIds.profile_description);
        retakeQuiz = itemView.findViewById(NdnResources.ViewIds.retake_quiz);
        profileImage = itemView.findViewById(NdnResources.ViewIds.fit_code_profile_image);
    }
}
