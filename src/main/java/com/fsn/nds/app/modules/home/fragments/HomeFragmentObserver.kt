/*
 * Handles several LiveData streams for AccountFragment with one Observer class; the id chosen at
 * construction decides how each value is cast and applied to the fragment's adapter. Id 0 sets the
 * prive badge flag, 1 applies a notification-expand event, 2 sets profile image bytes, 3 sets a
 * profile image URI, and any other id rebuilds the menu at a position.
 */
package com.fsn.nds.app.modules.home.fragments

import androidx.lifecycle.Observer
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.home.model.AccountItemData
import android.net.Uri

class HomeFragmentObserver(val accountFragment: AccountFragment, val id: Int) :
    Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (id) {
            0 -> {
                val isEnabled = data as Boolean?
                val accountAdapter = accountFragment.accountAdapter
                accountAdapter?.showPriveBadge = isEnabled!!
            }

            1 -> {
                val notificationResponse: Event<Boolean> = (data as Event<Boolean>?)!!
                // Only a non-null result changes the adapter; when it is null, or the adapter is
                // missing, nothing changes.
                val isExpanded: Boolean? = notificationResponse.getContentIfNotHandled()
                if ((isExpanded != null) && (accountFragment.accountAdapter != null)) {
                    val position: Int = accountFragment.accountViewModel.indexOfNotifications()
                    accountFragment.accountAdapter!!.isExpanded = isExpanded
                    // A -1 index means the notifications row was not found, so the expanded flag
                    // is stored but no row is redrawn.
                    if (position != -1) accountFragment.accountAdapter!!.notifyItemChanged(position)
                }
            }

            2 -> {
                val bytes = data as List<Byte?>?
                if (!bytes.isNullOrEmpty() && (accountFragment.accountAdapter != null)) {
                    val position: Int = accountFragment.accountViewModel.indexOfHiddenItem()
                    // The boxed list is copied into a ByteArray; a null element throws here.
                    accountFragment.accountAdapter!!.profileImageBytes = bytes.map { it!! }.toByteArray()
                    accountFragment.accountAdapter!!.notifyItemChanged(position)
                }
            }

            3 -> {
                val profileUriEvent: Event<Uri> = data as Event<Uri>
                // The event is marked handled and its content read directly, so it is applied even
                // if it was already seen.
                profileUriEvent.isHandled = true
                val profileUri: Uri? = profileUriEvent.content as Uri?
                if ((profileUri != null) && (accountFragment.accountAdapter != null)) {
                    val position: Int = accountFragment.accountViewModel.indexOfHiddenItem()
                    accountFragment.accountAdapter!!.profileImageUri = profileUri
                    accountFragment.accountAdapter!!.notifyItemChanged(position)
                }
            }

            else -> {
                val position = data as Int
                // Position 0 or below is ignored; otherwise the whole item list is replaced but
                // only that row is notified, so position 3 redraws just row 3.
                if (position > 0 && accountFragment.accountAdapter != null) {
                    val area: AccountItemData =
                        accountFragment.accountViewModel.buildMenu()
                    val newData = ArrayList(area.accountItemList)
                    accountFragment.accountAdapter!!.items = newData
                    accountFragment.accountAdapter!!.notifyItemChanged(position)
                }
            }
        }
    }

}
