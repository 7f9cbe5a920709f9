package com.fsn.nds.app.modules.search.view

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Build
import android.util.Log
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RouteData
import com.fsn.nds.app.splash.SplashScreenActivityV2
import com.fsn.nds.app.utils.collection.ElementPredicate
import com.fsn.nds.app.utils.dialogs.RatingLevel
import com.fsn.nds.app.widgets.VerifyNumberView
import com.fsn.nds.infrastructure.CrashlyticsLog
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.j
import com.google.android.gms.tasks.m
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.crashlytics.internal.model.s1
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.core.o
import com.google.firebase.firestore.util.q
import com.google.firebase.firestore.util.x
import com.google.firebase.messaging.w
import com.google.firebase.perf.v1.n0
import com.google.firebase.platforminfo.f
import io.grpc.StatusException
import io.grpc.StatusRuntimeException
import io.grpc.l
import io.reactivex.functions.BiFunction
import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.StringWriter
import java.nio.charset.Charset

/**
 * One class serves many callback interfaces, and type picks the branch inside each method. Each
 * branch casts its argument for that type, so a wrong pairing throws ClassCastException.
 */
class MultiFunctionHandler(val type: Int) : Consumer<Any?>, BiFunction<Any?, Any?, Any?>, Predicate<Any?>,
    ElementPredicate<Any?>, BiPredicate<Any?, Any?>, SwipeRefreshLayout.OnChildScrollUpCallback, f.a_2<Context>,
    com.google.firebase.components.g, com.google.firebase.inject.a_2.a_3<Any?>,
    com.google.android.datatransport.g<Any?, Any?>, com.google.firebase.database.collection.d.a_2.a_3<Any?, Any?>,
    com.google.android.gms.tasks.c<Any?, Any?>, q<Any?, Any?>,
    com.google.firebase.firestore.util.r<com.google.firebase.firestore.auth.g>,
    com.google.android.gms.tasks.g<Any?>, j<Any?, Any?> {

    /**
     * Types 3, 4, 10, 15, 16, 18, 20, 21 and 22 drop the throwable, and any type not listed goes
     * to ignoreTimerError.
     */
    override fun accept(t: Any?) {
        when (type) {
            0 -> {
                Log.d("NFError", "Typewriter:" + (t as Throwable).localizedMessage)
            }
            2 -> {
                CrashlyticsLog.recordException(t as Throwable)
            }
            3 -> {
            }
            4 -> {
            }
            5 -> {
                CrashlyticsLog.recordException(t as Throwable)
            }
            7 -> {
                (t as Throwable).printStackTrace()
            }
            8 -> {
                (t as Throwable).printStackTrace()
            }
            10 -> {
            }
            15 -> {
            }
            16 -> {
            }
            18 -> {
            }
            20 -> {
            }
            21 -> {
            }
            22 -> {
            }
            24 -> {
                VerifyNumberView.handleError(t as Throwable)
            }
            27 -> {
                VerifyNumberView.ignoreResendError(t as Throwable)
            }
            else -> {
                VerifyNumberView.ignoreTimerError(t as Throwable)
            }
        }
    }

    // Appends the next character to the last accumulated prefix
    override fun apply(t: Any?, u: Any?): Any? {
        // Starting from an empty list, 'a' then 'b' give ["a"] and then ["a", "ab"]. The same list
        // is mutated and returned, and a null char appends the text "null".
        val list = t as MutableList<String>
        list.add(
            (if (list.size > 0) list[list.size - 1] else "") + (u as Char?)
        )
        return list
    }

    override fun apply(value: Any?): Any? {
        when (type) {
            13 -> {
                val writer = StringWriter()
                try {
                    com.google.firebase.crashlytics.internal.model.serialization.a_2.a.d(value as s1, writer)
                } catch (ignored: IOException) {
                    // Intentionally ignore exceptions from in-memory I/O.
                }
                // Whatever was written before an IOException is still returned.
                return writer.toString().toByteArray(Charset.forName("UTF-8"))
            }
            16 -> {
                return (value as o?)!!.g()
            }
            // Types 18 to 21 all read column 0 as a long, and a null cursor throws.
            18 -> {
                return (value as Cursor?)!!.getLong(0)
            }
            19 -> {
                return (value as Cursor?)!!.getLong(0)
            }
            20 -> {
                return (value as Cursor?)!!.getLong(0)
            }
            21 -> {
                return (value as Cursor?)!!.getLong(0)
            }
            25 -> {
                val out = ByteArrayOutputStream()
                try {
                    w.a.a(value as com.google.firebase.messaging.reporting.b, out)
                } catch (ignored: IOException) {
                    // Intentionally ignore exceptions from in-memory I/O.
                }
                return out.toByteArray()
            }
        }
        // Types without a branch fall through to this cast.
        return (value as n0).toByteArray()
    }

    override fun test(t: Any?): Boolean {
        when (type) {
            6 -> {
                val product = t as Product
                // Passes only price-drop products that show no stock label and have no
                // priceRevealData.
                return !(product.showStockLabel() || product.priceRevealData != null || !product.priceDropFlag)
            }
            9 -> {
                return SplashScreenActivityV2.isRoutableData(t as RouteData?)
            }
            11 -> {
                return t != null
            }
            13 -> {
                return t != null
            }
            17 -> {
                // Only four-star and five-star ratings pass.
                return RatingLevel.FOUR_STAR == t || RatingLevel.FIVE_STAR == t
            }
            23 -> {
                // Passes strings of exactly 6 characters, e.g. "123456".
                return (t as String).length == 6
            }
            // Type 25 needs at least one character and type 26 at least two.
            25 -> {
                return (t as String).length > 0
            }
            26 -> {
                return (t as String).length > 1
            }
        }

        // Unlisted types accept only one-character strings, and a null value throws on the cast.
        return (t as String).length == 1
    }

    override fun test(t: Any?, u: Any?): Boolean {
        // Matching ignores case; a null u gives false, while a null t throws.
        return (t as String).equals(u as String?, ignoreCase = true)
    }

    override fun f(p0: Any?): Task<Any?> {
        return when (type) {
            27 -> {
                m.e(null)
            }
            28 -> {
                m.e(null)
            }
            else -> {
                m.e(null)
            }
        }
    }

    override fun j(p0: Task<Any?>): Any? {
        when (type) {
            15 -> {
                if (p0.p()) {
                    return m.e((p0.l() as com.google.firebase.appcheck.a_2).a())
                }
                return m.d<Any?>(p0.k()!!)
            }
            23 -> {
                if (p0.p()) {
                    return p0.l() as Void?
                }
                var e = p0.k()
                if (e is StatusException) {
                    e = x.f(e.a)
                } else if (e is StatusRuntimeException) {
                    e = x.f(e.a)
                }
                // A FirebaseFirestoreException is rethrown unchanged, and any other error is
                // wrapped with code UNKNOWN and kept as the cause.
                if (e is FirebaseFirestoreException) {
                    throw e
                }
                throw FirebaseFirestoreException(e!!.message, FirebaseFirestoreException.a_2.UNKNOWN, e)
            }
            else -> {
                // Types other than 15 and 23 return 403 without reading the task.
                return 403
            }
        }
    }

    override fun b(registry: com.google.firebase.inject.b<Any?>) {

    }

    override fun a(container: ComponentRegistrar?): List<Component<*>> {
        // A null container throws here.
        return container!!.components
    }

    override fun onSuccess(p0: Any?) {
        (p0 as l).b()
    }

    override fun c(auth: com.google.firebase.firestore.auth.g?) {
    }

    /**
     * Type 0 classifies the device by the first matching feature: tv, then watch, then auto, then
     * embedded (checked on API 26 and up). A device matching none gets an empty string.
     */
    override fun m(appContext: Context?): String {
        var channel = ""
        when (type) {
            0 -> {
                channel =
                    if (appContext!!.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION)) {
                        "tv"
                    } else if (appContext.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)) {
                        "watch"
                    } else if (appContext.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) {
                        "auto"
                    } else if (Build.VERSION.SDK_INT >= 26 && appContext.packageManager.hasSystemFeature(
                            PackageManager.FEATURE_EMBEDDED
                        )
                    ) {
                        "embedded"
                    } else ""
            }
            else -> {
                // Other types use the installer package name, and a null installer leaves the
                // result empty.
                val installingPackageName =
                    appContext!!.packageManager.getInstallerPackageName(appContext.packageName)
                if (installingPackageName != null) {
                    channel = FirebaseCommonRegistrar.a(installingPackageName)
                }
            }
        }
        return channel
    }

    override fun canChildScrollUp(layout: SwipeRefreshLayout, child: View?): Boolean {
        // Scrolling up counts as possible only when the child is scrolled at least one pixel down;
        // a null child throws.
        return child!!.scrollY > 0
    }

    override fun d(value: Any?): Any? {
        return value
    }
}
