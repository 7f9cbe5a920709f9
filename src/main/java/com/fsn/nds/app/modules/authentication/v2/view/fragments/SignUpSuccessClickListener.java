/*
 * Handles the two buttons on the sign-up success screen. Mode 0 opens the opt-in options screen
 * for a result, with request code 10 and previous-page extras; any other mode starts the home
 * intent from ScreenRouter's deferred app-link helper, with a null argument.
 */
package com.fsn.nds.app.modules.authentication.v2.view.fragments;

import android.content.Intent;
import android.view.View;

import com.fsn.nds.app.routes.AppScreen;
import com.fsn.nds.app.routes.ScreenRouter;
import com.fsn.nds.app.utils.activities.NdsBaseActivity;

public final class SignUpSuccessClickListener implements View.OnClickListener {
    public final int mode;
    public final SignUpSuccessFragment fragment;

    public SignUpSuccessClickListener(SignUpSuccessFragment fragment,int mode) {
        this.mode=mode;
        this.fragment=fragment;
    }

    @Override
    public final void onClick(View view) {
        switch(mode){
            case 0:
                fragment.startActivityForResult(AppScreen.OptInOptionsScreen.getIntent(fragment.getActivity())
                        .putExtras(NdsBaseActivity.addPreviousPage(null)), 10);
                break;
            default:
                SignUpSuccessFragment fr=fragment;
                Intent startIntent = ScreenRouter.createDeferredAppLinkHomeIntent(fragment.getActivity(), null);
                fr.startActivity(startIntent);
        }

    }
}
