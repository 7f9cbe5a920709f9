package com.fsn.nds.app.widgets.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.fsn.nds.R
import com.fsn.nds.databinding.LayoutFooterPriceViewBinding
import com.fsn.nds.formatPrice
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Compound view showing the price, the MRP and a rotating urgency tag
 */
@StabilityInferred(parameters = 0)
class FooterPriceView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defAttributeSet: Int = 0
) : LinearLayout(context, attributeSet, defAttributeSet) {
    /**
     * Holds the timer and priceSubject subscriptions. It is cleared before each tag bind, on
     * detach, and when the last tick arrives.
     */
    val disposables = CompositeDisposable()

    /**
     * Keeps track of state of price displayed
     */
    val priceSubject = PublishSubject.create<Int>()

    /**
     * List of content to be rotated
     */
    val textQueue = ArrayList<SpannableString>()

    var binding: LayoutFooterPriceViewBinding

    private var timerObservable: Observable<Pair<Int, SpannableString>>? = null

    var observable: Observable<Pair<Int, SpannableString>>?
        set(value) {
            timerObservable = value
        }
        get() = timerObservable

    private val initialDelayMs = 750L

    private val periodMs = 2500L

    /**
     * This is the number of ticks. With a 750 ms delay and a 2500 ms period, the ninth and last
     * tick fires about 750 + 8 × 2500 = 20750 ms after subscribing.
     */
    val repeatCount = 9L

    init {
        val inflater = LayoutInflater.from(context)
        binding = LayoutFooterPriceViewBinding.inflate(inflater, this, true)
    }

    /**
     * method is responsible for setting final price and showing ticker
     * case 1 : if discount percentage is null or zero then only the price will be displayed
     * Case 2 : if ticker string isn't available then we will completely replace the ticker ui with mrp ui
     * Case 3 : if ticker string is available then we will use ticker string
     *          Sub case 1: if only one element is present then we will add it to the list
     *          and start the rotation
     *          Sub case 2: if two elements are present in list then we will replace second element
     *          and start the rotation
     */
    fun bindPrice(price: String?, discount: String?, discountPercentage: String?, urgencyTag: String) {
        // Falls back to the tax note when price is null, so txtMrp still gets text in the branch
        // without a tag.
        var spannable = SpannableString(context.getString(R.string.inc_taxes))
        // Only these three literal strings count as no discount. Any other zero spelling takes the
        // discount branch.
        if (discountPercentage == null || discountPercentage == "0" || discountPercentage == "0.0") {
            binding.txtPrice.text = context.getString(R.string.price, "₹", price?.formatPrice())
            binding.txtMrp.text = context.getString(R.string.inc_taxes)
            binding.txtDiscount.visibility = View.GONE
        } else {
            binding.txtDiscount.text = context.getString(R.string.discount, discountPercentage)
            binding.txtPrice.text = discount?.let { context.getString(R.string.price, "₹", it.formatPrice()) }
            price?.let {
                val priceText = SpannableString(context.getString(R.string.mrp_with_price_inclusive_offer, "₹", price.formatPrice()))
                // The end offset is derived from the raw price, not the formatted one. For
                // example, "499" gives 5..9. setSpan throws if the end passes the text length.
                priceText.setSpan(StrikethroughSpan(), 5, price.length + 5 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable = SpannableString(priceText)
                // The first bind stores the MRP text at index 0. Later binds replace that entry
                // with the new MRP text.
                if (textQueue.isEmpty()) {
                    textQueue.add(SpannableString(priceText))
                } else {
                    textQueue[0] = SpannableString(priceText)
                }
            }
            binding.txtDiscount.visibility = View.VISIBLE
            binding.txtMrp.visibility = View.VISIBLE
        }
        if (urgencyTag.isNotBlank()) {
            // Index 1 holds the urgency tag, or index 0 when there is no MRP entry. It is inserted
            // next to the MRP entry on the first bind and replaced on later binds, so these
            // branches keep at most two entries.
            when (textQueue.size) {
                0, 1 -> {
                    textQueue.add(SpannableString(urgencyTag))
                }

                2 -> {
                    textQueue.removeAt(1)
                    textQueue.add(1, SpannableString(urgencyTag))
                }

                else -> {
                    textQueue.removeLast()
                }
            }
            // setFactory creates both ViewSwitcher children at once, and a third child is
            // rejected. A non-zero childCount therefore means the factory is already set.
            if (binding.txtSwitcher.childCount == 0) {
                binding.txtSwitcher.setFactory(TextViewFactory(this, 0))
            }
            binding.ivPriceDrop.visibility = View.VISIBLE
            binding.txtMrp.visibility = View.GONE
            // Built once and reused. The map reads textQueue on every tick, so tick n shows
            // textQueue[n % size], and later binds change what it shows without rebuilding it.
            if (observable == null)
                observable = Observable.interval(
                    initialDelayMs, periodMs, TimeUnit.MILLISECONDS
                ).take(repeatCount).observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).map { it.toInt() to textQueue[(it % textQueue.size).toInt()] }
            // Drops the previous run before resubscribing, so a rebind restarts the nine ticks
            // instead of running two timers.
            disposables.clear()
            // Shows the first entry at once, without animation, because the first tick only comes
            // after 750 ms.
            binding.txtSwitcher.setCurrentText(textQueue[0])
            setTextSwitcherTextColor(R.color.dark_navy_blue_64)
            val disposable = observable?.subscribe(FooterPriceConsumer(this, 0)) //rotates text_view with given time span

            // A PublishSubject only delivers later events. This subscription is made before the
            // first tick, so no index is missed.
            val subscribe = priceSubject.subscribe(FooterPriceConsumer(this, 1))

            binding.ivPriceDrop.visibility = View.VISIBLE
            binding.txtSwitcher.visibility = View.VISIBLE
            binding.txtMrp.visibility = View.GONE

            disposable?.let { disposables.add(it) }
            disposables.add(subscribe)
        } else {
            binding.txtMrp.text = spannable
            binding.txtSwitcher.visibility = View.GONE
            binding.txtMrp.visibility = View.VISIBLE
            binding.ivPriceDrop.visibility = View.GONE
        }
    }

    private fun setTextSwitcherTextColor(color: Int) {
        // The cast assumes the factory built TextView children.
        val currentView = binding.txtSwitcher.currentView as TextView
        currentView.setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * Stops the timer so it no longer updates a detached view.
     */
    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    /**
     * The colour depends on the check against "MRP". The tick index is then passed on so the last
     * tick can end the rotation.
     */
    fun onPriceChanged(it: Pair<Int, SpannableString>) {
        binding.txtSwitcher.setText(it.second)
        if (!it.second.contains("MRP", false)) {
            setTextSwitcherTextColor(R.color.warning_red)
        } else {
            setTextSwitcherTextColor(R.color.dark_navy_blue_64)
        }
        priceSubject.onNext(it.first)
    }
}
