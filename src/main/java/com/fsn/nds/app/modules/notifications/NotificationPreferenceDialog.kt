/*
 * Shows a bottom sheet that asks whether to turn notifications off, and returns the choice to the
 * parent through the Fragment Result API. The texts come from remote config, with hard-coded
 * fallbacks. Each of the three controls gets a DialogButtonClickListener that writes action and
 * isOff and then dismisses. onDismiss packs those two fields into one result bundle, together with
 * the notification type from the arguments, so both fields must be set before dismissal to be
 * reported.
 */
package com.fsn.nds.app.modules.notifications

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.setFragmentResult
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.objects.RemoteConfig.NotificationPreferenceConfig
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NotificationPreferenceDialog : BottomSheetDialogFragment() {
    /**
     * Stays false unless the turn-off button is tapped, and is sent as "status".
     */
    var isOff: Boolean = false
    /**
     * Stays "Close" when the sheet closes through the close icon or any other dismissal, such as a
     * swipe or the back key.
     */
    var action: String = "Close"


    companion object {
        private const val DEFAULT_INDEX = 0
    }

    private val defaultTitle = "Do you want to turn off notifications?"
    private val defaultSubTitle =
        "You won’t receive any promos and offers from Brightmart (except the order related Notifications)"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val notificationPreferenceConfig: NotificationPreferenceConfig? =
            RemoteConfigManager.fetchObject(
                NotificationPreferenceConfig::class.java,
                "notificationPreferenceConfig"
            )

        // Each text falls back on its own, so a popup config that has only a title still gets the
        // default subtitle.
        val title = notificationPreferenceConfig?.notificationPopUp?.title ?: defaultTitle
        val subTitle =
            notificationPreferenceConfig?.notificationPopUp?.subTitle ?: defaultSubTitle

        requireView().findViewById<TextView>(ResourceIds.ViewIds.dialogTitle).text = title
        requireView().findViewById<TextView>(ResourceIds.ViewIds.dialogSubTitle).text = subTitle
        // Listener indexes 0, 1 and 2 select TurnOff, Discard and plain close, in that order.
        requireView().findViewById<Button>(ResourceIds.ViewIds.btnTurnOff)
            .setOnClickListener(DialogButtonClickListener(this, DEFAULT_INDEX))
        requireView().findViewById<Button>(ResourceIds.ViewIds.btnDiscard)
            .setOnClickListener(DialogButtonClickListener(this, DEFAULT_INDEX + 1))
        requireView().findViewById<ImageView>(ResourceIds.ViewIds.imgClose)
            .setOnClickListener(DialogButtonClickListener(this, DEFAULT_INDEX + 2))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.layout_dialog_noti_pref_confirmation,
            container, false
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        val result = Bundle()
        result.putString("action", action)
        // A missing argument bundle or a missing key puts a null "item" into the result.
        val notificationType =
            arguments?.getParcelable<Parcelable>("bundleNotificationType")

        result.putParcelable("item", notificationType)
        result.putBoolean("status", isOff)
        setFragmentResult("NOTIFICATION_PREFERENCE_DIALOG", result)

        super.onDismiss(dialog)
    }
}
