/*
 * Shows a static web page whose loading is deferred to onResume. If the stored token time is
 * recent, it loads url at once; otherwise it asks AuthViewModel to register the device and loads
 * once the registration state reports. needsLoad stops further loads after the first one. The
 * bridge from createJsInterface has this fragment as its callback, so the page reaches onWarning,
 * onCompleted and onError.
 */
package com.fsn.nds.app.utils.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.fsn.nds.AppUtils
import com.fsn.nds.app.WebBridge
import com.fsn.nds.app.modules.authentication.v2.viewmodel.provider.AuthViewModel
import com.fsn.nds.app.routes.deeplink.core.NativeDeeplinkRouter
import com.fsn.nds.app.utils.WebBridgeCallback
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

open class StaticPagesWebFragment : StaticPagesFragment(), WebBridgeCallback {
    /**
     * Scoped to the host activity, so the registration state is shared with it; null when the
     * fragment has no activity.
     */
    private val viewModel13: AuthViewModel? by lazy {
        activity?.let { ViewModelProvider(it).get(AuthViewModel::class.java) }
    }

    companion object {
        private const val ZERO = 0
    }

    var needsLoad: Boolean = true
    lateinit var router: NativeDeeplinkRouter
    var showCampaign: Boolean = false
    var campaignName: String = ""

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showCampaign = arguments?.getBoolean("show_campaign", false) ?: false
        campaignName = arguments?.getString("campaign_name", "") ?: ""
    }

    final override fun onResume() {
        super.onResume()
        val time =
           context!!.getSharedPreferences("COM.FSN.NDSCGTOKEN_TIME", ZERO).getString("COM.FSN.NDSKEY_CURRENT_TIME","");
        val density = AppUtils.density;
        val dateFormat = SimpleDateFormat("MMM dd yyyy, h:mm", Locale.getDefault());
        val nowStr = dateFormat.format(Calendar.getInstance().time);
        val simpleDateFormat = SimpleDateFormat("MMM dd yyyy, h:mm", Locale.getDefault());

        // Stays 0 when the stored time is missing or unparseable, since parsing an empty string
        // throws ParseException, so such cases load directly.
        var timedifference = 0L;
        try {
            val start = simpleDateFormat.parse(time);
            val end = simpleDateFormat.parse(nowStr);
            val day = if (end != null && start != null) {
                end.time - start.time;
            } else 0L;
            // Whole hours, truncated: a gap of 12 h 59 min gives 12 and loads directly, while 13 h
            // 5 min gives 13 and triggers registration.
            val hr = day / (1000 * 60 * 60);
            timedifference = hr;

        } catch ( e :  ParseException) {

            e.printStackTrace();
        }
        // A stored time of at most 12 hours ago lets the page load directly; otherwise the device is registered again
        if(timedifference<=12 && url.isNotEmpty()){
            // needsLoad keeps later resumes from reloading a page that is already shown.
            if (needsLoad) {
                releaseBaseView()
                loadUrl(url)
                needsLoad = false
            }
        }else{
            viewModel13?.registerDevice()
            // Loads on any emitted state, success or not, as long as no earlier load happened and
            // url is set.
            viewModel13?.deviceRegistrationState?.observe(viewLifecycleOwner) { _ ->
                if (needsLoad && url.isNotEmpty()) {
                    releaseBaseView()
                    loadUrl(url)
                    needsLoad = false
                }
            }
        }

    }


    fun loadUrl(url: String) {
        // url is stored first so onResume's checks see it; the web view client is set up before
        // the web view and bridge.
        this.url = url
        loadExternalAppLinks()
        setupWebViewClient()
        setupWebView(createJsInterface())
        loadContent(url)
        setupSwipeRefresh()
    }

    final override fun onWarning(url: String) {
        // The page's URL becomes the intent data, so NativeDeeplinkRouter routes it as a deep
        // link.
        router = NativeDeeplinkRouter(activity as AppCompatActivity, Intent(), null).apply {
            intent!!.data = Uri.parse(url)
        }
        router.startRouting()
    }

    final override fun onCompleted() {
        // Closing goes through the activity's back handling.
        activity?.onBackPressed()
    }

    final override fun createJsInterface(): WebBridge {
        return WebBridge(activity, null, null, null, null, this, null)
    }

    final override fun getJsInterfaceName(): String {
        return "app"
    }

    final override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
    }

    final override fun hasToolbar(): Boolean {
        return false
    }


    final override fun onError(message: String) {
        // The message is offered as plain text through a share chooser rather than shown in the
        // page.
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_TEXT, message)
        shareIntent.type = "text/plain"
        startActivity(Intent.createChooser(shareIntent, "Share"))
    }
}
