package androidx.browser.trusted

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import android.webkit.WebView
import android.widget.PopupWindow

import androidx.lifecycle.viewModelScope

import com.cashfree.pg.ui.hidden.checkout.subview.payment.ActionClickListener
import com.facebook.applinks.AppLinkData
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.WebBridge
import com.fsn.nds.app.modules.cart.v3.model.CartMessage
import com.fsn.nds.app.modules.cart.v3.view.activity.CartActivity
import com.fsn.nds.app.modules.cart.v3.view.fragment.FragmentListenerDispatcher
import com.fsn.nds.app.modules.home.AbstractHomeFragment
import com.fsn.nds.app.modules.home.DeferredAppLinkAwareHomeActivity
import com.fsn.nds.app.modules.home.HomeActivity
import com.fsn.nds.app.modules.liveSession.LiveSessionWebFragment
import com.fsn.nds.app.modules.wishlist.pricereveal.PriceRevealTimestampWriter
import com.fsn.nds.app.modules.wishlist.pricereveal.PriceRevealViewModel
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.routes.deeplink.core.FBDeeplinkRouter
import com.fsn.nds.app.routes.deeplink.core.UriDataHandler
import com.fsn.nds.app.utils.fragments.StaticPagesFragment
import com.fsn.nds.app.widgets.CoachMarkPopup
import com.fsn.nds.app.widgets.widget.coachmark.actionable.ActionableCoachMarkPopup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

