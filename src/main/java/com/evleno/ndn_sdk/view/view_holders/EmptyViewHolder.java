/*
 * Wraps an item view as is and looks up no child views.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;

/**
 * Always empty view holder.
 *
 */
public final class EmptyViewHolder extends BaseViewHolder {

    public EmptyViewHolder(final View view) {
        super(view);
    }

}
