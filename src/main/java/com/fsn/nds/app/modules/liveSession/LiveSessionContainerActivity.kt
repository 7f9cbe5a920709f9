/*
 * Empty Hilt entry-point activity that adds nothing to its generated Hilt base class.
 */
package com.fsn.nds.app.modules.liveSession

import androidx.compose.runtime.internal.StabilityInferred
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class LiveSessionContainerActivity : Hilt_LiveSessionContainerActivity() {

}
