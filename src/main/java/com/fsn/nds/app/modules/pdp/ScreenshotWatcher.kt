/*
 * Keeps a process-wide singleton that finds screenshot folders and attaches a
 * ScreenshotFileObserver to each. On construction, an IO coroutine scans three places for
 * subdirectories whose names contain "screenshots": the public Pictures directory, the public DCIM
 * directory and a ScreenCapture folder at the storage root. It then builds one observer per folder
 * found. startObservers may run before that scan ends. In that case it only sets watching, and the
 * scan starts the observers once they exist. Both sides lock on the instance, so either order ends
 * with the observers started.
 */
package com.fsn.nds.app.modules.pdp

import android.os.Environment
import androidx.lifecycle.MutableLiveData
import com.fsn.nds.app.events.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class ScreenshotWatcher private constructor() {
    @Volatile
    var watching = false
    /**
     * Stays null until the scan finishes, and stays null if the scan throws.
     */
    var observers: MutableList<ScreenshotFileObserver>? = null
    val events = MutableLiveData<Event<String>>()

    fun startObservers() {
        synchronized(this) {
            observers?.forEach {
                it.startWatching()
            }
            watching = true
        }
    }

    /**
     * Yields null when the directory is null, is not a directory or cannot be listed, and the
     * caller then skips it.
     */
    private fun listFilesMatching(directory: File?): Array<File>? {
        return directory?.run {
            this.listFiles(DirectoryNameFilter())
        }
    }

    init {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val directories: MutableList<File> = ArrayList()
                val publicPictures =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val publicDCIM =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                val screenCapture = File(
                    Environment.getExternalStorageDirectory(),
                    "ScreenCapture"
                )
                val pictureDirs = listFilesMatching(publicPictures)
                val dcimDirs = listFilesMatching(publicDCIM)
                val screenCaptureDirs = listFilesMatching(screenCapture)
                pictureDirs?.let {
                    directories.addAll(it)
                }
                dcimDirs?.let {
                    directories.addAll(it)
                }
                screenCaptureDirs?.let {
                    directories.addAll(it)
                }
                val built: MutableList<ScreenshotFileObserver> = ArrayList(directories.size)
                for (file in directories) {
                    // Only entries that still exist as directories get an observer.
                    if (file.exists() && file.isDirectory) {
                        built.add(
                            ScreenshotFileObserver(
                                this@ScreenshotWatcher,
                                file,
                                file.path
                            )
                        )
                    }
                }
                synchronized(this@ScreenshotWatcher) {
                    observers = built
                    if (watching) {
                        // Re-enters the monitor already held here, which JVM locks allow.
                        startObservers()
                    }
                }
            } catch (e: Exception) {
                // Any failure leaves observers null, so later startObservers calls start nothing.
                e.printStackTrace()
            }
        }
    }

    companion object {
        private var instance: ScreenshotWatcher? = null

        @Synchronized
        fun getInstance(): ScreenshotWatcher {
            if (instance == null) {
                instance = ScreenshotWatcher()
            }
            return instance!!
        }
    }
}
