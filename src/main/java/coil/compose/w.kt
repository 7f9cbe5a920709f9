/*
 * A one-argument lambda that positions its Placeable inside the given placement scope. Any value
 * of a other than 0 takes the relative branch.
 */
package coil.compose

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Lambda

/**
 * Places [b] at the origin; [a] picks absolute (0) or layout-direction-relative placement.
 */
class w(
    @JvmField val b: Placeable,
    @JvmField val a: Int,
) : Lambda<Unit>(1), (Placeable.PlacementScope) -> Unit {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        when (a) {
            0 -> with(placementScope) {
                b.place(0, 0)
            }

            else -> with(placementScope) {
                // In a right-to-left layout, x 0 is mirrored, so b ends flush with the parent's
                // right edge.
                b.placeRelative(0, 0)
            }
        }
    }
}
