/*
 * Switches the host activity's window soft-input mode as a footer field gains or loses focus. On
 * API 30 and above, gaining focus while the footer is visible sets adjust-nothing (48); otherwise
 * it sets adjust-resize (16). Losing focus restores the mode given at construction, and both calls
 * do nothing once the fragment has no activity.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import android.os.Build;

import androidx.fragment.app.Fragment;

import com.fsn.nds.app.modules.pdp.PDPFooterView;

public final class SoftInputModeListener implements PDPFooterView.SoftInputModeManager {
    public final ProductDescriptionFragment fragment;
    public final int softInputMode;

    public SoftInputModeListener(ProductDescriptionFragment fragment, final int softInputMode) {
        this.fragment = fragment;
        this.softInputMode = softInputMode;
    }

    @Override
    public final void onFocusLost() {
        Fragment fragment = this.fragment;
        if (fragment.getActivity() != null) {
            fragment.getActivity().getWindow().setSoftInputMode(this.softInputMode);
        }
    }

    @Override
    public final void onFocusGain() {
        ProductDescriptionFragment fragment = this.fragment;
        if (fragment.getActivity() != null) {
            if (Build.VERSION.SDK_INT >= 30 && fragment.footerVisible) {
                fragment.getActivity().getWindow().setSoftInputMode(48);
            } else {
                fragment.getActivity().getWindow().setSoftInputMode(16);
            }
        }
    }
}
