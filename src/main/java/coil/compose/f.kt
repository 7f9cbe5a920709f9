/*
 * Holds the arguments of one call to h.c so the composition can replay that call when the scope
 * restarts. Invoke forwards them unchanged and ignores the incoming changed value.
 */
package coil.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/** Re-invokes [h.c] with the captured arguments when its scope recomposes. */
class f(
    @JvmField val a: Modifier,
    @JvmField val b: Painter,
    @JvmField val c: String?,
    @JvmField val d: Alignment,
    @JvmField val e: ContentScale,
    @JvmField val f: Float,
    @JvmField val g: ColorFilter?,
    @JvmField val h_3: Int,
) : (Composer, Int) -> Unit {

    /**
     * Sets the low bit of the saved flags before forwarding, so a stored 6 is passed as 7 and a
     * stored 7 stays 7.
     */
    override fun invoke(composer: Composer, changed: Int) {
        h.c(a, b, c, d, e, f, g, composer, h_3 or 1)
    }
}
