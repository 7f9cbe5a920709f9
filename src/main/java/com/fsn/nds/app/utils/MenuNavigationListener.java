/*
 * Click listener for an action-bar badge button that opens notifications through the owning
 * MenuHelperActivity; the button goes to the TooltipBadgeListener base.
 */
package com.fsn.nds.app.utils;

import android.view.View;

import com.fsn.nds.app.widgets.ActionBarBadgeButton;

public final class MenuNavigationListener extends MenuHelperActivity.TooltipBadgeListener {

    public final MenuHelperActivity activity;

    public MenuNavigationListener(MenuHelperActivity activity, ActionBarBadgeButton view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.openNotifications();
    }
}
