/*
 * Turns callback-based API calls into Flows and ties their RxJava subscriptions to a lifecycle.
 * Once observe registers the repository, ON_CREATE makes a CompositeDisposable and ON_DESTROY
 * disposes it. asFlow emits Loading, runs the block with a ChannelCallback that sends Success or
 * Failure, and adds the returned Disposable to that set.
 */
package com.fsn.nds.infrastructure.api.response

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

open class BaseRepository : LifecycleObserver {
    private var disposables: CompositeDisposable? = null

    fun asFlow(block: suspend ChannelCallback.() -> Any): Flow<Result<Any>> = channelFlow {
        var disposable: Any? = null
        try {
            trySendBlocking(Result.Loading())
            disposable = ChannelCallback(this).block()
            // The block must return a Disposable. Before ON_CREATE the safe call skips both the
            // cast and the add; after it, a non-Disposable throws ClassCastException, which is
            // caught below and emitted as Failure.
            disposables?.add(disposable as Disposable)
        } catch (e: Exception) {
            trySendBlocking(Result.Failure(e))
        }
        awaitClose { (disposable as? Disposable)?.dispose() }
    }

    fun observe(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        disposables = CompositeDisposable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Once disposed, a CompositeDisposable disposes anything added later at once, and the
        // field is not reset here.
        disposables?.dispose()
    }
}
