/*
 * Routes live-data updates to an onboarding activity by type: 0 treats the value as a carousel
 * item, and any other type treats it as a user whose arrival completes an NDS login.
 */
package com.fsn.nds.app.modules.authentication.v2.view.activity

import androidx.lifecycle.Observer
import com.fsn.nds.app.modules.authentication.v2.model.CarouselItem
import com.fsn.nds.app.objects.User

class OnBoardingObserver(@JvmField val activity: BaseOnBoardingActivity, @JvmField val type: Int) :
    Observer<Any?> {
    override fun onChanged(response: Any?) {
        when (type) {
            0 -> {
                // This is a non-null cast, so a null value throws here instead of reaching
                // bindCarouselItem.
                val carouselItem: CarouselItem = response as CarouselItem
                activity.bindCarouselItem(carouselItem)
            }

            else -> {
                // Null users are skipped; any other user completes login with no coupon and the
                // value 0.
                val user: User? = response as User?
                if (user != null) {
                    activity.completeLogin(user, User.LoggedInMethod.NDS, null, 0)
                }
            }
        }
    }
}
