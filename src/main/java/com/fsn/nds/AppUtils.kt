/*
 * Shared helpers used across the app's screens, gathered in one singleton. They format prices,
 * numbers and dates, and they parse colors, URIs, JSON and numeric text, returning fallbacks where
 * most of them would otherwise throw. Others open URLs, store listings and deeplinks through
 * intents, control the soft keyboard, and check network, notification and package state. Screen
 * metrics are read once in the init block and shared through the JvmField fields and dpToPx. The
 * single shared DecimalFormat, priceFormat, is locked in both methods that use it, and the two
 * JSON converters recurse into each other to turn nested arrays and objects into lists and maps.
 */
package com.fsn.nds

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fsn.imageloader.ImageUrlHelper
import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.modules.cart.v3.edd.PincodeStore
import com.fsn.nds.app.modules.home.model.SuperCategoryItemsList
import com.fsn.nds.app.modules.home.widgets.HomeFragment
import com.fsn.nds.app.modules.home.widgets.NdnPlaceholderFragment
import com.fsn.nds.app.modules.home.widgets.NoResultFragment
import com.fsn.nds.app.modules.orders.AccountStatusWidgetException
import com.fsn.nds.app.objects.EmptyState
import com.fsn.nds.app.objects.RemoteConfig.EddConfig
import com.fsn.nds.app.objects.RemoteConfig.EmptyScreenConfig
import com.fsn.nds.app.objects.RemoteConfig.PrivacyConfig
import com.fsn.nds.app.objects.ReviewProduct
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.routes.deeplink.core.NativeDeeplinkRouter
import com.fsn.nds.app.utils.AnimatorCallback
import com.fsn.nds.app.utils.DialogToastUtils
import com.fsn.nds.app.utils.ObjectFormatter
import com.fsn.nds.infrastructure.ApiPrioritisationManager
import com.fsn.nds.infrastructure.CrashlyticsLog
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.Environment2
import com.fsn.nds.infrastructure.api.response.CustomerGluCampaignResponse
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Field
import java.net.URI
import java.net.URISyntaxException
import java.text.DecimalFormat
import java.text.Format
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Scanner

/**
 * As a Kotlin object this is created once, on first access, and JvmStatic/JvmField let Java
 * callers use its members as plain statics.
 */
object AppUtils {
    /**
     * Holds the router created by the latest openDeeplink call, so it stays referenced after that
     * call returns; each call replaces it, and nothing in this object clears it.
     */
    @JvmField
    var deeplinkRouter: NativeDeeplinkRouter? = null

    @JvmField
    var debugEnabled = false

    /**
     * Read from the system display metrics when the object is first initialized and never updated
     * afterwards, so it keeps the orientation of that moment.
     */
    @JvmField
    val screenWidth: Int

    @JvmField
    val screenHeight: Int

    /**
     * Scale factor from dp to px, about densityDpi / 160 (3.0 on a 480 dpi screen); dpToPx rounds
     * with it.
     */
    @JvmField
    val density: Float

    /**
     * The pattern has no fraction digits, so values round to whole numbers under the default
     * HALF_EVEN mode (2.5 gives 2, 3.5 gives 4), with the default locale's grouping separator.
     * DecimalFormat is not thread-safe, which is why every use here locks on this instance.
     */
    @JvmField
    val priceFormat = DecimalFormat("#,##,###,###")

    /**
     * Uses Resources.getSystem(), so the values describe the whole display rather than one
     * activity window, and they ignore any app-level configuration overrides.
     */
    init {
        val metrics = Resources.getSystem().displayMetrics
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
        density = metrics.density

        val densityDpi = metrics.densityDpi
        // Maps densityDpi to a standard density bucket, rounding in-between values up: 213 becomes
        // 240 and 420 becomes 480. Any value not listed, above 480 or below 120, falls through to
        // 640.
        val bucket = when (densityDpi) {
            120 -> 120    // ldpi
            160 -> 160    // mdpi
            213, 240 -> 240    // hdpi
            260, 280, 300, 320 -> 320    // xhdpi
            340, 360, 400, 420, 440, 480 -> 480    // xxhdpi
            else -> 640                      // xxxhdpi
        }

        val buckets = ImageUrlHelper.buckets
        if (buckets.containsKey(bucket)) {
            val bucketInfo = buckets[bucket]!! as Pair<*, *>
        }
    }

    interface Marker

