/*
 * Watches one directory for created entries and posts the full path of each new image file to the
 * owning ScreenshotWatcher's events LiveData. ScreenshotWatcher builds one per matching directory
 * and starts it.
 */
package com.fsn.nds.app.modules.pdp

import android.os.FileObserver
import android.text.TextUtils
import com.fsn.nds.app.AppConstants
import com.fsn.nds.app.events.Event
import java.io.File

class ScreenshotFileObserver(
    private val owner: ScreenshotWatcher,
    private val directory: File,
    path: String
) : FileObserver(path, CREATE) {
    private var lastReportedName = ""
    override fun onEvent(event: Int, path: String?) {
        if (TextUtils.isEmpty(path)) {
            return
        }
        // Masks the event bits so only creation events go on.
        if (event and CREATE != CREATE) {
            return
        }
        // Drops a repeated event for the name posted last, ignoring case.
        if (lastReportedName.equals(path, ignoreCase = true)) {
            return
        }
        val possibleScreenshot = File(directory.path, path!!)
        val names = AppConstants.screenshotNames
        val extension = possibleScreenshot.extension.lowercase()
        // The lowercased extension must appear in AppConstants.screenshotNames.
        val isValidImage = names.contains(extension)

        if (
            possibleScreenshot.exists()
            && !possibleScreenshot.isDirectory
            && possibleScreenshot.isFile
            && isValidImage
        ) {
            owner.events.postValue(Event(possibleScreenshot.path))
            lastReportedName = path
        }
    }

}
