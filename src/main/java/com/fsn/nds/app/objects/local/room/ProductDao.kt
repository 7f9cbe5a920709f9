/*
 * Room queries over product_table that insert, delete and count rows and read them newest first by
 * timeStamp, as an RxJava Flowable or a coroutine Flow.
 */
package com.fsn.nds.app.objects.local.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow

@Dao
interface ProductDao {
    @Query("SELECT COUNT(*) FROM product_table")
    fun getEntryCount(): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(product: ProductEntity)

    @Delete
    fun delete(product: ProductEntity)

    // The default offset of 1 skips the most recent entry
    @Query("SELECT * FROM product_table ORDER BY timeStamp DESC LIMIT :limit OFFSET :offset")
    fun get(limit: Int, offset: Int = 1): Flowable<List<ProductEntity>>

    /**
     * Same query as get, with the same default offset of 1, but emitted as a Flow.
     */
    @Query("SELECT * FROM product_table ORDER BY timeStamp DESC LIMIT :limit OFFSET :offset")
    fun getFlow(limit: Int, offset: Int = 1): Flow<List<ProductEntity>>

    @Query("DELETE FROM product_table")
    fun deleteAll()

    /**
     * Every row sharing the smallest timeStamp matches, so a tie removes more than one row.
     */
    @Query("DELETE FROM product_table WHERE timeStamp = (SELECT MIN(timeStamp) FROM product_table)")
    fun deleteOldestEntry()
}
