package com.fsn.nds.app.modules.home.myaccount.myprofile.view.fragment;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Drag callback of the profile app bar: the bar never starts a drag of its own.
 */
public final class ProfileAppBarBehavior extends AppBarLayout.Behavior.DragCallback {

    @Override
    public final boolean canDrag(AppBarLayout layout) {
        return false;
    }
}
