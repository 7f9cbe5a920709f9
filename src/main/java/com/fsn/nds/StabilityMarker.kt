/*
 * Declares an empty class that holds a nested class with a private constructor.
 */
package com.fsn.nds

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class StabilityMarker {
    class StabilityMarkerHolder private constructor()
}
