/*
 * Holds one ImageSearchSessionDataStore per application instance, reached through
 * EducationViewModel.cache by both the sync and reset code.
 */
package com.fsn.nds.app.modules.imageSearch.educationModal

import android.app.Application
import com.fsn.nds.app.modules.imageSearch.ImageSearchSessionDataStore

class EducationStore(mContext: Application) {
    val searchCache: ImageSearchSessionDataStore = ImageSearchSessionDataStore(mContext)
}