    @JvmStatic
    fun getStatusBarHeight(activity: Activity): Int {
        // getIdentifier returns 0 when the platform has no such dimen, so 0 doubles as the
        // fallback height; the value found is in pixels.
        val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) activity.resources.getDimensionPixelSize(resourceId) else 0
    }

    @JvmStatic
    fun getTermsUrl(context: Context, privacyConfig: PrivacyConfig?): String {
        val environment = ApiConfig.environment
        // A missing config and an empty configured URL both fall back to the terms_url string
        // resource, filled with the scheme and host of the current API environment.
        return if (privacyConfig == null || TextUtils.isEmpty(privacyConfig.termsAndConditionUrl)) {
            context.getString(R.string.terms_url, environment.scheme, environment.host)
        } else {
            privacyConfig.termsAndConditionUrl
        }
    }

    /**
     * Returns dateStr minus today in whole days, so future dates are positive. Both sides use "dd
     * MMM, yyyy" with month names in the default locale. Empty or unparseable input returns 0, the
     * same value as for today, so callers cannot tell the two apart.
     */
    @JvmStatic
    fun daysSince(dateStr: String): Int {
        var currentDate = ""
        try {
            val sdf = SimpleDateFormat("dd MMM, yyyy", Locale.getDefault())
            // Today is formatted to text first, so that reparsing it below drops the time of day.
            currentDate = sdf.format(Calendar.getInstance().time)
        } catch (_: Exception) {
        }
        if (TextUtils.isEmpty("dd MMM, yyyy")) {
            return 0
        }
        if (TextUtils.isEmpty(currentDate)) {
            return 0
        }
        if (TextUtils.isEmpty(dateStr)) {
            return 0
        }

        try {
            val sdf = SimpleDateFormat("dd MMM, yyyy", Locale.getDefault())
            val currentDateTime = sdf.parse(currentDate)
            val newDateTime = sdf.parse(dateStr)

            if (newDateTime == null || currentDateTime == null) {
                return 0
            }

            // Both sides are parsed from the same day-only format, so the current time is reduced
            // to midnight. 8.64E07 is the number of milliseconds in a day. Rounding turns a 23-hour
            // DST day (0.958) into 1. A date two days ahead gives 2, and yesterday gives -1.
            val difference = newDateTime.time - currentDateTime.time
            val days = difference / 8.64E07
            return Math.round(days).toInt()
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return 0
    }


    @JvmStatic
    fun parseTitleAndUrl(pageType: String): android.util.Pair<String, String> {
        // The page entry comes from ApiPrioritisationManager. Both values are returned only when
        // title and url are both strings; otherwise the result is ("", ""), never null.
        val pageData = ApiPrioritisationManager.findPageByType(pageType)

        if (pageData != null && pageData["title"] is String && pageData["url"] is String) {
            return android.util.Pair(pageData["title"] as String, pageData["url"] as String)
        }

        return android.util.Pair("", "")
    }


    @JvmStatic
    fun getViewModelKey(clazz: Class<*>, key: String?): String {
        // Builds a cache key from the class's canonical name: com.x.FooModel with key "home" gives
        // "com.x.FooModel:home", and a null key gives just the name. Local and anonymous classes
        // have no canonical name, so they throw.
        val canonicalName = clazz.canonicalName ?: throw IllegalArgumentException(
            "Local and anonymous classes can not be ViewModels"
        )
        return if (key != null) "$canonicalName:$key" else canonicalName
    }

    @JvmStatic
    fun getVisiblePercent(feedRect: Rect, itemView: View): Int {
        val location = Rect()
        // The global rect is the on-screen part of the item. It is clipped vertically to the feed
        // rect below, and the visible share of the item's height is returned as a truncated 0..100
        // integer.
        itemView.getGlobalVisibleRect(location)

        // Example: the item's rect runs from 900 to 1100, the feed bottom is 1000 and the item is
        // 200 px tall: 1000 - 900 = 100 visible, and 100 * 100 / 200 = 50. A negative overlap is
        // clamped to 0 on the next lines.
        val top = location.bottom.coerceAtMost(feedRect.bottom) - location.top.coerceAtLeast(feedRect.top)

        val itemHeight = itemView.height
        return if (itemHeight > 0) {
            top.coerceAtLeast(0) * 100 / itemHeight
        } else {
            0
        }
    }


    @JvmStatic
    fun hasNotificationPermission(context: Context): Boolean {
        // The POST_NOTIFICATIONS runtime permission exists only from API 33; older versions need
        // no grant, so they return true. This checks the permission only, not a block set in
        // system settings, which areNotificationsEnabled2 covers.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else true
    }

    @JvmStatic
    fun hideSoftInput(activity: Activity?) {
        // The window token comes from the currently focused view. With no focus there is no token,
        // so nothing happens. The three hide helpers differ only in where the token comes from.
        if (activity != null && activity.currentFocus != null) {
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
        }
    }

    @JvmStatic
    fun hideSoftInputForView(context: Context?, view: View?) {
        // The view must be attached to a window, because a detached view has a null window token
        // and the hide request then does nothing.
        if (context != null && view != null) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    @JvmStatic
    fun hideSoftInputForFragment(activity: FragmentActivity?, view: View?) {
        // Same as hideSoftInputForView; the FragmentActivity only supplies the system service.
        if (activity != null && view != null) {
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    @JvmStatic
    fun canResolveIntent(context: Context, intent: Intent): Boolean {
        // MATCH_DEFAULT_ONLY limits the query to activities that accept CATEGORY_DEFAULT, the ones
        // an implicit startActivity can pick. From API 30, package visibility can hide apps from
        // this query, so false can also mean "not visible to this app".
        val list = context.packageManager.queryIntentActivities(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        return list.isNotEmpty()
    }

    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        // A missing ConnectivityManager is recorded through CrashlyticsLog and treated as offline.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (cm == null) {
            CrashlyticsLog.recordException(AccountStatusWidgetException("ConnectivityManager is null"))
            return false
        }

        // No active network, or no capabilities for it (for example when it drops between these
        // calls), both count as offline.
        val activeNetwork = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(activeNetwork) ?: return false

        // Only Wi-Fi, cellular or Ethernet transports count, and validation is not checked, so a
        // network behind a captive portal still reports true.
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }


    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String?): Boolean {
        if (TextUtils.isEmpty(packageName)) return false
        // getPackageInfo throws when the package is absent or not visible to this app; the catch
        // turns that into false. API 33 needs the PackageInfoFlags overload, older versions the
        // int one.
        return try {
            if (Build.VERSION.SDK_INT >= 33) {
                context.packageManager.getPackageInfo(
                    packageName!!,
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(packageName!!, 1)
            }
            true
        } catch (_: Exception) {
            false
        }
    }

    @JvmStatic
    fun joinItems(items: Iterable<*>): String {
        // Joins with "," and no spaces, using toString on each element, so [1, null, 3] gives
        // "1,null,3". An empty iterable gives "".
        val iterator: Iterator<*> = items.iterator()
        if (!iterator.hasNext()) return ""

        return buildString {
            append(iterator.next().toString())
            while (iterator.hasNext()) {
                append(",")
                append(iterator.next().toString())
            }
        }
    }


    @JvmStatic
    fun joinRouteStrings(separator: String, items: ArrayList<ObjectFormatter<*>>): String {
        val iterator = items.iterator()
        if (!iterator.hasNext()) return ""

        return buildString {
            // The separator is only passed to each item's own toString(separator); the items
            // themselves are always joined with ",". An empty list gives "".
            append(iterator.next().toString(separator))
            while (iterator.hasNext()) {
                append(",")
                append(iterator.next().toString(separator))
            }
        }
    }


    @JvmStatic
    fun openDeeplink(activity: AppCompatActivity, pageType: EventTracker.PageType, deepLinkUrl: String) {
        // An unparseable URL makes the method return without routing. The source key recorded on
        // failure is empty.
        val uri = parseUriSafely(deepLinkUrl, "") ?: return

        // The router gets a fresh empty Intent, which then carries the parsed URI as its data. It
        // is stored in deeplinkRouter before routing starts, so it stays referenced.
        val router = NativeDeeplinkRouter(activity, Intent(), pageType)
        deeplinkRouter = router
        router.intent!!.data = uri
        router.startRouting()
    }


    @JvmStatic
    fun stripAccents(s: String?): String? {
        if (s == null) return null
        if (s.isEmpty()) return s

        // NFKD splits accented letters into a base letter plus combining marks, which the loop
        // drops, so "café" gives "cafe". It also applies compatibility mappings, turning the "ﬁ"
        // ligature into "fi". Null returns null and empty returns itself.
        val stripped = if (!java.text.Normalizer.isNormalized(s, java.text.Normalizer.Form.NFKD)) {
            java.text.Normalizer.normalize(s, java.text.Normalizer.Form.NFKD)
        } else s

        val result = StringBuilder()
        for (c in stripped.toCharArray()) {
            if (Character.getType(c) == Character.NON_SPACING_MARK.toInt()) continue
            result.append(c)
        }
        return result.toString()
    }


    @JvmStatic
    fun openPlayStoreListing(activity: FragmentActivity?) {
        if (activity == null || activity.isFinishing) return

        // Release builds link to the running app's own package; every other environment uses the
        // package_name string resource instead.
        val packageName = if (ApiConfig.environment == Environment2.Release) {
            activity.packageName
        } else {
            activity.getString(R.string.package_name)
        }

        val uri = Uri.parse("market://details?id=$packageName")
        // NO_HISTORY keeps the store out of this app's back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK open it as a separate task.
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )
        }

        try {
            activity.startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            val fallbackUri = Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
            activity.startActivity(Intent(Intent.ACTION_VIEW, fallbackUri))
        }
    }

    @JvmStatic
    fun openUrl(activity: Activity?, url: String?) {
        if (activity == null || TextUtils.isEmpty(url)) return

        // Uri.parse does not validate its input, so any non-empty string reaches the resolver
        // check. When no app can view the URI, a toast is shown instead of throwing.
        val uri = Uri.parse(url)
        if (uri == null) return

        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (canResolveIntent(activity, intent)) {
            activity.startActivity(intent)
        } else {
            Toast.makeText(activity, "No Application found to handle this action", Toast.LENGTH_SHORT)
                .show()
        }
    }


    @JvmStatic
    fun parseColorOrNull(colorStr: String?): Int? {
        if (!TextUtils.isEmpty(colorStr)) {
            // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" and a fixed set of color names.
            // "#FF0000" gives opaque red, while "FF0000" without the '#' throws and becomes null;
            // empty input is null too.
            return try {
                Color.parseColor(colorStr)
            } catch (ex: IllegalArgumentException) {
                ex.printStackTrace()
                null
            }
        }
        return null
    }


    @JvmStatic
    fun parseTimestamp(timestampStr: String): Long {
        // Expects epoch milliseconds written as digits. Empty or non-numeric input such as "12a"
        // gives the current time rather than 0, so bad data reads as "now".
        return if (!timestampStr.isEmpty()) {
            try {
                timestampStr.toLong()
            } catch (_: Exception) {
                System.currentTimeMillis()
            }
        } else {
            System.currentTimeMillis()
        }
    }


    @JvmStatic
    fun parseUriSafely(data: String?, source: String?): Uri? {
        // Uri.parse performs no syntax validation, so a malformed string still produces a Uri.
        // Exceptions that do occur are recorded with the source and the raw data as custom keys,
        // and then turn into null.
        return try {
            Uri.parse(data)
        } catch (e: Exception) {
            CrashlyticsLog.setCustomKey("source:", source.toString())
            CrashlyticsLog.setCustomKey("data:", data.toString())
            CrashlyticsLog.recordException(e)
            null
        }
    }

    @JvmStatic
    fun addDaysToDate(days: Int, dateString: String, format: String): String {
        var calendar: Calendar? = null
        try {
            // Input is parsed with English month names, while formatDateWithPattern writes the
            // output in the default locale. Adding by DAY_OF_YEAR rolls over month and year ends,
            // negative days go back, and a parse failure returns "".
            val sdf = SimpleDateFormat(format, Locale.ENGLISH)
            val date: Date? = sdf.parse(dateString)
            calendar = Calendar.getInstance()
            calendar.time = date
            calendar.add(Calendar.DAY_OF_YEAR, days)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return if (calendar != null) {
            formatDateWithPattern(calendar.time, format)
        } else ""
    }


    @JvmStatic
    fun makeStatusBarTransparent(window: Window?) {
        if (window == null) return

        // Assigning these flags replaces any earlier systemUiVisibility flags. Content is laid out
        // behind the status bar, so screens must pad themselves, for example with
        // getStatusBarHeight.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
    }


    @JvmStatic
    fun animateProperty(
        target: View?,
        property: String,
        from: Int,
        to: Int,
        durationMs: Long,
        delayMs: Long,
        callback: AnimatorCallback?
    ): AnimatorSet? {
        // ObjectAnimator finds the property by name through its setter (translationY uses
        // setTranslationY) and animates from and to as floats. The set's duration, delay and
        // accelerate-decelerate interpolator apply to this single child. A null target gives null.
        if (target != null) {
            val anim = AnimatorSet()

            val objectAnim = ObjectAnimator.ofFloat(
                target,
                property,
                from.toFloat(),
                to.toFloat()
            )
            anim.play(objectAnim)

            anim.duration = durationMs
            anim.startDelay = delayMs

            anim.interpolator = AccelerateDecelerateInterpolator()

            // The listener is added before start(), so the start event is not missed. The set is
            // returned so callers can cancel it.
            anim.addListener(FilterBarShowListener(callback, objectAnim))
            anim.start()

            return anim
        }
        return null
    }


    @JvmStatic
    fun formatPrice(price: String?): String {
        // The text is parsed as a double and formatted with priceFormat, so "1499.6" gives "1,500"
        // in English locales. Null, non-numeric text or a format error gives "".
        return if (price != null) {
            try {
                var formattedPrice = ""
                // Locks on the same object as formatNumber, so the two never use the shared
                // formatter at the same time.
                synchronized(priceFormat) {
                    formattedPrice = priceFormat.format(java.lang.Double.valueOf(price).toDouble())
                }
                formattedPrice
            } catch (_: Exception) {
                ""
            }
        } else ""
    }


    @JvmStatic
    fun slideVertically(
        view: ViewGroup?,
        start: Int,
        end: Int,
        callback: AnimatorCallback?
    ): AnimatorSet? {
        if (view != null) {
            // A fixed 500 ms translationY animation with no delay. start and end are pixel offsets
            // from the laid-out position, so 0 to 200 moves the view 200 px down.
            return animateProperty(
                view,
                "translationY",
                start,
                end,
                500L, 0L, callback
            )
        }
        return null
    }


    @JvmStatic
    fun appendSegment(result: StringBuilder, url: String?, segment: String) {
        // Appends url without one leading segment and makes sure the appended part ends with
        // segment. With "/", "/shop/men" appends "shop/men/" and "shop/" appends "shop/". A lone
        // "/" appends nothing, and null or empty url also appends nothing.
        if (url.isNullOrEmpty()) return

        if (url.indexOf(segment) == 0) {
            result.append(url.substring(segment.length))
        } else {
            result.append(url)
        }

        // The trailing check runs on the original url, not on the stripped text already appended.
        if (url.lastIndexOf(segment) != url.length - segment.length) {
            result.append(segment)
        }
    }


    @JvmStatic
    fun setVisibilityForAll(visibility: Int, vararg views: View?) {
        // Null entries are skipped, so optional views can be passed in; visibility is
        // View.VISIBLE, INVISIBLE or GONE.
        for (view in views) {
            view?.visibility = visibility
        }
    }


    @JvmStatic
    fun appendQueryParams(url: String?, params: HashMap<String, String>): String {
        if (TextUtils.isEmpty(url)) return ""
        if (params.size == 0) return url!!
        try {
            // java.net.URI is used to reject malformed URLs and to read the raw, still-encoded
            // query. New pairs are added after any existing ones, so "/p?a=1" with {b: "c d"}
            // gives "/p?a=1&b=c%20d". Existing keys are never replaced, and HashMap gives the new
            // pairs no fixed order.
            val uri = URI(url)
            val query = uri.rawQuery
            val updatedQuery = StringBuilder()

            query?.let {
                updatedQuery.append(it)
            }

            for (entry in params.entries) {
                val param = "${Uri.encode(entry.key)}=${Uri.encode(entry.value)}"
                if (!updatedQuery.toString().isEmpty()) {
                    updatedQuery.append("&")
                }
                updatedQuery.append(param)
            }

            // encodedQuery keeps the text as already encoded, so values are not encoded a second
            // time. On URISyntaxException the original url is returned.
            val newUri = Uri.parse(url).buildUpon()
                .encodedQuery(updatedQuery.toString()).build()
            return newUri.toString()
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
        return url!!
    }


    @JvmStatic
    fun showEmptyStateFragment(
        activity: FragmentActivity?,
        containerId: Int,
        config: EmptyScreenConfig.Item,
        usePlaceholder: Boolean
    ) {
        // The chosen fragment receives an EmptyState built from the config's page type, title and
        // subtitle, with every other field empty. It goes under "bundle_empty_state_data" inside
        // the page-type bundle from HomeFragment.
        val fragment: Fragment = if (usePlaceholder) {
            NdnPlaceholderFragment()
        } else {
            NoResultFragment()
        }

        val emptyState: EmptyState = EmptyState(
            config.pageType, "", config.title, config.subtitle, "", "", "", ""
        )

        val argument = HomeFragment.createPageTypeBundle(emptyState.pageType ?: "")
        argument.putParcelable("bundle_empty_state_data", emptyState)
        fragment.arguments = argument
        // add() places the fragment on top of whatever the container already shows. A null
        // activity commits nothing, and commit() throws if the activity has already saved its
        // state.
        activity?.supportFragmentManager?.beginTransaction()?.add(containerId, fragment)?.commit()
    }


    @JvmStatic
    fun areNotificationsEnabled2(context: Context?): Boolean {
        if (context == null) return false

        // From API 26 the "channel_id_fashion" channel must also not be set to IMPORTANCE_NONE. A
        // channel that does not exist yet counts as enabled. Below 26 only the app-level switch
        // counts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val compat = NotificationManagerCompat.from(context)
            if (compat.areNotificationsEnabled()) {
                val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val channel = nm.getNotificationChannel("channel_id_fashion")
                return channel == null || channel.importance != NotificationManager.IMPORTANCE_NONE
            }
            return false
        }

        val compat = NotificationManagerCompat.from(context)
        return compat.areNotificationsEnabled()
    }


    @JvmStatic
    fun showSoftInput(view: EditText?) {
        if (view != null) {
            val context = view.context
            // SHOW_IMPLICIT is a soft request that the system may ignore. The EditText usually
            // needs focus first for the keyboard to appear.
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }


    @JvmStatic
    fun capitalizeWords(input: String?): String? {
        var input = input
        if (!TextUtils.isEmpty(input)) {
            // Splits on single spaces and upper-cases the first character of each word, leaving
            // the rest as is, so "hello wORLD" gives "Hello WORLD". Runs of spaces collapse to
            // one, trailing spaces are dropped and one leading space is kept. Null and empty input
            // are returned unchanged.
            val words = input!!.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            val capitalizedWords = StringBuilder()

            for (i in words.indices) {
                if (!TextUtils.isEmpty(words[i])) {
                    if (i > 0) {
                        capitalizedWords.append(" ")
                    }
                    capitalizedWords.append(Character.toUpperCase(words[i][0]))
                    if (words[i].length > 1) {
                        capitalizedWords.append(words[i].substring(1))
                    }
                }
            }

            input = capitalizedWords.toString()
        }
        return input
    }


    @JvmStatic
    fun toggleSoftInput2(activity: FragmentActivity?) {
        if (activity != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Toggles the keyboard: it shows when hidden and hides when shown, whatever has focus.
            imm.toggleSoftInput(0, 1)
        }
    }


    @JvmStatic
    fun copyCouponCode(activity: Activity?, coupon: String?) {
        if (activity != null) {
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The coupon is copied as plain text with the label "CouponCode" before the
            // confirmation toast is shown.
            val clip = ClipData.newPlainText("CouponCode", coupon)

            clipboard.setPrimaryClip(clip)
            DialogToastUtils.showCenteredToast(activity, activity.getString(R.string.coupon_copied_success))
        }
    }


    @JvmStatic
    @Throws(JSONException::class)
    fun jsonArrayToList(array: JSONArray): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        // Nested arrays become lists and nested objects become maps through jsonObjectToMap, one
        // level per recursive call, so [1,[2],{"a":3}] gives [1, [2], {a=3}]. JSON nulls stay as
        // the JSONObject.NULL sentinel, not Kotlin null.
        for (i in 0..<array.length()) {
            var value: Any? = array.get(i)
            if (value is JSONArray) {
                value = jsonArrayToList(value)
            } else if (value is JSONObject) {
                value = jsonObjectToMap(value)
            }
            list.add(value)
        }
        return list
    }


    @JvmStatic
    fun buildRatingBody(rating: Int, product: ReviewProduct): HashMap<String, Any?> {
        val body = HashMap<String, Any?>()
        val metaData = HashMap<String, Any?>()

        // childId comes from the product and store is a fixed value. orderNum falls back to ""
        // when orderId is null, and metaData nests source "fashion". The result is mutable, so
        // callers can add fields.
        body["childId"] = product.id
        metaData["source"] = "fashion"

        body["store"] = 3
        body["rating"] = rating
        body["orderNum"] = product.orderId ?: ""
        body["metaData"] = metaData

        return body
    }


    @JvmStatic
    @Throws(JSONException::class)
    fun jsonObjectToMap(json: JSONObject): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        // Mirrors jsonArrayToList for objects. The result is a HashMap, so the keys' original
        // order is not kept.
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            var value = json.get(key)
            if (value is JSONArray) {
                value = jsonArrayToList(value)
            } else if (value is JSONObject) {
                value = jsonObjectToMap(value)
            }
            map[key] = value
        }
        return map
    }


    @JvmStatic
    fun openInChromeOrBrowser(context: Context, url: String) {
        // NEW_TASK lets this start from a context that is not an activity. The fixed package below
        // is tried first.
        val intent = Intent(Intent.ACTION_VIEW, url.toUri())
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setPackage("com.android.chrome") // Try Chrome first

        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Chrome not found → fallback to any browser
            val packageManager = context.packageManager
            val browserIntent = Intent(Intent.ACTION_VIEW)
            browserIntent.data = url.toUri()

            // The fallback reuses the first activity matching a plain VIEW intent for the URL,
            // which can be any app that handles that URL, not only a browser. No match returns
            // silently, and a second failure is swallowed.
            val listOfApps: List<ResolveInfo> = packageManager.queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY) ?: return

            if (!listOfApps.isEmpty()) {
                val packageName = listOfApps[0].activityInfo.packageName
                intent.setPackage(packageName)
                try {
                    context.startActivity(intent)
                } catch (_: ActivityNotFoundException) {
                }
            }
        }
    }


    @JvmStatic
    fun extractFirstNumber(input: String): String {
        try {
            // Runs of non-digits are delimiters, so the first token is the first digit run: "Save
            // 250 now" gives "250" and "007" gives "7". No digits, or a run too long for a Long,
            // gives "".
            val scanner = Scanner(input).useDelimiter("[^0-9]+")
            if (scanner.hasNextLong()) {
                return scanner.nextLong().toString()
            }
        } catch (_: Exception) {
            return ""
        }
        return ""
    }

    /**
     * A cart amount in the shared price format (whole numbers with grouping).
     */
    @JvmStatic
    fun getFormattedValue(value: Double): String = formatNumber(value)

    @JvmStatic
    fun formatNumber(number: Any?): String {
        // Accepts any Number, so 1234.5 gives "1,234" under HALF_EVEN. Null or a non-number makes
        // DecimalFormat throw IllegalArgumentException, which is not caught here.
        synchronized(priceFormat) {
            return priceFormat.format(number)
        }
    }

    @JvmStatic
    fun getActionBarHeight(activity: Activity?): Int {
        if (activity != null) {
            val typedValue = TypedValue()
            // Resolves actionBarSize from the activity's theme and converts it to pixels with the
            // current display metrics. It returns 0 when the theme defines no such value or the
            // activity is null.
            if (activity.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                return TypedValue.complexToDimensionPixelSize(
                    typedValue.data,
                    activity.resources.displayMetrics
                )
            }
        }
        return 0
    }


    @JvmStatic
    fun getValueByKey(response: CustomerGluCampaignResponse, key: String): String? {
        val campaigns = response.campaigns
        // The first campaign whose banner key matches wins, so with duplicate keys the earliest
        // counts. No match or an empty list returns defaultUrl, which may itself be null.
        for (i in campaigns.indices) {
            val campaign = campaigns[i]
            if (campaign.banner.key == key) {
                return campaign.url
            }
        }
        return response.defaultUrl
    }


    @JvmStatic
    fun joinColorNames(colors: ArrayList<com.fsn.nds.app.objects.Color>?): String {
        // Names are joined with ", " only when there are at least two colors, so [Red, Blue] gives
        // "Red, Blue". A single color, an empty list or null gives "".
        if (colors != null && colors.size > 1) {
            val sb = StringBuilder()
            for (i in colors.indices) {
                sb.append(colors.get(i).name)
                if (i < colors.size - 1) {
                    sb.append(", ")
                }
            }
            return sb.toString()
        }
        return ""
    }


    @JvmStatic
    fun formatTimestamp(format: String, timestampMs: Long): String {
        // Epoch milliseconds are wrapped in a Date and formatted with the pattern in the default
        // locale and time zone.
        return formatDateWithPattern(Date(timestampMs), format)
    }

    @JvmStatic
    @Throws(NoSuchFieldException::class)
    fun getSwitchWidthField(aClass: Class<*>): Field {
        // getDeclaredField only sees fields declared on that exact class, so the lookup climbs
        // superclasses. When no ancestor declares the field, the exception from the root class is
        // rethrown. The returned Field is not made accessible here.
        return try {
            aClass.getDeclaredField("mSwitchWidth")
        } catch (e: NoSuchFieldException) {
            val superClass = aClass.superclass
            if (superClass != null) {
                getSwitchWidthField(superClass)
            } else {
                throw e
            }
        }
    }


    @JvmStatic
    fun formatDateWithPattern(date: Date?, pattern: String): String {
        // A new SimpleDateFormat is built on each call because instances are not thread-safe. An
        // invalid pattern, or a null date, throws IllegalArgumentException.
        val format: Format = SimpleDateFormat(pattern)
        return format.format(date)
    }

    @JvmStatic
    fun formatDecimal(value: Double): String {
        // Uses the default locale's grouping, keeps at most two decimals and drops trailing zeros:
        // 1234.5 gives "1,234.5", 2.0 gives "2", and 0.125 gives "0.12" under HALF_EVEN.
        val format = NumberFormat.getNumberInstance()
        format.maximumFractionDigits = 2
        return format.format(value)
    }

    @JvmStatic
    fun saveBitmapToShareUri(bitmap: Bitmap, context: Context?) : Uri? {

        if (context == null)
            return null

        var bmpUri: Uri? = null
        try {

            // The fixed file name means each call overwrites the previous image. The file lives in
            // this app's external files directory, and the write happens on the calling thread.
            val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Fashion_Product_wishlist.jpeg")
            val out = FileOutputStream(file)

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.close()
            // The authority must match a FileProvider declared by the app whose paths cover this
            // directory. Any failure is printed and leaves the result null.
            bmpUri = FileProvider.getUriForFile(context,
                context.packageName + ".path_provider", file)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return bmpUri
    }
    @JvmStatic
    fun toCoachMarkMaps(list: List<SuperCategoryItemsList.SuperCategoryItem>): ArrayList<HashMap<String, Any?>> {
        val result = ArrayList<HashMap<String, Any?>>()
        // Same keys as getListOfCategoryItemMap except pageTypeShop, but it returns mutable
        // HashMaps in input order.
        for (i in list.indices) {
            val map = HashMap<String, Any?>()
            map["coachMarkMessage"] = list[i].coachMarkMessage
            map["pageTypeHome"] = list[i].pageType
            map["title"] = list[i].title
            map["url"] = list[i].url
            map["storeSelectedMessage"] = list[i].storeSelectedMessage
            result.add(map)
        }
        return result
    }

    @JvmStatic
    fun getEstimatedDeliveryText(context: Context): String? {
        val pincode: String?
        if (EddConfig.isEddV2Enabled() && EddConfig.isEnabledForCart()) {
            if (NDSApplication.getAppContext() != null && NDSApplication.getAppContext()!!
                    .applicationContext != null
            ) {
                pincode = PincodeStore.PincodeUtils.getPincode(
                    NDSApplication.getAppContext()!!
                        .applicationContext
                )
                return if (!TextUtils.isEmpty(pincode)) pincode else null
            }
        } else {
            if (User.getInstance(context) != null && User.getInstance(context)
                    .pinCodeResponse != null
            ) {
                pincode = User.getInstance(context).pinCodeResponse!!.pinCode
                if (!pincode.isNullOrEmpty()) {
                    return pincode
                }
            }
        }
        return null
    }


    @JvmStatic
    fun buildRatingUrl(rating: Int, url: String, orderId: String, productId: String): String {
        // Each placeholder is replaced as plain text at every occurrence, with no URL encoding:
        // "r?o={orderId}&v={ratingValue}" with orderId "A1" and rating 4 gives "r?o=A1&v=4".
        return url
            .replace("{orderId}", orderId)
            .replace("{productId}", productId)
            .replace("{ratingValue}", rating.toString())
    }


    @JvmStatic
    fun getResourceString(resId: Int, context: Context): String {
        val typedValue = TypedValue()
        // References are followed to the final value. A resource without a string value leaves
        // typedValue.string null, and the result is then the text "null".
        context.resources.getValue(resId, typedValue, true)
        return typedValue.string.toString()
    }

    @JvmStatic
    fun getAndroidId(context: Context?): String {
        // From API 26, ANDROID_ID differs per app signing key and user on the same device. A null
        // context gives "".
        return if (context != null) android.provider.Settings.Secure.getString(
            context.contentResolver,
            android.provider.Settings.Secure.ANDROID_ID
        ) else ""
    }

    @JvmStatic
    fun isActivityUnavailable(activity: FragmentActivity?): Boolean {
        // Only null and finishing are checked.
        return activity == null || activity.isFinishing
    }

    @JvmStatic
    fun isValidEmail(email: CharSequence?): Boolean {
        // matches() requires the whole text to be an address, so surrounding spaces make it fail.
        return !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    @JvmStatic
    fun isValidPincode(pincode: String?): Boolean {
        // Only the length and the first character are checked: "110001" passes, while "011001" and
        // "11001" fail.
        return pincode != null && pincode.length == 6 && !pincode.startsWith("0")
    }

    /** The first run of 4 to 8 digits in an OTP message, or "" when it holds none. */
    @JvmStatic
    fun extractOtp(message: String): String {
        // The regex is greedy up to eight digits, so "code 482913" gives "482913" and a nine-digit
        // run yields its first eight.
        return Regex("\\d{4,8}").find(message)?.value ?: ""
    }

    @JvmStatic
    fun parseIntSafe(value: Double?): Int = value?.toInt() ?: 0

    @JvmStatic
    fun parseIntSafe(value: String?): Int {
        // Parsing goes through Double, so "12.7" gives 12 and "1e3" gives 1000. Null or
        // non-numeric text gives 0.
        return runCatching { value?.toDouble()?.toInt() }.getOrNull() ?: 0    }

    /** Null or unparseable input gives 0. */
    @JvmStatic
    fun parseLong(value: String?): Long = value?.trim()?.toLongOrNull() ?: 0L

    @JvmStatic
    fun dpToPx(dp: Int): Int {
        // Rounds to the nearest pixel with the density captured at init: 10 dp at density 2.625 is
        // 26.25, which gives 26.
        return Math.round(dp * density)
    }

    @JvmStatic
    fun getAppIcon(context: Context, packageName: String): Drawable? {
        return try {
            val pm = context.packageManager
            // Returns null when the package is not installed or not visible to this app.
            pm.getApplicationIcon(packageName)
        } catch (_: PackageManager.NameNotFoundException) {
            null
        }
    }


    /**
     * Get userfriendly PaymentMethod name based on its code
     *
     * @param paymentMethod
     * @return UserFriendly Name
     */
    @JvmStatic
    fun getPaymentMethodLabel(paymentMethod: String): String {
        // Matching ignores case, so "UPI" and "upi" both give "UPI"; any code not listed maps to
        // "Prepaid".
        return when (paymentMethod.lowercase(Locale.getDefault())) {
            "cc" -> "Credit Card"
            "cc/dc" -> "Debit / Credit Card"
            "dc" -> "Debit Card"
            "emi" -> "EMI"
            "upi", "upi_intent" -> "UPI"
            "cod", "cashondelivery" -> "Cash on Delivery"
            "gift", "giftcard", "gift_card" -> "Gift Card"
            "saved_card" -> "Saved Card"
            "nb" -> "Net Banking"
            "nykaa_wallet" -> "Mobile Wallet"
            "zest_money" -> "Zest Money"
            else -> "Prepaid"
        }
    }

    /**
     * Each super category item as a map under its JSON keys, as the home page lookups read them.
     * A null list gives an empty one.
     */
    @JvmStatic
    fun getListOfCategoryItemMap(items: List<SuperCategoryItemsList.SuperCategoryItem>?): List<Map<String, Any?>> =
        items?.map {
            // The maps are read-only and keep this key order. Unlike toCoachMarkMaps, they include
            // pageTypeShop.
            mapOf(
                "coachMarkMessage" to it.coachMarkMessage, "pageTypeHome" to it.pageType, "title" to it.title,
                "url" to it.url, "storeSelectedMessage" to it.storeSelectedMessage, "pageTypeShop" to it.pageTypeShop
            )
        } ?: emptyList()
}

// AppUtils helpers as top-level functions and extensions, for callers that import them from the package.
fun Int.dpToPx(): Int = AppUtils.dpToPx(this)

/**
 * The receiver is non-null, so formatPrice's null branch cannot be reached from here.
 */
fun String.formatPrice(): String = AppUtils.formatPrice(this)

fun Double.formatDecimal(): String = AppUtils.formatDecimal(this)

/**
 * parseColorOrNull and toIntColorOrNull are two names for the same conversion.
 */
fun String?.parseColorOrNull(): Int? = AppUtils.parseColorOrNull(this)

fun String?.toIntColorOrNull(): Int? = AppUtils.parseColorOrNull(this)

/**
 * Nested arrays and objects are converted recursively, as in AppUtils.jsonObjectToMap.
 */
fun JSONObject.jsonObjectToMap(): HashMap<String, Any?> = AppUtils.jsonObjectToMap(this)

/**
 * Lets callers that import from the package use the OTP regex without referring to AppUtils.
 */
fun extractOtp(message: String): String = AppUtils.extractOtp(message)

/**
 * Forwards to areNotificationsEnabled2, so the channel importance check applies from API 26.
 */
fun areNotificationsEnabled(context: Context?): Boolean = AppUtils.areNotificationsEnabled2(context)

/**
 * Uses the default locale and time zone through formatDateWithPattern.
 */
fun formatTimestamp(format: String, timestampMs: Long): String = AppUtils.formatTimestamp(format, timestampMs)

/**
 * Returns "" when dateString does not match the format.
 */
fun addDaysToDate(days: Int, dateString: String, format: String): String = AppUtils.addDaysToDate(days, dateString, format)
