/*
 * Handles back and next taps in the onboarding profile activity, with the action code choosing the
 * branch. Next takes the current page number from the view model, looks up that step in
 * profileData and checks it. Brand and interest steps apply follow changes, and the other steps
 * validate a field, then advance or show that field's error. Any other action code opens the
 * progressive profile.
 */
package com.fsn.nds.app.modules.authentication.profile

import android.view.View

internal class ProfileClickListener(private val activity: OnBoardingProfileActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {

        when(action){
        BACK_CLICK ->{
            activity.onBackPressed()
        }
        NEXT_CLICK ->{
            // Page numbers start at 1, so page 3 maps to profileData[2].
            val currentItem = activity.profileViewModel.currentPage().value as Int? ?: 0
            val element = activity.profileData[currentItem - 1]
            var isProfileFieldUpdated = false
            // Ids other than gender, name and dob leave isProfileFieldUpdated false, so they get
            // the field error unless they are brand or interest.
            when(element.id){
                "gender" -> {
                    isProfileFieldUpdated = activity.profileViewModel.validateGender()

                }
                "name" -> {
                    isProfileFieldUpdated = activity.profileViewModel.validateName()
                }
                "dob" -> {
                    isProfileFieldUpdated = activity.profileViewModel.validateDob()
                }
            }
            if (element.id == "brand"){
                if (activity.setBrandViewModel.applyFollowChanges(arrayListOf<Any>())) {
                    activity.goToNextPage()
                }
            } else if (element.id == "interest") {
                val interestViewModel = activity.interestViewModel
                // With no interest view model the apply step is skipped and the page advances.
                if (interestViewModel == null || interestViewModel.applyFollowChanges(arrayListOf<Any>())) {
                    activity.goToNextPage()
                }
            } else if (isProfileFieldUpdated){
                // On the last step, for example page 4 of 4, the progressive profile opens instead
                // of another page.
                if (currentItem == activity.profileData.size) {
                    activity.openProgressiveProfile()
                } else {
                    activity.goToNextPage()
                }
            } else {
                activity.profileViewModel.showFieldError(element.id)
            }
        }
        else -> {
            val currentItem = activity.profileViewModel.currentPage()?.value as Int? ?: 1
            val element = activity.profileData[currentItem - 1]

            if (currentItem > 0 && (element.id == "brand" || element.id == "interest")) {
                activity.openProgressiveProfile()
            } else {
                activity.openProgressiveProfile()
            }
        }
    }

    }

    companion object {
        private const val BACK_CLICK = 0
        private const val NEXT_CLICK = 1
    }

}
