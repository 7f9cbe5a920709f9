/*
 * View holder that caches the text view of a button grid cell, looked up once when the holder is
 * created.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;
import android.widget.TextView;

import com.evleno.ndn_sdk.NdnResources;

public final class ButtonGridViewHolder extends BaseViewHolder {

    public final TextView buttonText;

    public ButtonGridViewHolder(View view) {
        super(view);
        buttonText = view.findViewById(NdnResources.ViewIds.button_gird_text);
    }

}
