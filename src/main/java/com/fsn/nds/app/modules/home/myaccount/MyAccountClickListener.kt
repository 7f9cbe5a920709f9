package com.fsn.nds.app.modules.home.myaccount

import android.view.View
import com.fsn.nds.app.modules.home.model.AccountListItem

/**
 * Click listener of the account page's fixed controls. Each control is sent to the menu click
 * handler as the menu item of the same action: 0 the profile image (MYPROFILE), 1 the sign-up/login
 * text (SIGNIN), 2 the footer logout button (LOGOUT).
 */
class MyAccountClickListener(
    private val handler: (AccountListItem) -> Unit,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val type = when (kind) {
            0 -> "MYPROFILE"
            1 -> "SIGNIN"
            else -> "LOGOUT"
        }
        handler(AccountListItem(type = type, loginRequired = kind == 0))
    }
}
