/*
 * Keeps references to a row's title and subtitle text views, looked up by id once and cast to
 * AppCompatTextView.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.evleno.ndn_sdk.NdnResources;

public final class TitleSubtitleViewHolder extends BaseViewHolder {
    public final AppCompatTextView titleOnly;
    public final AppCompatTextView subtitle;

    public TitleSubtitleViewHolder(View itemView) {
        super(itemView);
        // The cast throws ClassCastException if the view with this id is not an AppCompatTextView,
        // and yields null if the id is absent.
        titleOnly = (AppCompatTextView) itemView.findViewById(NdnResources.ViewIds.txt_title_only);
        subtitle = (AppCompatTextView) itemView.findViewById(NdnResources.ViewIds.txt_subtitle);
    }
}
