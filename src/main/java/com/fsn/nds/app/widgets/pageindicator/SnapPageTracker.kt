package com.fsn.nds.app.widgets.pageindicator

import androidx.compose.runtime.internal.StabilityInferred
import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.DispatchingFlowCollector
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class SnapPageTracker(
    private val recyclerView: RecyclerView
) : RecyclerView.OnScrollListener(), PageObservable {

    /**
     * No replay or buffer: emit suspends until collected, so it runs inside a coroutine.
     */
    private val events = MutableSharedFlow<ScrollPosition>()

    private var pendingPosition: ScrollPosition? = null

    /**
     * Reuses an existing PagerSnapHelper, because attaching a second one throws when a fling
     * listener is already set.
     */
    private val snapHelper: PagerSnapHelper =
        (recyclerView.onFlingListener as? PagerSnapHelper) ?: PagerSnapHelper().apply {
            attachToRecyclerView(recyclerView)
        }

    private val scope = MainScope()
    private var collectJob: Job? = null
    var listener: PageObservable.OnPageSelectedListener? = null

    init {
        startCollecting()
        recyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (collectJob?.isActive != true) startCollecting()
            }

            override fun onViewDetachedFromWindow(v: View) {
                recyclerView.removeOnScrollListener(this@SnapPageTracker)
                scope.coroutineContext.cancelChildren()
            }
        })
    }

    private fun startCollecting() {
        // Pipeline: distinct scroll events, then the snapped position, then -1 is dropped, then
        // repeats, so each page change passes once.
        collectJob = scope.launch {
            FilteredPositionFlow(
                PositionMappingFlow(events.distinctUntilChanged(), this@SnapPageTracker)
            )
                .distinctUntilChanged()
                .collect(DispatchingFlowCollector(this@SnapPageTracker, 9))
        }
        // Registered only after the collecting coroutine has been launched.
        recyclerView.addOnScrollListener(this)
    }

    /**
     * Finds the index of the view that is currently snapped to the center.
     *
     * @return The adapter position of the snapped view, or -1 if not found.
     */
    fun findSnappedPosition(): Int {
        val layoutManager = recyclerView.layoutManager ?: return -1
        val snappedView = snapHelper.findSnapView(layoutManager) ?: return -1

        return layoutManager.getPosition(snappedView)
    }

    /**
     * Called when the scroll state changes.
     *
     * @param recyclerView The RecyclerView whose scroll state has changed.
     * @param newState The updated scroll state. One of RecyclerView.SCROLL_STATE_IDLE, RecyclerView.SCROLL_STATE_DRAGGING, or RecyclerView.SCROLL_STATE_SETTLING.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // Before any scroll, (0, 0) is used. An idle event equal to the last delta is
                // dropped by the first distinctUntilChanged.
                val position = pendingPosition ?: ScrollPosition(0, 0)
                scope.launch {
                    // Any exception from emit is discarded so that scroll callbacks never throw.
                    runCatching {
                        events.emit(position)
                    }
                }
            }

        }
    }

    /**
     * Callback method to be invoked when the RecyclerView has been scrolled. This will be
     * called after the scroll has completed.
     *
     *
     * This callback will also be called if visible item range changes after a layout
     * calculation. In that case, dx and dy will be 0.
     *
     * @param recyclerView The RecyclerView which scrolled.
     * @param dx The amount of horizontal scroll.
     * @param dy The amount of vertical scroll.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Keeps the latest delta so the idle state can re-emit it.
        val position = ScrollPosition(dx, dy).also { pendingPosition = it }
        scope.launch {
            runCatching {
                events.emit(position)
            }
        }
    }

    /**
     * Value equality on dx and dy lets distinctUntilChanged collapse identical deltas.
     */
    class ScrollPosition(
        val dx: Int,
        val dy: Int
    ) {
        override fun toString(): String {
            return "Position(dx=$dx, dy=$dy)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ScrollPosition) return false

            if (dx != other.dx) return false
            return dy == other.dy
        }

        override fun hashCode(): Int {
            var result = dx.hashCode()
            // Example: dx 1, dy 2 gives 31 * 1 + 2 = 33.
            result = 31 * result + dy.hashCode()
            return result
        }
    }
}
