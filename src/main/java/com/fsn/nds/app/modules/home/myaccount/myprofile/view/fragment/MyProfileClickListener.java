/*
 * Click handler whose behavior is fixed by the position given at construction: position 0 reports
 * the action to the fragment's profile view model.
 */
package com.fsn.nds.app.modules.home.myaccount.myprofile.view.fragment;

import android.view.View;

import com.fsn.nds.R;

public final class MyProfileClickListener implements View.OnClickListener{

    public final MyProfileFragment fragment;
    public final int position;

    public MyProfileClickListener(MyProfileFragment fragment, int position) {
        this.position = position;
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        // Every position other than 0, including negative values, navigates to the profile picture
        // destination.
        switch (position) {
            case 0:
                fragment.profileViewModel.onActionClicked();
                break;
            default:
                fragment.getNavController().navigate(R.id.action_navigate_to_profile_picture);
                break;
        }
    }
}
