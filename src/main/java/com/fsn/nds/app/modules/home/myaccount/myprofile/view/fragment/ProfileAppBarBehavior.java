package com.fsn.nds.app.modules.home.myaccount.myprofile.view.fragment;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Exists only to give the inherited a an empty body.
 */
public final class ProfileAppBarBehavior extends AppBarLayout.Behavior.a_2 {

    @Override
    public final void a(AppBarLayout layout) {
        // Intentionally does nothing
    }
}
