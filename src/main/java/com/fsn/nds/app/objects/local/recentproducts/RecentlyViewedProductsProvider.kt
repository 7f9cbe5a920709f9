/*
 * Keeps an in-memory copy of the recently viewed products and returns their ids, capped at fifteen
 * and optionally filtered by category. When the provider is built, a coroutine collects the data
 * source's stream on the IO dispatcher into a state flow that starts as null. Until that stream
 * first emits, a read instead takes the stream's first value under a timeout and stores it in the
 * same state flow. One process-wide instance is created lazily under a lock, and onDestroy cancels
 * the collecting scope.
 */
package com.fsn.nds.app.objects.local.recentproducts

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.local.room.FashionDb
import com.fsn.nds.app.objects.local.room.ProductRepository
import com.fsn.nds.infrastructure.utils.coroutines.DefaultDispatcherProvider
import com.fsn.nds.infrastructure.utils.coroutines.DispatcherProvider
import com.fsn.nds.infrastructure.utils.coroutines.TimeoutRunner
import com.fsn.nds.infrastructure.utils.error.ErrorReporter
import com.fsn.nds.infrastructure.utils.error.ErrorReportingHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class RecentlyViewedProductsProvider private constructor(
    private val dataSource: DataSource,
    private val errorLogger: ErrorReporter,
    private val dispatchers: DispatcherProvider,
) {
    // Latest list of recently viewed products; null until the data source has emitted
    private val recentProducts = MutableStateFlow<List<Product>?>(null)

    /**
     * SupervisorJob stops a failure in one child from cancelling the whole scope.
     */
    private val scope = CoroutineScope(dispatchers.mainDispatcher() + SupervisorJob())

    init {
        scope.launch {
            try {
                // The source is asked with limit -1; the cap of fifteen is applied only when ids
                // are read.
                dataSource.getProducts(-1)
                    .flowOn(dispatchers.ioDispatcher())
                    .collect(recentProducts)
            } catch (e: Exception) {
                errorLogger.reportError(e)
            }
        }
    }

    // Blocking read of the first emission, bounded by a timeout; falls back to an empty list
    private fun getProducts(): List<Product> {

        return try {
            // The inner return exits the function directly; a null from the runner becomes an
            // empty list.
            return TimeoutRunner.runWithTimeout(1000) {
                dataSource.getProducts(-1).first()
            } ?: emptyList()
        } catch (e: Exception) {
            errorLogger.reportError(e)
            emptyList()
        }
    }

    // Ids of the most recently viewed products, loading them synchronously if the stream has not emitted yet
    fun getRecentlyViewedProductIds() : List<String> {
        val nullableList = recentProducts.value ?: getProducts()

        // The fallback result is stored even when it is empty, so later reads skip the blocking
        // fetch until the collector overwrites it.
        if (recentProducts.value == null) { recentProducts.value = nullableList }

        // Example: with 20 products cached, the first 15 ids in stream order are returned.
        return nullableList.map { it.id }.take(RECENT_PRODUCTS_LIMIT)
    }

    // Ids of the most recently viewed products that belong to the given category
    fun getRecentlyViewedProductIds(categoryId: String) : List<String> {
        val nullableList = recentProducts.value ?: getProducts()

        if (recentProducts.value == null) { recentProducts.value = nullableList }

        // Products with a null categoryId are dropped. The filter runs before take, so up to 15
        // matching ids come back even when they lie beyond the first 15 overall.
        return nullableList.filter { it.categoryId?.contains(categoryId) == true }.map { it.id }.take(RECENT_PRODUCTS_LIMIT)
    }

    fun onDestroy() {
        // Collection stops, but the cached list keeps its last value and later reads still return
        // it.
        scope.cancel()
    }

    interface DataSource {
        fun getProducts(limit: Int): Flow<List<Product>>
    }

    class DefaultDataSource(private val productRepository: ProductRepository) : DataSource {
        override fun getProducts(limit: Int) = productRepository.getStream(limit)
    }

    companion object {

        private const val RECENT_PRODUCTS_LIMIT = 15

        @Volatile
        private var instance: RecentlyViewedProductsProvider? = null

        @JvmStatic
        fun getInstance(applicationContext: Context): RecentlyViewedProductsProvider {
            // The first check skips the lock once the instance exists. The @Volatile field makes a
            // finished instance visible across threads.
            return instance ?: synchronized(this) {
                instance ?: createProvider(applicationContext).also { instance = it }
            }
        }

        private fun createProvider(applicationContext: Context): RecentlyViewedProductsProvider {
            val dataSource = DefaultDataSource(ProductRepository(FashionDb.getDb(applicationContext).productDao()))
            return RecentlyViewedProductsProvider(dataSource = dataSource, errorLogger = ErrorReportingHandler, dispatchers = DefaultDispatcherProvider())
        }

        @VisibleForTesting
        fun createForTesting(dataSource: DataSource, errorLogger: ErrorReporter, dispatchers: DispatcherProvider): RecentlyViewedProductsProvider {
            return RecentlyViewedProductsProvider(dataSource, errorLogger, dispatchers)
        }
    }
}
