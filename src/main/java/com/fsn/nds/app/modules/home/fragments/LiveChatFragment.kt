/*
 * Loads a live chat page into the inherited WebView and routes deeplinks that the page sends back
 * through a JavaScript bridge. registerDeviceToken fetches the Firebase token, then
 * requestChatParams either opens a guest chat or posts for the user's chat parameters. The reply
 * goes to ChatParamsCallback, which calls openLiveChat. Clicks from the page enter
 * jsButtonClickPublisher: one subscriber records the raw payload in RouteErrorLogger, and the
 * other parses it into a URI for DeeplinkResultHandler, which starts the router. These
 * subscriptions and the request live in disposables, which is created in onViewCreated and
 * disposed in onDestroyView.
 */
package com.fsn.nds.app.modules.home.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.fsn.nds.app.events.NavigationEvent
import com.fsn.nds.app.objects.ChatParams
import com.fsn.nds.app.objects.RouteData
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.routes.deeplink.core.NativeDeeplinkRouter
import com.fsn.nds.app.routes.deeplink.core.RouteListener
import com.fsn.nds.app.utils.fragments.StaticPagesFragment
import com.fsn.nds.infrastructure.CrashlyticsLog
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.Environment2
import com.fsn.nds.infrastructure.api.provider.retrofit.ApiObserver
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitClient
import com.google.firebase.messaging.FirebaseMessaging

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.net.URLEncoder

import org.json.JSONException
import org.json.JSONObject

class LiveChatFragment : StaticPagesFragment() {

    private val jsInterfaceName = "VerloopMobile"
    /**
     * requestChatParams adds to this, so calling it before onViewCreated throws on the
     * uninitialized property.
     */
    private lateinit var disposables: CompositeDisposable
    private lateinit var jsButtonClickPublisher: PublishSubject<String>
    /**
     * Stays empty until a token fetch succeeds, and is sent with every params request and chat
     * URL.
     */
    private var deviceToken: String? = ""
    lateinit var router: NativeDeeplinkRouter

    companion object {
        /**
         * Shared by all instances; set true in onResume and false in onPause.
         */
        var isForeground = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposables = CompositeDisposable()

        webView.addJavascriptInterface(this, jsInterfaceName)

        router = NativeDeeplinkRouter(activity as AppCompatActivity?, Intent(), null)
        val routeErrorLogger = RouteErrorLogger()
        router.routeListener = routeErrorLogger

        jsButtonClickPublisher = PublishSubject.create()

        // Type 0 consumer: stores each raw payload as lastPayload, so a later reported error
        // carries it as a Crashlytics key.
        val onButtonClickLog = jsButtonClickPublisher.subscribe(RouteLogConsumer(routeErrorLogger))

        // Turns the clicked payload into a deeplink to route
        val getDeeplinkOnButtonClick = jsButtonClickPublisher
            .switchMap {
                try {
                    Observable.just(Uri.parse(JSONObject(it).optString("payload")))
                } catch (e: JSONException) {
                    routeErrorLogger.reportError(e)
                    Observable.empty<Uri>()
                }
            }
            .filter { !it.scheme.isNullOrEmpty() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DeeplinkResultHandler(this), RouteLogConsumer(routeErrorLogger, 1))

        disposables.run {
            add(onButtonClickLog)
            add(getDeeplinkOnButtonClick)
        }
    }

    override fun createWebViewClient(): WebViewClient = LiveChatWebViewClient(this)

    override fun onCreateContent(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) {
        registerDeviceToken()
    }

    override fun onRetry(navigationEvent: NavigationEvent) {
        registerDeviceToken()
    }

    fun requestChatParams() {
        setupSwipeRefresh()
        if( context != null){
            // Guests skip the request and get a chat URL without user fields.
            if (User.getInstance(context).isGuestUser())  {
                openLiveChat(null)
            } else {
                val headers = HashMap<String, String>()
                // The request carries the token header and device token, and its reply reaches
                // ChatParamsCallback on the main thread unless disposables is disposed first.
                RetrofitApiProvider.addTokenHeader("token", headers)
                val params = hashMapOf("deviceToken" to deviceToken, "mode" to "popout")
                params["sdk"] = "android"
                params["deviceType"] = "android"
                params["app_version_android"] = "2.8.9"
                params["customer_group_id"] = "1"
                disposables.add(
                    RetrofitClient
                        .getService(context)
                        .postChatParams(ApiConfig.getBaseUrl() + "omsApis/getChatParams", params as HashMap<String, Any>, headers)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(ApiObserver<ChatParams, ChatParams>(context,"getChatParams",ChatParamsCallback(this)))
                )
            }
        }
    }

