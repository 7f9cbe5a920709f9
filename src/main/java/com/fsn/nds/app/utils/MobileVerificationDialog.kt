package com.fsn.nds.app.utils

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.fsn.nds.R
import com.fsn.nds.app.modules.authentication.v2.view.activity.UserIdentityVerificationActivity
import com.fsn.nds.app.modules.search.view.adapters.ClickDispatcher

/**
 * Asks a logged-in user without a mobile number to add one. The CTA opens the identity
 * verification screen for the mobile identifier; the close button only dismisses.
 */
class MobileVerificationDialog : DialogFragment() {

    /**
     * The screen the dialog is shown on; its path is passed on to the verification screen.
     */
    enum class DialogType(val path: String) {
        Home("home page"),
        WishList("wishlist page")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_mobile_verification, container, false)
        view.findViewById<View>(R.id.img_close).setOnClickListener(ClickDispatcher(this, 7))
        view.findViewById<View>(R.id.btn_verify).setOnClickListener {
            val intent = Intent(requireContext(), UserIdentityVerificationActivity::class.java)
            intent.putExtra("UserIdentityVerificationActivity.idType", 1)
            intent.putExtra("UserIdentityVerificationActivity.path", arguments?.getString("path"))
            startActivity(intent)
            dismissAllowingStateLoss()
        }
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(type: DialogType): MobileVerificationDialog {
            val dialog = MobileVerificationDialog()
            val args = Bundle()
            args.putString("path", type.path)
            dialog.arguments = args
            return dialog
        }
    }
}
