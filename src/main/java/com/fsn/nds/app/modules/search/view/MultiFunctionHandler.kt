package com.fsn.nds.app.modules.search.view

import android.util.Log
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.utils.collection.ElementPredicate
import com.fsn.nds.app.utils.dialogs.RatingLevel
import com.fsn.nds.app.widgets.VerifyNumberView
import com.fsn.nds.infrastructure.CrashlyticsLog
import io.reactivex.functions.BiFunction
import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

/**
 * One class serves many callback interfaces, and type picks the branch inside each method. Each
 * branch casts its argument for that type, so a wrong pairing throws ClassCastException.
 */
class MultiFunctionHandler(val type: Int) : Consumer<Any?>, BiFunction<Any?, Any?, Any?>, Predicate<Any?>,
    ElementPredicate<Any>, BiPredicate<Any?, Any?>, SwipeRefreshLayout.OnChildScrollUpCallback {
    // The firebase/datatransport/gms-tasks interfaces this class also served (platforminfo f.a_2, components g,
    // inject a_2.a_3, datatransport g, database collection d.a_2.a_3, tasks c/g/j, firestore util q/r) are
    // copies of firebase internals, run inside the library; no caller builds them (see Function/Task methods below).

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
    override fun apply(t: Any, u: Any): Any {
        // Starting from an empty list, 'a' then 'b' give ["a"] and then ["a", "ab"]. The same list
        // is mutated and returned, and a null char appends the text "null".
        val list = t as MutableList<String>
        list.add(
            (if (list.size > 0) list[list.size - 1] else "") + (u as Char?)
        )
        return list
    }

    // apply(value) kinds 13, 16, 18-21, 25 and the n0 fallback: copy of firebase internals (crashlytics report
    // serializer, firestore core, datatransport SQLite cursors, messaging reporting, perf protos), run inside the
    // library; no caller builds it

    override fun test(t: Any): Boolean {
        when (type) {
            6 -> {
                val product = t as Product
                // Passes only price-drop products that show no stock label and have no
                // priceRevealData.
                return !(product.showStockLabel() || product.priceRevealData != null || !product.priceDropFlag)
            }
            // kind 9: dead, calls SplashScreenActivityV2.isRoutableData, which exists nowhere; no caller builds it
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

    override fun test(t: Any, u: Any): Boolean {
        // Matching ignores case; a null u gives false, while a null t throws.
        return (t as String).equals(u as String?, ignoreCase = true)
    }

    // f/j (gms tasks SuccessContinuation/Continuation kinds 15, 23, 27, 28: app check token, grpc status ->
    // FirebaseFirestoreException), b (firebase inject DeferredHandler), a (firebase components registrar), onSuccess
    // (grpc l.b()), c (firestore auth listener), m (firebase platforminfo installer/device-type extractor kinds 0/else):
    // copy of firebase/grpc internals, run inside the library; no caller builds them

    override fun canChildScrollUp(layout: SwipeRefreshLayout, child: View?): Boolean {
        // Scrolling up counts as possible only when the child is scrolled at least one pixel down;
        // a null child throws.
        return child!!.scrollY > 0
    }
    // d(value): copy of firebase database collection KeyTranslator (identity), run inside the library; no caller builds it
}
