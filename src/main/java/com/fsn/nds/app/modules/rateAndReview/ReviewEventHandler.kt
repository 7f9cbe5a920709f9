/*
 * Serves the rate-and-review fragment both as an Rx consumer, with the constructor's type fixing
 * which branch runs, and as a scroll listener. Each view is fetched through requireView on every
 * call, so events must arrive only while the fragment has a view.
 */
package com.fsn.nds.app.modules.rateAndReview

import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import com.fsn.nds.ResourceIds
import io.reactivex.functions.Consumer

class ReviewEventHandler(
    val owner: RateAndReviewFragment,
    val type: Int
) : Consumer<Any?>, NestedScrollView.OnScrollChangeListener {
    // type 0 handles a failed request, any other value a scroll-to-bottom tick
    override fun accept(e: Any?) {
        when (this.type) {
            0 -> {
                // A non-Throwable item makes this cast throw; the error's content is never shown,
                // only a fixed message.
                e as Throwable
                Toast.makeText(this.owner.activity, "Please try again", Toast.LENGTH_LONG)
                    .show()
            }

            else -> {
                // A non-Long item makes this cast throw before any scrolling happens.
                e as Long
                this.owner.requireView().findViewById<NestedScrollView>(ResourceIds.ViewIds.nested)
                    .fullScroll(130)
            }
        }
    }

    override fun onScrollChange(
        view: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Exactly one layout stays visible: the duplicate once its top reaches or rises above the
        // original's top, otherwise the original.
        if (this.owner.requireView().findViewById<LinearLayout>(ResourceIds.ViewIds.layoutDuplicate).top
            <= this.owner.requireView()
                .findViewById<LinearLayout>(ResourceIds.ViewIds.layoutOriginal).top
        ) {
            this.owner.requireView().findViewById<LinearLayout>(ResourceIds.ViewIds.layoutDuplicate)
                .visibility = View.VISIBLE
            this.owner.requireView().findViewById<LinearLayout>(ResourceIds.ViewIds.layoutOriginal)
                .visibility = View.INVISIBLE
            return
        }
        this.owner.requireView().findViewById<LinearLayout>(ResourceIds.ViewIds.layoutDuplicate)
            .visibility = View.INVISIBLE
        this.owner.requireView().findViewById<LinearLayout>(ResourceIds.ViewIds.layoutOriginal)
            .visibility = View.VISIBLE
    }
}
