/*
 * Produces values on demand through one zero-argument function object whose integer index picks
 * what invoke returns. The companion holds one shared instance per index from 0 to 29, so callers
 * can pass a prebuilt factory instead of constructing one. Most indices build a fresh object on
 * each call. A few return constants or a stored config, or run a side effect first, and unknown
 * indices yield null.
 */
package coil.compose

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.fsn.nds.app.modules.notifications.TimerNotificationBuilder
import com.fsn.nds.app.modules.plp.repository.PlpRepositoryImpl
import com.fsn.nds.app.objects.RemoteConfig.PushOptInConfig
import com.fsn.nds.infrastructure.api.ApiClientFactory
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import com.fsn.nds.infrastructure.swatch.local.compose.color.ColorPalette
import com.fsn.nds.infrastructure.swatch.local.compose.typography.Typography
import com.fsn.nds.infrastructure.utils.coroutines.DefaultDispatcherProvider
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.rateandreview.utils.common.CommonHelper
import com.evleno.ndn_sdk.ng.model.impression_tracking.ImpressionTracker2
import com.evleno.ndn_sdk.utility.NdnPageRenderingTrace
import com.evleno.ndn_sdk.utility.PlaceholderColors
import io.reactivex.subjects.PublishSubject
import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import okhttp3.logging.HttpLoggingInterceptor

/** Zero-argument factory; the value it produces is chosen by [a]. */
class e0(@JvmField val a: Int) : () -> Any? {

    /**
     * Each call makes a new Handler posting to the main thread's looper; indices 1 and 15 both
     * return it.
     */
    fun a(): Handler = Handler(Looper.getMainLooper())

    fun b(): PlaceholderColors = PlaceholderColors()

    /**
     * Index 22 runs coroutines on the executor held by NdnPageRenderingTrace, so every such scope
     * shares its threads. Indices 17 and 28 instead get a scope over a brand-new single-thread
     * executor on each call.
     */
    fun invoke_2(): CoroutineScope = when (a) {
        22 -> {
            val value: ExecutorService = NdnPageRenderingTrace.ndnRenderingTraceExecutor
            CoroutineScope(value.asCoroutineDispatcher())
        }
        else -> {
            val service: ExecutorService = Executors.newSingleThreadExecutor()
            CoroutineScope(service.asCoroutineDispatcher())
        }
    }

    /**
     * The branch is re-evaluated on every call, so calling e0.c.invoke() twice yields two distinct
     * Handlers. Indices 0 and 29 (b_4 and E), and any value outside 1..28, return null.
     */
    override fun invoke(): Any? = when (a) {
        1 -> a()
        2 -> TimerNotificationBuilder()
        3 -> com.fsn.nds.app.modules.notifications.timer.TimerNotificationBuilder()
        4 -> DefaultDispatcherProvider()
        5 -> {
            val api: RetrofitApiProvider = ApiClientFactory.createProvider()
            PlpRepositoryImpl(api)
        }
        // Returns the config from PushOptInConfig.get() when it is non-null, else a fresh default
        // instance.
        6 -> PushOptInConfig.get() ?: PushOptInConfig()
        7 -> MutableLiveData<Any?>()
        8 -> ColorPalette()
        9 -> Typography()
        // The BODY level makes the interceptor log full request and response bodies.
        10 -> HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
        11 -> false
        12 -> {
            // The click event fires on every invoke, before true is returned, so calling this
            // factory has an effect beyond producing a value.
            PaymentEventsExecutor.getInstance().onCredPayClick()
            true
        }
        13 -> Unit
        14 -> CommonHelper()
        15 -> a()
        16 -> LinkedHashMap<Any?, Any?>()
        17, 22, 28 -> invoke_2()
        // Four indices share this branch, and each call gets its own new PlaceholderColors.
        18, 19, 20, 21 -> b()
        23 -> Executors.newSingleThreadExecutor()
        24, 25 -> ImpressionTracker2()
        26, 27 -> PublishSubject.create<Any>()
        else -> null
    }

    /**
     * One instance per index, with field names following declaration order: b_4 is index 0 and E
     * is index 29.
     */
    companion object {
        @JvmField val b_4 = e0(0)
        @JvmField val c = e0(1)
        @JvmField val d = e0(2)
        @JvmField val e = e0(3)
        @JvmField val f = e0(4)
        @JvmField val g = e0(5)
        @JvmField val h = e0(6)
        @JvmField val i_3 = e0(7)
        @JvmField val j_3 = e0(8)
        @JvmField val k = e0(9)
        @JvmField val l = e0(10)
        @JvmField val m = e0(11)
        @JvmField val n = e0(12)
        @JvmField val o = e0(13)
        @JvmField val p = e0(14)
        @JvmField val q = e0(15)
        @JvmField val r = e0(16)
        @JvmField val s = e0(17)
        @JvmField val t = e0(18)
        @JvmField val u = e0(19)
        @JvmField val v = e0(20)
        @JvmField val w = e0(21)
        @JvmField val x = e0(22)
        @JvmField val y = e0(23)
        @JvmField val z = e0(24)
        @JvmField val A = e0(25)
        @JvmField val B = e0(26)
        @JvmField val C = e0(27)
        @JvmField val D = e0(28)
        @JvmField val E = e0(29)
    }
}
