/*
 * Hosts a WebView that shows a card bank page during payment, with a looping Lottie animation and
 * a loader shown until the first page finishes. onCreateView inflates the binding, then
 * onViewCreated starts the animation, shows the loader and calls loadWebView with the navigation
 * arguments. loadWebView configures the WebView and exposes the activity-scoped view model's
 * transaction interface to page scripts. It then loads either an inline HTML template or a
 * redirect URL. CardWebViewClient hides the loader, keeps navigation inside the WebView and toasts
 * load errors.
 */
package `in`.pellalor.pgwrapper.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs

import com.airbnb.lottie.LottieDrawable

import dagger.hilt.android.AndroidEntryPoint

import `in`.pellalor.pgwrapper.CardOtpViewModel
import `in`.pellalor.pgwrapper.databinding.FragmentCardBankPageOtpBinding
import `in`.pellalor.pgwrapper.utils.hideView

@AndroidEntryPoint
class CardBankPageOtpFragment : Hilt_CardBankPageOtpFragment() {

    /**
     * Assigned in onCreateView; being lateinit, any read before that throws.
     */
    lateinit var binding: FragmentCardBankPageOtpBinding
    private val cache = mutableMapOf<Any, Any>()
    /**
     * Scoped to the hosting activity, so the same instance is shared with other fragments of that
     * activity.
     */
    private val viewModel: CardOtpViewModel by activityViewModels()
    private val args by navArgs<CardBankPageOtpFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCardBankPageOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cache.clear()
    }

    @JavascriptInterface
    fun loadWebView(
        paymentGateway: String?,
        redirectUrl: String?,
        bankPageOtpTemplate: String?,
        encoding: String,
    ) {
        binding.webView?.settings?.apply {
            javaScriptEnabled = true
            builtInZoomControls = true
            loadsImagesAutomatically = true
            setRenderPriority(WebSettings.RenderPriority.HIGH)
            // Prepends a tag to the WebView's default agent string instead of replacing it.
            userAgentString = "storefront-android " + userAgentString
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true
            displayZoomControls = false
        }

        binding.webView.webViewClient = CardWebViewClient()
        binding.webView.settings.databaseEnabled = true
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        binding.webView.webChromeClient = WebChromeClient()
        // Page scripts reach the view model's transaction interface through the global name
        // AndroidFunction.
        binding.webView.addJavascriptInterface(viewModel.TransactionJsInterface(),
            "AndroidFunction")
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding.webView.setOnKeyListener(WebViewBackKeyListener())

        val template = bankPageOtpTemplate

        // The inline template wins unless the gateway is RAZORPAY; for example, RAZORPAY with both
        // a template and a URL loads the URL. If both are null or empty, nothing loads and the
        // loader stays visible.
        if (!template.isNullOrEmpty() && paymentGateway != "RAZORPAY") {
            // The encoding passed from onViewCreated is base64, so the template is expected to be
            // base64-encoded HTML.
            binding.webView.loadData(template, "text/html;charset=utf-8", encoding)
        } else if (!redirectUrl.isNullOrEmpty()) {
            binding.webView.loadUrl(redirectUrl)
        }
    }


    inner class CardWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            // Hides the loader that onViewCreated made visible.
            binding.loader.hideView()
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String
        ): Boolean {
            // Loads each requested URL in this same WebView and returns true, so the request is
            // not handed to another app.
            view.loadUrl(url)
            return true
        }

        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            // Shows the WebView's error description briefly.
            Toast.makeText(context, description, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loops forever, restarting from the first frame on each cycle.
        binding.lottie.lottieView.repeatCount = LottieDrawable.INFINITE
        // An empty URL leaves the view's existing animation source unchanged.
        if (args.lottieUrlPci.isNotEmpty()) {
            binding.lottie.lottieView.setAnimationFromUrl(args.lottieUrlPci)
        }
        binding.lottie.lottieView.playAnimation()
        binding.lottie.lottieView.repeatMode = LottieDrawable.RESTART
        binding.loader?.visibility = View.VISIBLE

        // Runs after onCreateView has set binding, so the WebView already exists here.
        loadWebView(
            paymentGateway = args.paymentGateway,
            redirectUrl = args.redirectUrl,
            bankPageOtpTemplate = args.bankPageOtpTemplate,
            encoding = "base64",
        )
    }
}
