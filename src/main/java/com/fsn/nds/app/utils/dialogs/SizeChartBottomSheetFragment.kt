/*
 * Shows a web page in a tall bottom sheet that opens already expanded, with the page linked back
 * to the sheet. The URL comes from the arguments under BUNDLE_URL. setupDialog builds the web
 * view: its scroll listener keeps scrollOffset current, and the sheet callback reads that value to
 * hold the sheet expanded during a drag. The view's chrome client hides the loader, and its
 * JavaScript bridge gets this fragment as the OnCloseListener. Every dismissal sends a close
 * analytics event.
 */
package com.fsn.nds.app.utils.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.utils.interfaces.CloseInterface
import com.fsn.nds.app.utils.interfaces.OnCloseListener
import com.fsn.nds.databinding.WebViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.json.JSONObject

class SizeChartBottomSheetFragment : BottomSheetDialogFragment(), OnCloseListener {

    /**
     * Holds the page's last reported scroll offset. While it is above zero, a drag of the sheet is
     * reset to expanded.
     */
    var scrollOffset: Int = INITIAL_SCROLL_OFFSET
    val binding by lazy { WebViewBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.apply {
            // Skipping the collapsed state means a swipe down goes straight from expanded to
            // hidden.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.addBottomSheetCallback(BottomSheetStateCallback(this@SizeChartBottomSheetFragment, this))
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal path, including onClose, so each close sends one event.
        MixpanelEvents.sendEvent("size_chart_closed", JSONObject())
    }

    /**
     * Content is attached here, not in onCreateView. The container is clipped to its outline and
     * set to 90% of screen height, so 2000 px gives 1800.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        dialog.setContentView(binding.root)
        binding.container.apply {
            clipToOutline = true
            outlineProvider = ClipOutlineProvider()
            layoutParams = layoutParams.apply {
                height = (AppUtils.screenHeight * 0.90f).toInt()
            }
        }
        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.useWideViewPort = true
            setInitialScale(1)
            settings.setSupportZoom(false)
            settings.displayZoomControls = false
            settings.userAgentString = "nykaa-android " + settings.userAgentString
            settings.domStorageEnabled = true
            addJavascriptInterface(CloseInterface(this@SizeChartBottomSheetFragment), "AndroidFunction")
            webChromeClient = WebProgressChromeClient(this@SizeChartBottomSheetFragment)
            onScrollChangedCallback = ScrollPositionListener(this@SizeChartBottomSheetFragment)
        }
        // A missing argument or null bundle loads an empty URL rather than throwing.
        binding.webView.loadUrl(arguments?.getString(BUNDLE_URL, "") ?: "")
    }

    /**
     * Allowing state loss lets the sheet close even after the host has saved its state.
     */
    override fun onClose() {
        dismissAllowingStateLoss()
    }

    companion object {
        private const val INITIAL_SCROLL_OFFSET = 0
        const val BUNDLE_URL = "bundle_url"
    }

}
