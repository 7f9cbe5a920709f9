/*
 * Wraps ProductDao to cap product_table at 50 rows and read it newest first. add runs its DAO
 * calls on the RxJava io scheduler and deletes out-of-stock products instead of storing them. The
 * readers map rows to Product or ProductItem.
 */
package com.fsn.nds.app.objects.local.room

import android.annotation.SuppressLint
import com.fsn.nds.app.modules.home.dynamichomepage.model.ProductItem
import com.fsn.nds.app.objects.Product
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ProductRepository(private val productDao: ProductDao) {
    /**
     * Row cap, also used as the limit when a reader is passed zero or less.
     */
    private val maxLimitOfCache = 50

    private val maxItemsToReturn = 16

    @SuppressLint("CheckResult")
    fun add(product: Product) {
        // observeOn moves the subscriber, and with it all the DAO work, onto an io thread; the
        // returned subscription is not kept.
        Observable.just(productDao)
            .observeOn(Schedulers.io())
            .subscribe { dao ->
                val entity = ProductEntity(product)
                when {
                    product.isOOS -> {
                        dao.delete(entity)
                    }
                    // The count is read before inserting. With 50 rows stored, the new row makes
                    // 51 and one is then deleted.
                    dao.getEntryCount() >= maxLimitOfCache -> {
                        // Delete oldest entry if DB entry limit will cross
                        dao.add(entity)
                        dao.deleteOldestEntry()
                    }
                    else -> {
                        dao.add(entity)
                    }
                }
            }
    }

    fun get(): List<Product> {
        // Keeps the DAO's default offset of 1, so the newest row is skipped. Blocks for the first
        // list, or returns an empty one if none is emitted.
        return productDao.get(maxItemsToReturn)
            .map {
                ProductEntityMapper().mapToList(it)
            }.blockingFirst(listOf())
    }

    fun getStream(limit: Int): Flow<List<Product>> {
        val incomingStream = productDao.getFlow(
            limit = if (limit <= 0) maxLimitOfCache else limit,
            offset = 0
        )

        return incomingStream.map { roomList ->
            ProductEntityMapper().mapToList(roomList)
        }
    }

    fun get(limit: Int): Flowable<List<ProductItem>> {
        return productDao.get(
            limit = if (limit <= 0) maxLimitOfCache else limit,
            offset = 0
        ).map {
            ProductEntityToNdnProductMapper().mapToList(it)
        }
    }
}
