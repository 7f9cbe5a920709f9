/*
 * Bottom sheet that prompts the user to enable notifications. It opens fully expanded, shows a
 * remotely configured GIF or image, and wires its close and settings buttons to
 * DialogButtonListener. Setup follows the fragment lifecycle: onCreate sets the sheet style,
 * onCreateView inflates the layout, onViewCreated expands the sheet, and onActivityCreated binds
 * the listeners and loads the media into the inflated view.
 */
package com.fsn.nds.app.modules.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.objects.RemoteConfig.NotificationPreferenceConfig
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NotificationSettingsDialog : BottomSheetDialogFragment() {


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //Handling on listeners
        requireView().findViewById<ImageView>(ResourceIds.ViewIds.imgClose)
            .setOnClickListener(DialogButtonListener(this, 0))
        // The close icon above uses action 0, which only dismisses; this button uses 1, which
        // opens the system notification settings.
        requireView().findViewById<Button>(ResourceIds.ViewIds.btnSettings).setOnClickListener(
            DialogButtonListener(
                this,
                1
            )
        )
        // The config may be null, and each missing field falls back to the companion's default.
        // The loader is cast to GlideImageLoader, so any other loader type would throw
        // ClassCastException.
        val config: NotificationPreferenceConfig? =
            RemoteConfigManager.fetchObject(
                NotificationPreferenceConfig::class.java,
                "notificationPreferenceConfig"
            );
        (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadWithFallback(
            requireView().findViewById<ImageView>(ResourceIds.ViewIds.imgSettings),
            config?.pushGif ?: DEFAULT_GIF,
            config?.pushImg ?: DEFAULT_IMAGE
        )
    }

    /**
     * setStyle must run here, before the dialog is created, for the BottomSheetDialog theme to
     * apply.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // input the style of the DialogFragment
        // style id
        // theme - The theme to apply to this Dialog window.
        //If 0, the default will be used.
        setStyle(
            STYLE_NORMAL,
            R.style.BottomSheetDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_dialog_notif_app_setting, container, false)
    }

    /**
     * Forcing STATE_EXPANDED shows the whole sheet at once instead of the peek height; the as?
     * cast skips this when the dialog is not a BottomSheetDialog.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    companion object {
        /**
         * Fallback media used when the remote config or its pushGif or pushImg field is missing.
         */
        private val DEFAULT_GIF =
            "https://images-static.store.example/uploads/d4f9900a-3efc-4a90-9c12-bf42e2e28040.gif"
        private val DEFAULT_IMAGE =
            "https://images-static.store.example/uploads/4998415b-c468-4800-9b1f-fc13cd76044c.jpg"
    }


}