    /**
     * For example, with token t and null params this yields
     * mode=popout&sdk=android&device_type=android&device_token=t; with params, it also appends
     * encoded email, user_id, phone and name.
     */
    private fun buildChatUrlQuery(chatParams: ChatParams?) = buildString {
        append(
            "mode=popout&sdk=android&device_type=android&device_token=${deviceToken}"
        )

        chatParams?.let {
            append("&email=${encodeParam(chatParams.email)}&user_id=${encodeParam(chatParams.userId)}&phone=${encodeParam(chatParams.phoneNo)}&name=${encodeParam(chatParams.name)}")
        }
    }

    /**
     * Any?.toString() turns null into the text null, so a missing field is sent as that word.
     */
    private fun encodeParam(value: Any?): String = URLEncoder.encode(value.toString(), "UTF-8")

    fun openLiveChat(chatParams: ChatParams?) {
        setupWebView(createJsInterface())
        setupWebViewClient()
        val  chatEmbedUrl = "https://chat.tenant.example/livechat?" //main
        loadContent(
              when {
                  chatParams != null ->{
                      // hash, unqTxnId and the app version are each wrapped as
                      // {"options":{"scope":"user"},"value":...} and sent URL-encoded as
                      // custom_fields; if encoding throws, the field is sent empty.
                      val customFields = JSONObject().apply {
                          put("hash", JSONObject().apply {
                              put("options", JSONObject().apply { put("scope", "user") })
                              put("value", chatParams.hash)
                          })

                          put("unqTxnId", JSONObject().apply {
                              put("options", JSONObject().apply { put("scope", "user") })
                              put("value", chatParams.unqTxnId)
                          })

                          put("current_app_version", JSONObject().apply {
                              put("options", JSONObject().apply { put("scope", "user") })
                              put("value", "2.8.9")
                          })
                      }.toString()
                      val encodedCustomFields = try {
                          URLEncoder.encode(customFields, "UTF-8")
                      } catch (e: Exception) {
                          ""
                      }

                      // Every environment other than Release uses the staging chat host with the
                      // same query.
                      if (ApiConfig.environment != Environment2.Release){
                          "https://chat-stage.tenant.example/livechat/?${buildChatUrlQuery(chatParams)}&custom_fields=$encodedCustomFields"
                      }else{
                          "$chatEmbedUrl${buildChatUrlQuery(chatParams)}&custom_fields=$encodedCustomFields"
                      }
                  }
              else->{
                 if (ApiConfig.environment != Environment2.Release){
                     "https://chat-stage.tenant.example/livechat/?${buildChatUrlQuery(chatParams)}"
                 }else{
                     "${chatEmbedUrl}${buildChatUrlQuery(chatParams)}"
                 }
                  }
              }


        )

    }

    /**
     * Route listener and error sink for the click stream: successes are ignored, while failures
     * and parse errors go to Crashlytics with the last recorded payload, if any.
     */
    class RouteErrorLogger : RouteListener<RouteData> {
        var lastPayload: String? = null

        override fun onRouteSuccess(routeData: RouteData, isSpecialRoute: Boolean) {
        }

        override fun onRouteFailed(routeData: RouteData?) {
            reportError(RuntimeException("Failed to route!"))
        }

        fun reportError(throwable: Throwable) {
            lastPayload?.run {
                CrashlyticsLog.setCustomKey("payload", this)
            }
            CrashlyticsLog.recordException(throwable)
        }
    }

    /**
     * A failed task logs and returns here, but the failure listener still calls requestChatParams,
     * so the chat opens with the old token; a successful but null token also keeps the old one.
     */
    private fun registerDeviceToken() {
        onStart2()
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                task.run {
                    if (!isSuccessful) {
                        Log.w("Total", "Firebase: Fetching FCM registration token failed$exception")
                        return@addOnCompleteListener
                    }
                    // Get new FCM registration token
                    result?.run {
                        deviceToken = this
                    }
                    requestChatParams()
                }
            }.addOnFailureListener(DeeplinkResultHandler(this))
    }

    @JavascriptInterface
    fun clientInfo(clientInfoJson: String) {

    }

    @JavascriptInterface
    fun onButtonClick(clickPayload: String?) {
        // A null payload becomes the text null, which is not a JSON object, so the parse step
        // reports it and drops it.
        jsButtonClickPublisher.onNext(clickPayload ?: "null")
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun onURLClick(url: String?) {
        onButtonClick(
            JSONObject()
                .put("type","web_url_from_onURLClick")
                .put("payload", url)
                .toString()
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (activity == null) return

        // A successful result for request 678 is passed on to the host activity, and the router
        // resolves its route; anything else goes to the base class.
        if (resultCode == Activity.RESULT_OK && requestCode == 678) {
            requireActivity().setResult(resultCode)
            router.resolveRoute()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        // Ends both click subscriptions and any pending params request, so their callbacks stop
        // once the view is gone.
        disposables.dispose()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        isForeground = true
    }

    override fun onPause() {
        super.onPause()
        isForeground = false
    }
}
