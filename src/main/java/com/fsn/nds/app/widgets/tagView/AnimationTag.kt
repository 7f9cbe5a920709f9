/*
 * Shows a product's tags one at a time in a view switcher, keeping the last shown index per
 * product id in animationContainer. startAnimating binds the next tag into the switcher's hidden
 * view, flips to it and restarts a two-second timer through scheduleHide. That timer is held in
 * disposable, and register hands the tag to an AnimationTagLifecycleObserver so the owner's pause
 * and destroy dispose it and resume restarts it. tags, id and animationContainer must be set
 * before startAnimating has anything to do.
 */
package com.fsn.nds.app.widgets.tagView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fsn.nds.R
import com.fsn.nds.app.modules.plp.IdIntCache
import com.fsn.nds.app.objects.Product
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit

class AnimationTag: LinearLayout {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflateView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        inflateView(context)
    }

    lateinit var binding: com.fsn.nds.databinding.ViewSwitcherBindingBase
    var id: String? = null
    var disposable: Disposable? = null
    var tags: List<Product.Tag>? = null
    var animationContainer: IdIntCache? = null
    var observer: LifecycleObserver? = null
    private var observerOwner: LifecycleOwner? = null

    private fun inflateView(context: Context?) {
        // A null context makes this cast throw, so both constructors need a real context.
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this view makes the inflated layout this tag's child.
        binding = DataBindingUtil.inflate(inflater, R.layout.animation_tag_view,this,true)
    }


    /**
     * Ties the tag's subscription to the owner's lifecycle (AnimationTagLifecycleObserver); a
     * repeated call replaces the earlier observer.
     */
    fun register(owner: LifecycleOwner) {
        // The observer is removed from the owner it was added to, so the old lifecycle can no
        // longer dispose or restart this tag's timer.
        observer?.let { observerOwner?.lifecycle?.removeObserver(it) }
        val tagObserver = AnimationTagLifecycleObserver(this)
        observer = tagObserver
        observerOwner = owner
        owner.lifecycle.addObserver(tagObserver)
    }

    /**
     * Switches to the product's next tag. The shown index is kept per product id in
     * animationContainer, so a rebound holder continues where it was.
     */
    fun startAnimating() {
        val list = tags ?: return
        // With fewer than two tags there is nothing to switch to, and no timer is started.
        if (list.size < 2) return
        val productId = id
        val current = if (productId != null) animationContainer?.lookup(0, productId) ?: 0 else 0
        // With three tags and a stored index of 2, next is (2 + 1) % 3 = 0, so the cycle wraps to
        // the first tag.
        val next = (current + 1) % list.size
        if (productId != null) animationContainer?.store(next, productId)
        (binding.viewSwitcher.nextView as NykTag).bindTag(list[next])
        // The hidden view is bound before showNext, so the view that comes in already shows the
        // new tag.
        binding.viewSwitcher.showNext()
        scheduleHide()
    }

    fun scheduleHide() {
        // Disposing first keeps at most one timer alive per tag.
        disposable?.dispose()
        disposable = Flowable.timer(2000 , TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                }
    }
}
