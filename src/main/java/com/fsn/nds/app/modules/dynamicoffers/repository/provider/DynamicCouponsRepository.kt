/*
 * Keeps the local coupon table in step with offers pushed through the EventSource, and exposes
 * both the table and the latest change as flows. Construction registers the repository on the
 * owner's lifecycle and starts two lifecycleScope jobs: the event pipeline that feeds
 * OfferStateCollector, and a one-off cleanup of expired offers. Both jobs are cancelled when the
 * owner is destroyed.
 */
package com.fsn.nds.app.modules.dynamicoffers.repository.provider

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fsn.nds.app.modules.authentication.UserIdSource
import com.fsn.nds.app.modules.dynamicoffers.local.DynamicCouponsEntity
import com.fsn.nds.app.modules.dynamicoffers.local.DynamicOfferDao
import com.fsn.nds.app.modules.dynamicoffers.model.DynamicCouponsGenericException
import com.fsn.nds.app.modules.dynamicoffers.model.RemoteOfferMapper
import org.json.JSONException
import org.json.JSONObject
import com.fsn.nds.app.objects.RemoteConfig.DynamicOffersConfig
import com.fsn.nds.infrastructure.ConfigProvider
import com.fsn.nds.infrastructure.api.sse.EventSource
import com.fsn.nds.infrastructure.model.CouponParser
import com.fsn.nds.infrastructure.utils.coroutines.DefaultDispatcherProvider
import com.fsn.nds.infrastructure.utils.coroutines.DispatcherProvider
import com.fsn.nds.infrastructure.utils.error.ErrorReporter
import com.fsn.nds.infrastructure.utils.timer.CountdownScheduler
import com.fsn.nds.app.modules.dynamicoffers.data.remote.DynamicOfferDto
import com.fsn.nds.app.modules.dynamicoffers.model.OfferChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class DynamicCouponsRepository(
    applicationContext: Context,
    private val lifecycleOwner: LifecycleOwner,
    internal val dependencies: Dependencies,
) : com.fsn.nds.app.modules.dynamicoffers.repository.DynamicCouponsRepository {
    /**
     * Collaborators of the repository; only dispatchers and countDownTimerFactory have defaults.
     */
    data class Dependencies(
        val user: UserIdSource,
        val api: EventSource,
        val dynamicCouponsDao: DynamicOfferDao,
        val configProvider: ConfigProvider,
        val parser: CouponParser,
        val errorLogger: ErrorReporter,
        val dispatchers: DispatcherProvider = DefaultDispatcherProvider(),
        val countDownTimerFactory: (CountdownScheduler.TimerListener) -> CountdownScheduler = TimerResultMapper,
    ) {
        val dao: DynamicOfferDao get() = dynamicCouponsDao
    }

    private val dispatchers = dependencies.dispatchers
    /**
     * The latest change of the stored offers, as OfferStateCollector publishes it.
     */
    val couponsState =
        MutableStateFlow<OfferChange<DynamicCouponsEntity>?>(null)
    /**
     * Replaced only by invalidate; fetchConfig never yields null, so getConfig always returns a
     * config.
     */
    private var config: DynamicOffersConfig = fetchConfig()
    private val remoteOfferMapper = RemoteOfferMapper()
    var timerFactory: CountdownScheduler? = null

    /**
     * Must stay below the property initializers, which Kotlin runs in textual order, because the
     * jobs started here use dispatchers and remoteOfferMapper.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(this)
        // Offers pushed by the server: the text of each event, quotes trimmed, is read as JSON;
        // only "dynamicOffer" objects are kept, offers already expired are dropped, and the rest
        // are stored (or deleted, for action "delete") for the current user. An upstream error is
        // reported and ends this collection.
        lifecycleOwner.lifecycleScope.launch(dispatchers.ioDispatcher()) {
            val json = TrimmedStringFlow(dependencies.api.events.filterIsInstance<String>())
                .mapNotNull { text ->
                    try {
                        // Text that is not a JSON object throws here, and the event is dropped
                        // rather than failing the flow, so later events still arrive.
                        JSONObject(text)
                    } catch (exception: JSONException) {
                        null
                    }
                }
            // A null from the parser drops that offer.
            val offers = DynamicOfferJsonFlow(json)
                .mapNotNull { dependencies.parser.parse(it.toString(), DynamicOfferDto::class.java) }
            // catch sits after toOfferChange, so it covers errors from every upstream stage, but
            // not errors thrown inside OfferStateCollector.
            RemoteOffersFlow(offers, this@DynamicCouponsRepository)
                .mapNotNull { toOfferChange(it) }
                .catch { reportError(it) }
                .collect(OfferStateCollector(this@DynamicCouponsRepository))
        }
        // Offers that expired while the app was away are removed at start; a failure is
        // reported, not rethrown.
        lifecycleOwner.lifecycleScope.launch(dispatchers.ioDispatcher()) {
            try {
                // The user id is read once, when the job starts.
                ExpiredOffersCleanup(this@DynamicCouponsRepository, currentUserId()).run()
            } catch (error: Throwable) {
                reportError(error)
            }
        }
    }

    /**
     * Returns null when offerDetails is missing, and the pipeline's mapNotNull then drops it.
     * customerId is set to the current user. Action "DELETE" or "delete" gives Delete; any other
     * action, null included, gives Add.
     */
    private fun toOfferChange(dto: DynamicOfferDto): OfferChange<DynamicCouponsEntity>? {
        val details = dto.offerDetails ?: return null
        val entity = remoteOfferMapper.toLocalOffer(details).copy(customerId = currentUserId())
        return if ("delete".equals(dto.action, ignoreCase = true)) {
            OfferChange.Delete(entity)
        } else {
            OfferChange.Add(entity)
        }
    }

    /**
     * Nulls from the wrapped DAO flow are removed, giving callers a non-null type.
     */
    override fun observeCoupons(): Flow<DynamicCouponsEntity> =
        OfferEntityFlow(dependencies.dynamicCouponsDao.observeCoupons(), this).filterNotNull()

    override fun invalidate() {
        // Refreshed first so the enabled check below sees the provider's current value.
        config = fetchConfig()
        val userId = currentUserId()
        // A null isEnabled counts as disabled; a disabled config or an empty user id starts no
        // job.
        val isEnabled = getConfig().isEnabled ?: false
        if (isEnabled && userId.isNotEmpty()) {
            lifecycleOwner.lifecycleScope.launch(dispatchers.defaultDispatcher()) {
                try {
                    // The second argument evaluates to 86,400,000 as a Long.
                    CacheClearJob(this@DynamicCouponsRepository, 1000L * 60 * 60 * 24).run()
                } catch (error: Throwable) {
                    reportError(error)
                }
            }
        }
    }

    /**
     * Each error is wrapped in DynamicCouponsGenericException, with the original kept as its
     * cause.
     */
    override fun reportError(throwable: Throwable) {
        dependencies.errorLogger.reportError(
            DynamicCouponsGenericException(
                cause = throwable,
            ),
        )
    }

    /**
     * A missing config, or one of another type, falls back to a disabled DynamicOffersConfig.
     */
    private fun fetchConfig() = (dependencies.configProvider.getConfig() as? DynamicOffersConfig) ?: DynamicOffersConfig(isEnabled = false)

    internal fun currentUserId() = dependencies.user.userId

    override fun getConfig() = config

    /**
     * Read-only view: a new collector gets the current value at once (null before the first
     * change), and equal consecutive values are not re-emitted.
     */
    override fun getCoupons(): Flow<OfferChange<DynamicCouponsEntity>?> = couponsState.asStateFlow()

    override suspend fun toggleCouponUsage(couponId: Long): Boolean {
        // Returns false if the coupon is already recorded as shown for the user, otherwise
        // records it and returns true.
        val shown = dependencies.dynamicCouponsDao.isCouponShown(currentUserId(), couponId)
        // For example, null (no row) inserts a draft, updates it and returns true; false only
        // updates and returns true; true changes nothing and returns false.
        val toggled = shown != true
        if (toggled) {
            // With no row for the pair, a draft is stored first so that it can be marked.
            if (shown == null) {
                dependencies.dynamicCouponsDao.insertOfferDraft(currentUserId(), couponId)
            }
            dependencies.dynamicCouponsDao.updateOfferDraft(currentUserId(), couponId)
        }
        return toggled
    }
}
