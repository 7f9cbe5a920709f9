/*
 * Handles the two buttons of a logout confirmation dialog. The positive button dismisses the
 * dialog, logs the user out and starts the onboarding screen from the owning activity, while the
 * negative button only dismisses.
 */
package com.fsn.nds.app.utils;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.routes.ScreenRouter;

public final class LogoutDialogListener implements DialogToastUtils.TwoButtonCallback {
    public final MenuHelperActivity activity;

    public LogoutDialogListener(MenuHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositive(AlertDialog dialog) {
        dialog.dismiss();
        Context context = activity;
        User.getInstance(context).logOut(context);
        Intent intent = ScreenRouter.createOnBoardingIntent(context);
        context.startActivity(intent);
    }

    @Override
    public final void onNegative(AlertDialog dialog) {
        dialog.dismiss();
    }
}
