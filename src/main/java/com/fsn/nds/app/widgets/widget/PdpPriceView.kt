/*
 * Shows the selling price, an optional struck-through MRP with a discount label, and a text
 * switcher that alternates "Inclusive of all taxes" with an urgency tag. bindPrice fills the
 * texts, updates the rotation list and builds the timer observable once. startRotation then
 * subscribes to it. Each tick goes through PdpPriceConsumer mode 0 to onPriceChanged, which shows
 * the text and pushes the tick index into priceSubject. A mode 1 consumer clears every
 * subscription on the last index.
 */
package com.fsn.nds.app.widgets.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.fsn.nds.R
import com.fsn.nds.databinding.LayoutPdpPriceViewBinding
import com.fsn.nds.formatPrice
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Compound view class for the Pdp price using dataBinding
 */
@StabilityInferred(parameters = 0)
class PdpPriceView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Keeps track of state of  price displayed
     */
    private val priceSubject = PublishSubject.create<Int>()

    /**
     * Holds both the timer subscription and the priceSubject subscription. clear cancels them but
     * leaves the container reusable for the next startRotation.
     */
    val disposables = CompositeDisposable()

    val defaultText = "Inclusive of all taxes"

    /**
     * Index 0 is always the default text. Index 1 holds the urgency tag once one is bound.
     */
    private val textQueue = arrayListOf(defaultText)

    var binding: LayoutPdpPriceViewBinding

    private var timerObservable: Observable<Pair<Int, String>>? = null

    /**
     * Set only when null, so the observable is built once. Its map reads textQueue on each tick,
     * so a tag replaced later still shows.
     */
    var observable: Observable<Pair<Int, String>>?
        set(value) {
            timerObservable = value
        }
        get() = timerObservable

    private val initialDelayMs = 750L

    private val periodMs = 2500L

    /**
     * With take, the timer emits indices 0 to 8, and the mode 1 consumer stops everything when
     * index 8 arrives.
     */
    val repeatCount = 9L

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated without attaching, then added explicitly with addView.
        binding = LayoutPdpPriceViewBinding.inflate(inflater, this, false)
        addView(binding.root)
    }

    fun bindPrice(price: String?, discount: String?, discountPercentage: String?, urgencyTag: String) {
        // A new price replaces the loader that a colour change shows in its place.
        binding.priceContainer.visibility = View.VISIBLE
        binding.priceLoader.visibility = View.GONE
        binding.offerContainer.visibility = View.VISIBLE
        // Only null, "0" and "0.0" count as no discount. Any other string, such as "0.00", takes
        // the discount branch.
        if (discountPercentage == null || discountPercentage == "0" || discountPercentage == "0.0") {
            binding.price.text = context.getString(R.string.price, "₹", price?.formatPrice())
            binding.mrpLabelTv.visibility = View.GONE
            binding.mrpTv.visibility = View.GONE
        } else {
            binding.mrpLabelTv.text = context.getString(R.string.discount, discountPercentage)
            binding.price.text = discount?.let { context.getString(R.string.price, "₹", it.formatPrice()) }
            binding.mrpTv.text = price?.let {
                val priceText = context.getString(R.string.mrp_with_price, "₹", price.formatPrice())
                val text = SpannableString(priceText)
                // Strikes through from the sixth character to the end, leaving the first five
                // characters plain.
                text.setSpan(StrikethroughSpan(), 5, priceText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                text
            }
            binding.mrpLabelTv.visibility = View.VISIBLE
            binding.mrpTv.visibility = View.VISIBLE
        }
        if (urgencyTag.isNotBlank()) {
            // Size 1 appends the tag. Size 2 replaces it, so the list never grows past two
            // entries.
            when (textQueue.size) {
                1 -> {
                    textQueue.add(1, urgencyTag)
                }

                2 -> {
                    textQueue.removeAt(1)
                    textQueue.add(1, urgencyTag)
                }
            }
            // setFactory creates the switcher's child views, so it runs only while the switcher
            // still has none.
            if (binding.priceTextSwitcher.childCount == 0) {
                binding.priceTextSwitcher.setFactory(TextViewFactory(this, 1))
            }
            binding.flowCollectionZip.visibility = VISIBLE
            if (observable == null)
                // The first tick comes after 750 ms, then one every 2500 ms. Tick i shows
                // textQueue[i % size]. With two entries, tick 3 shows index 1, the tag, and the
                // last tick, 8, shows the default text.
                observable = Observable.interval(
                    initialDelayMs, periodMs, TimeUnit.MILLISECONDS
                ).take(repeatCount).observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).map { it.toInt() to textQueue[(it % textQueue.size).toInt()] }
        } else {
            // A blank tag stops any running rotation and falls back to the static taxes label.
            disposables.clear()
            binding.priceTextSwitcher.visibility = View.GONE
            binding.inclusiveTaxesTv.visibility = View.VISIBLE
            binding.flowCollectionZip.visibility = View.GONE // Hides flow rotator
        }
    }

    /**
     * Needs bindPrice to have built the observable first. Without it, only the priceSubject
     * subscription is added and nothing rotates. Clearing first stops an earlier run, and each
     * subscribe starts the interval again from tick 0.
     */
    fun startRotation() {
        disposables.clear()
        // Resets the switcher to the default text in navy before the first tick arrives.
        binding.priceTextSwitcher.setCurrentText(textQueue[0])
        setTextSwitcherTextColor(R.color.dark_navy_blue_64)
        val disposable = observable?.subscribe(PdpPriceConsumer(this, 0)) // rotates text_view with given time span

        // Receives each tick index that onPriceChanged emits, and clears both subscriptions on
        // index 8.
        val subscribe = priceSubject.subscribe(PdpPriceConsumer(this, 1))

        binding.flowCollectionZip.visibility = View.VISIBLE
        binding.priceTextSwitcher.visibility = View.VISIBLE
        binding.inclusiveTaxesTv.visibility = View.GONE

        disposable?.let { disposables.add(it) }
        disposables.add(subscribe)
    }

    private fun setTextSwitcherTextColor(color: Int) {
        val currentView = binding.priceTextSwitcher.currentView as TextView
        currentView.setTextColor(ContextCompat.getColor(context, color))
    }

    fun onPriceChanged(it: Pair<Int, String>) {
        binding.priceTextSwitcher.setText(it.second)
        // Any text other than the default, in practice the urgency tag, is shown in warning red.
        if (defaultText != (it.second)) {
            setTextSwitcherTextColor(R.color.warning_red)
        } else {
            setTextSwitcherTextColor(R.color.dark_navy_blue_64)
        }
        // Emitted after the text is set, so the text of the last tick stays on screen when the
        // subscriptions are cleared.
        priceSubject.onNext(it.first)
    }

    override fun onDetachedFromWindow() {
        // Stops the timer so that no later tick touches a detached view.
        disposables.clear()
        super.onDetachedFromWindow()
    }
}
