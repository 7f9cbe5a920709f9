/*
 * Hands a HomeFragment to the onboarding bottom sheet as its close callback, and describeContents
 * returns 0, so no special parcel objects such as file descriptors are declared.
 */
package com.fsn.nds.app.modules.home.widgets

import android.os.Parcel
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.container.OnboardingBottomSheetContainerFragment

class HomeFragmentCloseListener(@JvmField val fragment: HomeFragment) :
    OnboardingBottomSheetContainerFragment.CloseListener {
    override fun onClose() {
        val previousPageState = fragment.previousPageMeta
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {}
}
