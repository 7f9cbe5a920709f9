package androidx.browser.trusted

import android.animation.Animator
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.net.Uri
import android.util.Base64
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.camera.core.d
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.gridlayout.widget.GridLayout
import androidx.lifecycle.DispatchQueue
import androidx.lifecycle.viewModelScope
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.room.TransactionExecutor

import com.cashfree.pg.base.b
import com.cashfree.pg.base.util.a_2
import com.cashfree.pg.core.api.base.CFPayment
import com.cashfree.pg.core.api.persistence.CFPersistence
import com.cashfree.pg.core.api.state.TxnState
import com.cashfree.pg.core.api.utils.CFUPIApp
import com.cashfree.pg.core.api.utils.CFUPIUtil
import com.cashfree.pg.core.api.view.CFNetworkImageView
import com.cashfree.pg.core.hidden.payment.handler.CFCardPaymentHandler
import com.cashfree.pg.core.hidden.payment.handler.CFPayLaterPaymentHandler
import com.cashfree.pg.core.hidden.payment.handler.CFUpiIntentPaymentHandler
import com.cashfree.pg.core.hidden.payment.model.response.PaymentResponse
import com.cashfree.pg.ui.api.CFDropCheckoutPayment
import com.cashfree.pg.ui.hidden.checkout.dialog.p
import com.cashfree.pg.ui.hidden.checkout.dialog.q
import com.cashfree.pg.ui.hidden.checkout.dialog.r
import com.cashfree.pg.ui.hidden.checkout.subview.payment.t
import com.cashfree.pg.ui.hidden.checkout.subview.payment.v
import com.clevertap.android.sdk.task.i
import com.facebook.applinks.AppLinkData
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.WebBridge
import com.fsn.nds.app.modules.cart.v3.model.CartMessage
import com.fsn.nds.app.modules.cart.v3.view.activity.CartActivity
import com.fsn.nds.app.modules.cart.v3.view.fragment.FragmentListenerDispatcher
import com.fsn.nds.app.modules.cart.v3.view.widget.productcard.view.SwipeAwareProductCardView
import com.fsn.nds.app.modules.cart.v3.view.widget.productcard.view.SwipeAwareRevealCallback
import com.fsn.nds.app.modules.cart.v3.view.widget.swipereveallayout.SwipeRevealLayout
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
import com.fsn.nds.app.widgets.widget.coachmark.actionable.CoachMarkPopup2
import com.google.android.gms.internal.measurement.s4
import com.google.android.material.card.MaterialCardView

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
        0 -> TrustedWebActivityServiceConnectionPool.a(target as TrustedWebActivityServiceConnectionPool?, task_kind_specific_id as Uri?)
        1 -> ViewTransition.a(target as ViewTransition?, task_kind_specific_id as Array<View>?)
        2 -> (target as ResourcesCompat.FontCallback).onFontRetrieved(task_kind_specific_id as Typeface)
        3 -> DispatchQueue.a(target as DispatchQueue?, task_kind_specific_id as Runnable?)
        4 -> ProfileInstallerInitializer.a(target as ProfileInstallerInitializer?, task_kind_specific_id as Context?)
        5 -> `MultiInstanceInvalidationClient$callback$1`.q(target as MultiInstanceInvalidationClient?, task_kind_specific_id as Array<String>?)
        6 -> TransactionExecutor.a(target as Runnable?, task_kind_specific_id as TransactionExecutor?)
        7 -> b.a(target as b?, task_kind_specific_id)
        8 -> {
                val analytics = target as s4
                val event = task_kind_specific_id as com.cashfree.pg.cf_analytics.database.b
                // Nothing is stored when a_2.a returns true for the event id.
                if (!a_2.a(event.a)) {
                        val writableDatabase: SQLiteDatabase = (analytics.b_4 as com.cashfree.pg.cf_analytics.database.a_2).writableDatabase
                        val values = ContentValues()
                        values.put("_id", event.a)
                        values.put("name", event.b)
                        values.put("network_type", event.c)
                        values.put("free_ram", event.d)
                        values.put("extra_params", event.e)
                        values.put("timestamp", event.f)
                        writableDatabase.insert("USER_EVENT", null, values)
                }
        }
        9 -> {
                val analytics = target as s4
                val event = task_kind_specific_id as com.cashfree.pg.cf_analytics.database.c
                if (!a_2.a(event.b)) {
                        val writableDatabase: SQLiteDatabase = (analytics.b_4 as com.cashfree.pg.cf_analytics.database.a_2).writableDatabase
                        val id = event.b
                        val selectionArgs = arrayOf(id)
                        // The table is queried by id first, so a repeated payment event does not
                        // add a second row.
                        val cursor: Cursor = writableDatabase.query("PAYMENT_EVENT", arrayOf("_id"), "_id = ?", selectionArgs,
                                null, null, null)
                        val exists = cursor.count > 0
                        // The cursor is closed before the insert, so it is not left open on either
                        // path.
                        cursor.close()
                        // A payment event is stored only once per id
                        if (!exists) {
                                val values = ContentValues()
                                values.put("_id", id)
                                values.put("environment", event.a)
                                values.put("sdk_version", event.c)
                                values.put("release_version", event.d)
                                values.put("source", event.e)
                                values.put("request_id", event.f)
                                values.put("contexts", event.g)
                                values.put("timestamp", event.h)
                                writableDatabase.insert("PAYMENT_EVENT", null, values)
                        }
                }
        }
        10 -> CFUPIUtil.a(target as Context?, task_kind_specific_id as CFUPIUtil.UPIAppsCallback?)
        11 -> CFNetworkImageView.b(target as CFNetworkImageView?, task_kind_specific_id as ByteArray?)
        12 -> CFCardPaymentHandler.a(target as CFCardPaymentHandler?, task_kind_specific_id as PaymentResponse?)
        13 -> CFPayLaterPaymentHandler.a(target as CFPayLaterPaymentHandler?, task_kind_specific_id as PaymentResponse?)
        14 -> CFUpiIntentPaymentHandler.a(target as CFUpiIntentPaymentHandler?, task_kind_specific_id as PaymentResponse?)
        16 -> {
                val listener = target as p
                val payment: CFPayment? = task_kind_specific_id as CFDropCheckoutPayment?
                CFPersistence.getInstance().setStatus(TxnState.SUCCESS)
                val dialog: r = listener.b
                dialog.b_4.onPVVerified(payment!!.cfSession.orderId)
                dialog.dismiss()
        }
        17 -> {
                val listener = target as q
                val payment = task_kind_specific_id as CFDropCheckoutPayment?
                val dialog: r = listener.b
                // If the dialog is no longer showing, no animation runs and the listener built
                // from payment is never attached.
                if (dialog.isShowing) {
                        // Reveal the view in a circle growing from its centre
                        val left = dialog.k.left
                        // The centre is the midpoint of the bounds. For example, left 100 and
                        // right 300 give 200.
                        val centerX = (dialog.k.right + left) / 2
                        val top = dialog.k.top
                        val centerY = (dialog.k.bottom + top) / 2
                        // The larger side is always longer than half the diagonal, so the circle
                        // covers the whole view. For example, 200 by 100 gives radius 200 against
                        // a half diagonal of about 112.
                        val radius = Math.max(dialog.k.width, dialog.k.height)
                        val animator: Animator = ViewAnimationUtils.createCircularReveal(dialog.k, centerX, centerY, 0f, radius.toFloat())
                        animator.duration = 500L
                        animator.addListener(p(dialog, payment))
                        // The view becomes visible just before the 500 ms reveal starts, so it
                        // grows from radius 0.
                        dialog.k.visibility = 0
                        animator.start()
                }
        }
        18 -> {
                val upiView = target as v
                @Suppress("UNCHECKED_CAST")
                val apps = task_kind_specific_id as ArrayList<CFUPIApp>?
                val appViews = upiView.q
                // The list is emptied so it holds only the cards built in this pass.
                appViews.clear()
                // At most six UPI apps are shown
                for (app in apps!!.subList(0, Math.min(apps.size, 6))) {
                        val layoutId = com.cashfree.pg.ui.b.l.cf_item_upi_option
                        val parent = upiView.j as ViewGroup?
                        val view = upiView.a.inflate(layoutId, parent, false)
                        val cardView: View = view.findViewById<MaterialCardView>(com.cashfree.pg.ui.b.i.cv_app)
                        cardView.tag = app.appId
                        cardView.setOnClickListener(com.cashfree.pg.ui.hidden.checkout.adapter.a_2(upiView, app, 1,
                                apps))
                        val iconView = view.findViewById<ImageView>(com.cashfree.pg.ui.b.i.iv_cf_upi_app)
                        // Flag 2 is Base64.NO_WRAP.
                        val iconBytes = Base64.decode(app.base64Icon, 2)
                        val bitmap: Bitmap? = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.size)
                        // If the bytes are not a decodable image, the card is still added, without
                        // an icon, and nothing is cached.
                        if (bitmap != null) {
                                val imageCache = com.cashfree.pg.image_caching.c.d
                                val key = "upi:/" + app.appId
                                // The timestamp is in whole seconds. For example, 12,345 ms
                                // becomes 12.
                                val timestamp = System.currentTimeMillis() / 1000L
                                val cacheDatabase = imageCache.a
                                val storeTask = d(cacheDatabase, key, iconBytes, timestamp)
                                // The cache write runs on the database's executor, so the icon is
                                // shown without waiting for it.
                                cacheDatabase.b.execute(storeTask)
                                iconView.setImageBitmap(bitmap)
                        }
                        view.findViewById<TextView>(com.cashfree.pg.ui.b.i.tv_name).text = app.displayName
                        appViews.add(cardView)
                        val params = GridLayout.LayoutParams()
                        // A value of -2 means WRAP_CONTENT. An undefined column start with weight
                        // 1 lets the cards share the row width equally.
                        params.height = -2
                        params.width = -2
                        params.topMargin = 8
                        params.setGravity(17)
                        params.columnSpec = GridLayout.spec(Int.MIN_VALUE, GridLayout.FILL, 1.0f)
                        view.layoutParams = params
                        upiView.f.addView(view)
                }
        }
        @Suppress("UNCHECKED_CAST")
        19 -> ((target as com.clevertap.android.sdk.task.d).c as i<Any?>).onSuccess(task_kind_specific_id)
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
                        binding.cartMessageAction.setOnClickListener(t(7, activity, message))
                        // With no action text, the action view is removed from layout (8 is GONE).
                        // Otherwise it is shown (0 is VISIBLE).
                        if (actionText == null) {
                                binding.cartMessageAction.visibility = 8
                        } else {
                                binding.cartMessageAction.visibility = 0
                        }
                        binding.cartMessageLayout.visibility = 0
                }
        }
        24 -> {
                val callback = target as SwipeAwareRevealCallback
                val layout = task_kind_specific_id as SwipeRevealLayout?
                val cardView = callback.cardView
                val binding = cardView.binding
                // The card is marked revealed only when the layout's state is not 2. A null layout
                // throws only when a binding exists.
                if (binding != null && layout!!.state != 2) {
                        callback.revealed = true
                        binding.swipeHint.visibility = 8
                        binding.swipeIcon.visibility = 8
                        binding.revealedActions.visibility = 0
                        SwipeAwareProductCardView.updateSwipeState(cardView, false)
                }
        }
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
                val coachMark = task_kind_specific_id as CoachMarkPopup2?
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
