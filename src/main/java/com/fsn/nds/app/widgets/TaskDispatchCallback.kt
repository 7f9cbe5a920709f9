/*
 * Bundles many small callbacks into one class whose integer id picks each interface method's
 * behaviour: input filters, Remote Config fetch steps, failure handling, ExoPlayer listener events
 * and readers for a transport event database. Instances refer to one another by id, so the fetch
 * in accept attaches id 9 for failures and query mode 19 passes its cursor to mode 23. A given id
 * matters only to the methods that branch on it.
 */
package com.fsn.nds.app.widgets

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import com.fsn.nds.infrastructure.ActivationResultListener
import com.fsn.nds.infrastructure.CrashlyticsLog
import com.fsn.nds.infrastructure.RemoteConfigFetcher
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.api.request.SearchQuery
import com.fsn.nds.infrastructure.model.FetchRequest
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.retries.Function
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

class TaskDispatchCallback(private val id: Int) : Predicate<Any>, Consumer<Any>, OnFailureListener,
        BiFunction<Any, Any, Any>, Function<Any, Any?, Throwable>,
        TransportScheduleCallback, ListenerSet.Event<Player.Listener> {
    override fun test(t: Any): Boolean {
        // Id 0 passes one-character strings, id 14 passes six-character strings and id 11 passes
        // requests not marked superseded; any other id reads t as a SearchQuery and passes it when
        // the search term is non-empty.
        return when (id) {
            0 -> (t as String).length == 1
            11 -> !(t as FetchRequest).superseded
            14 -> (!(t as String).isNullOrEmpty()) && t.length == 6
            else -> !(t as SearchQuery).searchTerm.isNullOrEmpty()
        }
    }

    override fun accept(t: Any) {
        // Ids 5 and 6 emit an update with zero or the received Long. Id 7 fetches only when a
        // config exists, activates through RemoteConfigFetcher mode 1 on success, and routes
        // failure to id 9. Other ids do nothing.
        when (id) {
            5 -> RemoteConfigManager.emitUpdate(0L)
            6 -> RemoteConfigManager.emitUpdate(t as Long)
            // A negative interval fetches with the default minimum fetch interval
            7 -> (t as Long).let { key ->
                RemoteConfigManager.getRemoteConfig()?.let { config ->
                    (if (key < 0L) config.fetch() else config.fetch(key))
                            .onSuccessTask(RemoteConfigFetcher(config, 1) as SuccessContinuation<Void, Any>)
                            .addOnCompleteListener(ActivationResultListener() as OnCompleteListener<Any>)
                            .addOnFailureListener(TaskDispatchCallback(9))
                }
            }
            8 -> CrashlyticsLog.recordException(t as Throwable)
        }
    }

    override fun onFailure(e: Exception) {
        // Ids other than 2 and 4, such as 9 from the fetch chain, push all current values with
        // personalization set to false.
        when (id) {
            2 -> e.printStackTrace()
            4 -> CrashlyticsLog.recordException(e)
            else -> {
                val values = RemoteConfigManager.getAllValues()
                RemoteConfigManager.pushPersonalization(false, values)
            }
        }
    }

    override fun invoke(p0: Player.Listener) {
        // Id 28 reports a seek discontinuity to each listener; other ids report the first rendered
        // frame.
        when(id) {
            28 -> p0.onPositionDiscontinuity(Player.DISCONTINUITY_REASON_SEEK)
            else -> p0.onRenderedFirstFrame()
        }
    }

    // Within two seconds of the previous request, a later request with a longer interval (or -1)
    // is replaced by the previous one, marked as superseded.
    override fun apply(t: Any, u: Any): Any {
        val local: FetchRequest = (t as FetchRequest)
        val network: FetchRequest = (u as FetchRequest)
        // Example: a local version of 3600 stamped 500 ms ago against a network version of 7200
        // yields local marked superseded, which test id 11 then drops; a local version of -1
        // returns network.
        if (System.currentTimeMillis() - local.timestamp < 2000L && local.version > -1L && (local.version < network.version || network.version == -1L)) {
            return FetchRequest(local.version, local.timestamp, true)
        }
        return network
    }

    // The scheduling result is ignored.
    override fun onSchedule( exception : Exception? ) {
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(Exception::class)
    override fun apply(p0: Any): Any? {
        return when(id) {
            // Id 19 lists each transport context that has at least one event, closes the cursor,
            // and builds the contexts through mode 23.
            19 -> (p0 as SQLiteDatabase).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf())
                    .use { TaskDispatchCallback(23).apply(it) }
            20 -> throw SynchronizationException("Timed out while trying to open db.", p0 as Throwable)
            // Ids 21 and 26 read the next row's first column as a Long, falling back to 0 or null
            // respectively when no row remains.
            21 -> if ((p0 as Cursor).moveToNext()) p0.getLong(0) else 0L
            22 -> throw SynchronizationException("Timed out while trying to acquire the lock.", p0 as Throwable)
            23 -> {
                val cursor = p0 as Cursor
                val contexts = ArrayList<Any>()
                while (cursor.moveToNext()) {
                    val builder = TransportContext.builder()
                    builder.setBackendName(cursor.getString(1))
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
                    val extras = cursor.getString(3)
                    // Extras are stored as Base64 text, and a null column stays null.
                    builder.setExtras(if (extras == null) null else Base64.decode(extras, Base64.DEFAULT))
                    contexts.add(builder.build())
                }
                contexts
            }
            // Id 24 reports whether any row exists; id 25 advances the cursor and reports whether
            // a row was reached.
            24 -> (p0 as Cursor).count > 0
            25 -> (p0 as Cursor).moveToNext()
            26-> if ((p0 as Cursor).moveToNext()) p0.getLong(0) else null
                else ->  p0.let { cursor ->
                    val arrays = ArrayList<ByteArray>()
                    // Other ids join the column 0 blob of every remaining row: blobs of 3 and 2
                    // bytes give a 5-byte array with the second starting at offset 3, and no rows
                    // give an empty array.
                    var totalSize = 0
                    while ((cursor as Cursor).moveToNext()) {
                        val blob = cursor.getBlob(0)
                        arrays.add(blob)
                        totalSize += blob.size
                    }
                    val combined = ByteArray(totalSize)
                    var offset = 0
                    for (i in arrays.indices) {
                        val array = arrays[i]
                        System.arraycopy(array, 0, combined, offset, array.size)
                        offset += array.size
                    }
                    combined
                }
        }
    }
}
