/*
 * Shows a bottom sheet that lists notification messages passed in through the fragment arguments
 * and reports the tapped one back to the target fragment. onViewCreated reads the list, builds the
 * adapter and attaches it to the looked-up RecyclerView. It then gives the adapter a click
 * callback that delivers the result and closes the sheet.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.modules.cart.v3.model.NotificationMessage
import com.fsn.nds.app.modules.cart.v3.view.adapter.NotificationAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NotificationDetailBottomSheet : BottomSheetDialogFragment() {

    private var notifications = ArrayList<NotificationMessage>()
    var adapter: NotificationAdapter? = null
    val notificationListKey = "notification_list"
    /**
     * Caches looked-up views by id, so a repeated lookup skips findViewById.
     */
    private val viewCache = mutableMapOf<Int, View>()

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(inf: LayoutInflater, c: ViewGroup?, b: Bundle?): View? =
        inf.inflate(R.layout.fragment_notification_detail_bottom_sheet, c, false)

    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)

        // Missing arguments, a missing key or a null list all fall through to an empty list, so
        // the adapter always gets a non-null list.
        notifications = arguments?.let {
            if (it.containsKey(notificationListKey)) {
                it.getParcelableArrayList<NotificationMessage>(notificationListKey)
            } else null
        } ?: ArrayList()

        adapter = NotificationAdapter()

        // The cast to a non-null RecyclerView throws if the id is not found in the inflated
        // layout.
        val recyclerView = ResourceIds.ViewIds.rv_notifications.let { id ->
            viewCache[id] ?: (view?.findViewById<View>(id)?.also { viewCache[id] = it })
        } as RecyclerView

        recyclerView.adapter = adapter
        adapter?.submitMessages(notifications, true) { message, _ ->
            targetFragment?.let { notificationBottomSheetFragment ->
                Intent().apply { putExtra("NotificationType", message.getType()) }.let {
                    // The result goes through the target fragment's onActivityResult with
                    // RESULT_OK and the message type under "NotificationType". With no target set,
                    // nothing is delivered, but the sheet still closes.
                    notificationBottomSheetFragment.onActivityResult(
                        targetRequestCode,
                        Activity.RESULT_OK,
                        it
                    )
                }
            }
            dismiss()
        }
    }
}
