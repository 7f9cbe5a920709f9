/*
 * Paints a solid triangle pointing left, in the color held by ColorDrawable and sized to the
 * drawable's bounds. onBoundsChange rebuilds the paths under the instance lock, and draw builds
 * any missing path lazily, so drawing also works before any bounds are set.
 */
package com.fsn.nykaa.swatch.widget.tooltip

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable

internal class ArrowDrawable : ColorDrawable() {
    /**
     * Triangle for the current size; it stays null until the first bounds change or draw.
     */
    private var arrowPath: Path? = null
    private var clipPath: Path? = null
    /**
     * Anti-aliased paint shared by both paths; its color is reset from the drawable on every draw.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    override fun draw(canvas: Canvas) {
        canvas.drawColor(0)
        if (clipPath == null) {
            synchronized(this) { clipPath = Path().apply { close() } }
        }
        paint.color = color
        if (clipPath != null) canvas.drawPath(clipPath!!, paint)
        // This lazy build covers a draw before any bounds change, when the bounds may still be
        // empty.
        if (arrowPath == null) updatePath(bounds)
        canvas.drawPath(arrowPath!!, paint)
    }

    public override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // The synchronized block and the @Synchronized updatePath both lock on this instance, so a
        // draw never sees half-built paths.
        synchronized(this) { clipPath = Path().apply { close() } }
        updatePath(bounds)
    }

    // Triangle from the bottom-right corner to the middle of the left edge and the top-right corner
    @Synchronized
    private fun updatePath(bounds: Rect) {
        // Only width and height are used, not the bounds' left or top. For example, 20x10 bounds
        // give (20,10), (0,5), (20,0) and back to the start.
        arrowPath = Path().apply {
            moveTo(
                bounds.width().toFloat(),
                bounds.height().toFloat()
            )
        }
        if (arrowPath != null)
            arrowPath!!.lineTo(
                0.0f,
                bounds.height().toFloat() / 2
            )
        if (arrowPath != null)
            arrowPath!!.lineTo(
                bounds.width().toFloat(),
                0.0f
            )
        if (arrowPath != null) arrowPath!!.lineTo(
            bounds.width().toFloat(),
            bounds.height().toFloat()
        )
        if (arrowPath != null) arrowPath!!.close()
    }

    @Suppress("unused")
    override fun setColor(color: Int) {
        throw NullPointerException()
    }

    @Suppress("unused")
    override fun setAlpha(alpha: Int) {
        throw NullPointerException()
    }

    @Suppress("unused")
    override fun setColorFilter(colorFilter: ColorFilter?) {
        throw NullPointerException()
    }

    @Suppress("unused")
    override fun getOpacity(): Int {
        throw NullPointerException()
    }

    companion object
}
