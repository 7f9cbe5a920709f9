/*
 * Handles a tap on the profile picture screen: kind 0 forwards to handleProfilePictureClick, and
 * any other kind goes back through the fragment's activity.
 */
package com.fsn.nds.app.modules.home.myaccount

import android.view.View

class ProfilePictureClickListener(private val context:ProfilePictureFragment,private val kind:Int): View.OnClickListener {

    companion object{
        private const val CAPTURE = 0
    }
    override fun onClick(p0: View?) {
        when(kind){
            CAPTURE -> { context.profileViewModel.handleProfilePictureClick() }
            else -> {
                context.activity?.onBackPressed()
            }
        }
    }
}
