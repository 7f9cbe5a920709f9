/*
 * Implements Callback2 so that each onAction call moves the wrapped onboarding activity on through
 * navigateToNext.
 */
package com.fsn.nds.app.modules.authentication.v2.view.activity

import com.fsn.nds.app.modules.authentication.v2.model.Callback2

class OnBoardingCallback(
    private val activity: RevampedOnBoardingActivity
) : Callback2 {
    override fun onAction() {
        activity.navigateToNext()
    }
}
