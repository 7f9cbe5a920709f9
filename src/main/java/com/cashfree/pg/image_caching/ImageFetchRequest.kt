/*
 * Holds four untyped slots, owner, lock, pending and callback, whose meaning depends on which
 * constructor filled them. In the image-cache form it serves as a NetworkCallback: a response is
 * saved with a timestamp, the cache is trimmed on the database executor, and the listener gets the
 * bytes, while every error path reports failure. In the transport form, lock is a fresh monitor
 * and pending an empty HashSet, and shutdown records a status once and forwards it to the owner
 * when nothing is pending.
 */
package com.cashfree.pg.image_caching

import com.cashfree.pg.image_caching.database.ImageCacheDatabase
import com.cashfree.pg.network.NetworkCallback
import com.caverock.androidsvg.o0
import com.fsn.nds.app.modules.address.importaddress.presentation.addresslist.component.AddressListCallback
import io.grpc.i3
import io.grpc.internal.t5
import kotlin.reflect.jvm.internal.impl.descriptors.impl.k0
import kotlin.reflect.jvm.internal.impl.metadata.c
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.c0
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.k

class ImageFetchRequest : NetworkCallback {
    /**
     * Every use casts these fields back to a concrete type, so each method works only on an
     * instance built by the constructor that stored those types.
     */
    val owner: Any?
    val lock: Any?
    var pending: Any? = null
    var callback: Any? = null

    constructor(imageCacheStore: ImageCacheStore?, imageDatabase: ImageCacheDatabase?, imageFileName: String?, listener: ImageFetchListener?) {
        this.owner = imageCacheStore
        this.lock = imageDatabase
        this.pending = imageFileName
        this.callback = listener
    }

    /**
     * associateBy keeps the last entry when two entries produce the same key.
     */
    constructor(descriptor: k) {
        this.owner = descriptor
        val enumEntries: List<*> = descriptor.e.t
        this.lock = enumEntries.associateBy { c0.b(descriptor.l.b, (it as c.f).d_3) }
        val ownerDescriptor = owner as k
        this.pending = ownerDescriptor.l.a.a.e(AddressListCallback(15, this, ownerDescriptor))
        this.callback = (owner as k).l.a.a.b(k0(this, 13))
    }

    /**
     * callback starts null here, so the first shutdown call is accepted.
     */
    constructor(transport: t5) {
        this.owner = transport
        this.lock = Any()
        this.pending = HashSet<Any?>()
    }

    /**
     * Argument order differs from field order: first goes to lock and fourth to owner.
     */
    constructor(first: o0?, second: o0?, third: o0?, fourth: o0?) {
        this.lock = first
        this.pending = second
        this.callback = third
        this.owner = fourth
    }

    // Stores the status only once; the owner is told right away when nothing is pending
    fun shutdown(status: i3) {
        val empty: Boolean
        // callback doubles as the "already shut down" marker, so a second call returns and the
        // first status is kept.
        synchronized(lock!!) {
            if (callback != null) {
                return
            }
            callback = status
            // Emptiness is read under the lock, but the owner is notified after it is released.
            empty = (pending as Collection<*>).isEmpty()
        }
        if (empty) {
            (owner as t5).F.f(status)
        }
    }

    // NetworkCallback
    override fun onError(bytes: ByteArray?) {
        // All four failure callbacks behave the same, and a null listener turns each into a no-op.
        val callback = callback as ImageFetchListener?
        callback?.onImageFetchFailure()
    }

    // NetworkCallback
    override fun onErrorAfterRetry() {
        val callback = callback as ImageFetchListener?
        callback?.onImageFetchFailure()
    }

    // NetworkCallback
    override fun onNetworkNotConnected() {
        val callback = callback as ImageFetchListener?
        callback?.onImageFetchFailure()
    }

    // NetworkCallback
    override fun onRequestCancelled() {
        val callback = callback as ImageFetchListener?
        callback?.onImageFetchFailure()
    }

    // NetworkCallback
    override fun onResponse(bytes: ByteArray?) {
        val imageDatabase = lock as ImageCacheDatabase
        val imageFileName = pending as String?
        val timestamp = System.currentTimeMillis() / 1000
        // Both writes are queued on the executor instead of run here, so the listener may hear of
        // success before the row is stored or the cache trimmed.
        imageDatabase.executor.execute { imageDatabase.insertOrUpdateRequest(imageFileName, bytes, timestamp) }
        imageDatabase.executor.execute { imageDatabase.limitCacheSize() }
        (callback as ImageFetchListener?)?.onImageFetchSuccess(bytes)
    }

    // NetworkCallback
    override fun onFinish() {
    }

    // NetworkCallback
    override fun onStart() {
    }
}
