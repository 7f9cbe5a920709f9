/*
 * Declares an empty class that carries a Compose stability annotation with zero parameters.
 */
package com.fsn.nds.app.modules.plp

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class PlpStabilityMarker
