/*
 * Buffers impression events by section and item, then reports them through an ImpressionListener.
 * Each public method launches its work on one single-thread executor, so the cache is only touched
 * from that thread and the work runs in call order. addImpression keeps the first event seen for
 * each section and item pair. flushImpressions walks sections in first-seen order and sends their
 * events, giving a fresh timestamp to items in the adapter's range. clearCache empties the cache
 * and then cancels the scope and closes its executor, so work launched after that does not run.
 */
package com.evleno.ndn_sdk.ng.model.impression_tracking

import com.evleno.ndn_sdk.NdnSdk.ImpressionListener
import com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter
import java.math.BigDecimal
import java.util.concurrent.Executors
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImpressionTracker2() : ImpressionTrackingApi<RetinaEventCachedPojo> {

    /**
     * The outer key is the section index and the inner key is the item index within that section.
     * LinkedHashMap keeps sections in insertion order, which is the order flushImpressions reports
     * them in.
     */
    private val cache: Lazy<LinkedHashMap<Int, HashMap<Int, RetinaEventCachedPojo?>>> =
        lazy { LinkedHashMap() }

    /**
     * The single thread is what serialises access to the unsynchronised maps in cache; it is
     * created on first use.
     */
    private val scope by lazy {
        CoroutineScope(
            Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        )
    }

    override fun addImpression(trackingCachedData: RetinaEventCachedPojo) {
        scope.launch {
            try {
                val expedite = trackingCachedData
                // Events with no tracking data fall into section 0, item 0. Real indices may be
                // -1, because that is the default in NdnImpressionTrackingData.
                val widgetIndex = expedite.ndnImpressionTrackingData?.sectionIndex ?: 0
                val widgetItemIndex = expedite.ndnImpressionTrackingData?.ItemInSectionIndex ?: 0
                val impressionsInWidgetMap = cache.value[widgetIndex]
                // A missing or empty section map is replaced. An existing pair is never
                // overwritten, so for each pair the first event wins and later duplicates are
                // dropped.
                if (impressionsInWidgetMap.isNullOrEmpty()) {
                    cache.value[widgetIndex] = HashMap<Int, RetinaEventCachedPojo?>().apply {
                        this[widgetItemIndex] = expedite
                    }
                } else if (!impressionsInWidgetMap.containsKey(widgetItemIndex)) {
                    impressionsInWidgetMap[widgetItemIndex] = expedite
                }
            } catch (e: Exception) {
                // Do nothing
            }
        }
    }

    override fun flushImpressions(sender: ImpressionListener?, adapter: WidgetViewAdapter?, flush: Boolean) {
        scope.launch {
            try {
                for (entry in cache.value) {
                    val impressionsInWidget = entry.value
                    if (impressionsInWidget.isEmpty()) continue
                    // This representative is item 0 if present, otherwise any non-null value,
                    // since HashMap order is unspecified. Its flag and sortOrder decide the path
                    // for the whole section.
                    val firstImpression = impressionsInWidget[0] ?: impressionsInWidget.values.firstOrNull { it != null }
                    firstImpression?.let {
                        // On the first pass without flush, the else branch sends the stored
                        // timestamps and sets the flags. Later passes, or any forced flush, take
                        // this branch and restamp the events.
                        if (firstImpression.timeStampShouldUpdate || flush) {
                            // The timestamp is seconds with six decimals, truncated. For example,
                            // 12345678 ms becomes "12345.678000".
                            val timestamp: String =
                                BigDecimal.valueOf(System.currentTimeMillis())
                                    .divide(BigDecimal.valueOf(1000L), 6, BigDecimal.ROUND_DOWN).toString()
                            // The range is null when there is no tracking data, widget, sortOrder
                            // or adapter. A forced flush asks for the flushed range instead of the
                            // visible one.
                            val visibleItemRange = firstImpression.ndnImpressionTrackingData?.widgetToRender?.sortOrder?.let {
                                if (flush) {
                                    adapter?.getFlushedItemRange(it)
                                } else {
                                    adapter?.getVisibleItemRange(it)
                                }
                            }
                            // Falls back to all cached items only when no range could be resolved
                            var flushedOnVisibleItems = false
                            // The range is inclusive on both ends, and indices with no cached
                            // event are skipped. If first is greater than second, nothing is sent
                            // for this section.
                            visibleItemRange?.let { range ->
                                for (impression in range.first..range.second) {
                                    impressionsInWidget[impression]?.let { visibleWidgetImpression ->
                                        visibleWidgetImpression.timeStamp = timestamp

                                        sender?.onImpression(
                                                visibleWidgetImpression.event,
                                                visibleWidgetImpression.ndnImpressionTrackingData,
                                                visibleWidgetImpression.timeStamp,
                                                visibleWidgetImpression.widgetVersion
                                        )
                                    }
                                }
                                // Once a range was resolved, the send-all fallback below is
                                // skipped, even if no index in the range matched.
                                flushedOnVisibleItems = true
                            }

                            if (!flushedOnVisibleItems) {
                                // The fallback sends every cached item in ascending index order,
                                // all with the same new timestamp.
                                for (index in impressionsInWidget.keys.sorted()) {
                                    impressionsInWidget[index]?.let { widgetImpression ->
                                        widgetImpression.timeStamp = timestamp

                                        sender?.onImpression(
                                                widgetImpression.event,
                                                widgetImpression.ndnImpressionTrackingData,
                                                widgetImpression.timeStamp,
                                                widgetImpression.widgetVersion
                                        )
                                    }
                                }
                            }
                        } else {
                            // First report: events go out with their stored timestamps, and each
                            // is marked so the next flush restamps it.
                            for (index in impressionsInWidget.keys.sorted()) {
                                impressionsInWidget[index]?.let { impression ->
                                    impression.timeStampShouldUpdate =
                                            true // Flag will be used from next loop onwards

                                    sender?.onImpression(impression.event, impression.ndnImpressionTrackingData, impression.timeStamp, impression.widgetVersion)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Do nothing
            }
        }
    }

    override fun clearCache() {
        scope.launch {
            try {
                // NonCancellable lets the clear finish even if the scope is cancelled meanwhile.
                withContext(NonCancellable) {
                    if (cache.value.isNotEmpty()) {
                        cache.value.clear()
                    }
                }
            } catch (e: Exception) {
                // Do nothing
            } finally {
                // Runs whether or not the clear succeeded. The tracker cannot be reused
                // afterwards, because the scope is cancelled and its executor dispatcher is
                // closed.
                scope.cancel()
                (scope.coroutineContext[ContinuationInterceptor] as? ExecutorCoroutineDispatcher)?.close()
            }
        }
    }
}