// Runs one of several small tasks, chosen by runnable_kind, on the two captured values.
class c(val runnable_kind: Int, val target: Any?, val task_kind_specific_id: Any?) : Runnable {
        /**
         * Every branch casts target and task_kind_specific_id unchecked, so a wrong pairing throws
         * ClassCastException here. Kind 15, and any value not listed, reaches the else branch.
         */
        override fun run() {
        when (runnable_kind) {
        // kind 0: copy of androidx.browser (TrustedWebActivityServiceConnectionPool) internals, run inside the library; no caller builds it
        // kind 1: copy of androidx.constraintlayout (ViewTransition) internals, run inside the library; no caller builds it
        // kind 2: copy of androidx.core (ResourcesCompat.FontCallback) internals, run inside the library; no caller builds it
        // kind 3: copy of androidx.lifecycle (DispatchQueue) internals, run inside the library; no caller builds it
        // kind 4: copy of androidx.profileinstaller (ProfileInstallerInitializer) internals, run inside the library; no caller builds it
        // kind 5: copy of androidx.room (MultiInstanceInvalidationClient) internals, run inside the library; no caller builds it
        // kind 6: copy of androidx.room (TransactionExecutor) internals, run inside the library; no caller builds it
        // kind 7: copy of Cashfree PG SDK (base executor) internals, run inside the library; no caller builds it
        // kind 8: copy of Cashfree PG SDK (cf_analytics user-event store) internals, run inside the library; no caller builds it
        // kind 9: copy of Cashfree PG SDK (cf_analytics payment-event store) internals, run inside the library; no caller builds it
        // kind 10: copy of Cashfree PG SDK (CFUPIUtil) internals, run inside the library; no caller builds it
        // kind 11: copy of Cashfree PG SDK (CFNetworkImageView) internals, run inside the library; no caller builds it
        // kind 12: copy of Cashfree PG SDK (CFCardPaymentHandler) internals, run inside the library; no caller builds it
        // kind 13: copy of Cashfree PG SDK (CFPayLaterPaymentHandler) internals, run inside the library; no caller builds it
        // kind 14: copy of Cashfree PG SDK (CFUpiIntentPaymentHandler) internals, run inside the library; no caller builds it
        // kind 16: copy of Cashfree PG SDK (payment-verification dialog) internals, run inside the library; no caller builds it
        // kind 17: copy of Cashfree PG SDK (payment-verification dialog reveal) internals, run inside the library; no caller builds it
        // kind 18: copy of Cashfree PG SDK (UPI app grid) internals, run inside the library; no caller builds it
        // kind 19: copy of CleverTap SDK (task success callback) internals, run inside the library; no caller builds it
        20 -> {
                val response = target as JSONObject
                val bridge = task_kind_specific_id as WebBridge
                // A missing "data" or "text" key throws JSONException out of run.
                val data = response.getJSONObject("data")
                val text = data.getString("text")
                val shareHandler = bridge.shareHandler
                if (shareHandler != null) {
                        shareHandler.onError(text)
                }
        }
        21 -> (target as Activity).startActivity(task_kind_specific_id as Intent)
        22 -> {
                val bridge = target as WebBridge
                val activity = task_kind_specific_id as Activity
                val webView = bridge.webView
                if (webView != null) {
                        // The retry happens only when a web view exists, but logout always
                        // follows.
                        webView.onRetry()
                }
                User.getInstance(activity).logOut(activity)
        }
        23 -> {
                val activity = target as CartActivity
                val message = task_kind_specific_id as CartMessage?
                val binding = activity.binding
                if (binding != null) {
                        // The message is dereferenced only when a binding exists, and a null
                        // message then throws.
                        binding.cartMessageText.text = message!!.message
                        val actionView = binding.cartMessageAction
                        val actionText = message.actionText
                        actionView.text = actionText
                        binding.cartMessageAction.setOnClickListener(ActionClickListener(7, activity, message))
                        // With no action text, the action view is removed from layout.
                        // Otherwise it is shown.
                        if (actionText == null) {
                                binding.cartMessageAction.visibility = View.GONE
                        } else {
                                binding.cartMessageAction.visibility = View.VISIBLE
                        }
                        binding.cartMessageLayout.visibility = View.VISIBLE
                }
        }
        // kind 24: dead; the cart card's swipe reveal runs in SwipeAwareRevealCallback.onSwipeStart, and this copy calls members that exist nowhere (revealed, swipeHint, updateSwipeState); no caller builds it
        25 -> {
                val fragment = target as AbstractHomeFragment
                val window: PopupWindow? = task_kind_specific_id as CoachMarkPopup?
                if (fragment.categoryImage != null) {
                        val writeContext: Context? = fragment.activity
                        val readContext: Context? = fragment.activity
                        // Count how often the home coach mark has been shown
                        val countPreferences: SharedPreferences? = readContext?.getSharedPreferences("COM.FSN.NDSKEY_COACHMARK_SHOW_COUNT", 0)
                        // A missing key counts as 0. The stored count is raised by one before the
                        // popup shows, so a count of 2 becomes 3.
                        val shownCount = countPreferences?.getInt("COM.FSN.NDSKEY_HOME_COACHMARK", 0) ?: 0
                        val preferences: SharedPreferences? = writeContext?.getSharedPreferences("COM.FSN.NDSKEY_COACHMARK_SHOW_COUNT", 0)
                        if (preferences != null) {
                                val editor = preferences.edit()
                                editor.putInt("COM.FSN.NDSKEY_HOME_COACHMARK", shownCount + 1)
                                editor.apply()
                        }
                        // The popup is shifted 3 dp left of the category image.
                        window!!.showAsDropDown(fragment.categoryImage, -AppUtils.dpToPx(3), 0, 8388659)
                }
        }
        26 -> {
                val activity = target as DeferredAppLinkAwareHomeActivity
                val appLinkData = task_kind_specific_id as AppLinkData?
                if (appLinkData != null && appLinkData.targetUri != null) {
                        val router = FBDeeplinkRouter(activity, activity.intent,
                                activity.currentPage)
                        val targetUri = appLinkData.targetUri
                        if (targetUri != null) {
                                router.routeData = UriDataHandler.buildRouteData(targetUri)
                        }
                        router.proceed()
                }
        }
        27 -> {
                val activity = target as HomeActivity
                val coachMark = task_kind_specific_id as ActionableCoachMarkPopup?
                val view = activity.findViewById<View>(R.id.action_wishlist)
                if (view != null && view.isShown) {
                        val viewModel: PriceRevealViewModel = activity.getPriceRevealViewModel()
                        viewModel.coachmarkShown = true
                        // The flag is set at once, but the timestamp is saved in a coroutine on
                        // viewModelScope, so the save is cancelled if the view model is cleared
                        // first.
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                                PriceRevealTimestampWriter(viewModel).write()
                        }
                        coachMark!!.showAsDropDown(view,
                                if (coachMark.background != null) view.width - coachMark.background.intrinsicWidth else 0, 0, 8388611)
                }
        }
        28 -> HomeActivity.showHomeNudgeAfterTabSelect(target as HomeActivity, task_kind_specific_id as FragmentListenerDispatcher?)
        else -> {
                val fragment: StaticPagesFragment = target as LiveSessionWebFragment
                val url = task_kind_specific_id as String
                val webView: WebView? = fragment.webView
                // Without a web view the URL is dropped.
                if (webView != null) {
                        webView.loadUrl(url)
                }
        }
        }
        }
        }
