/*
 * Handles the two buttons of the logout confirmation dialog. Cancel only closes the dialog.
 * Proceed closes it, starts a progress callback, and sends the logout request off the main thread.
 * The result is delivered on the main thread to a callback that holds both the fragment and the
 * progress callback, and the subscription is added to the fragment's disposables.
 */
package com.fsn.nds.app.modules.home.fragments

import androidx.appcompat.app.AlertDialog
import com.fsn.nds.app.utils.DialogToastUtils
import com.fsn.nds.app.modules.address.v3.view.adapter.AddressAdapterUtils
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.provider.retrofit.ApiObserver
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Listener for confirm logout dialog
 */
class AccountLogoutConfirmListener(private val fragment: AccountFragment) :
    DialogToastUtils.TwoButtonCallback {
    override fun onNegative(dialog: AlertDialog) {
        dialog.dismiss()
    }

    override fun onPositive(dialog: AlertDialog) {
        dialog.dismiss()
        // A fragment with no context is not attached to an activity, so nothing is started and the
        // dialog simply closes.
        if (fragment.context != null) {
            val activity = fragment.requireActivity()
            fragment.childFragmentManager
            val progressCallback = LogoutCallback(activity)
            // Progress starts before the request is subscribed; LogoutApiCallback receives the
            // same progress object so it can act on it when the call ends.
            progressCallback.onStart()
            val disposables = fragment.disposables
            val ctx = fragment.context
            val logoutApiCallback = LogoutApiCallback(fragment, progressCallback)
            val url = AddressAdapterUtils.buildUrl(
                ApiConfig.environment, StringBuilder(), "://",
                "/webscripts/api/pub/customer/logout"
            )
            // The network call runs on the io scheduler, and the observer, labelled "logout",
            // receives the result on the main thread.
            disposables.add(
                RetrofitClient.getService(ctx).logout(url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(ApiObserver(ctx, "logout", logoutApiCallback))
            )
        }
    }
}
