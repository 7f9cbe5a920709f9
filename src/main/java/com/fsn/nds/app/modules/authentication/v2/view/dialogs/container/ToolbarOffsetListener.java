/*
 * Switches the container toolbar's background as its AppBarLayout collapses or expands: the popup
 * drawable when fully collapsed and plain white otherwise.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.container;

import com.fsn.nds.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final OnboardingBottomSheetContainerFragment fragment;
    /**
     * Starts true, so the first event that is already collapsed sets no drawable; only a change of
     * state touches the background.
     */
    public boolean collapsed;

    public ToolbarOffsetListener(OnboardingBottomSheetContainerFragment onboardingBottomSheetContainerFragment) {
        this.fragment = onboardingBottomSheetContainerFragment;
        this.collapsed = true;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        boolean isCollapsed;
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // Fully collapsed means the offset cancels the whole scroll range, for example a range of
        // 120 with an offset of -120.
        if (totalScrollRange + verticalOffset == 0) {
            isCollapsed = true;
        } else {
            isCollapsed = false;
        }
        if (this.collapsed != isCollapsed) {
            if (isCollapsed) {
                this.fragment.binding.toolbar.setBackgroundResource(R.drawable.auth_popup_toolbar_background);
            } else {
                // -1 is the colour int for opaque white.
                this.fragment.binding.toolbar.setBackgroundColor(-1);
            }
        }
        this.collapsed = isCollapsed;
    }
}
