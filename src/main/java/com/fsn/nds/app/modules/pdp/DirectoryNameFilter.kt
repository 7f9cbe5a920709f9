/*
 * Accepts only directories whose name contains "screenshots", ignoring case in the root locale;
 * plain files are always rejected.
 */
package com.fsn.nds.app.modules.pdp

import java.io.File
import java.io.FileFilter
import java.util.Locale

class DirectoryNameFilter : FileFilter {
    private val name: String = "screenshots"
    override fun accept(file: File): Boolean {
        if (file.isDirectory) {
            val path: String = file.name.lowercase(Locale.ROOT)
            val pattern: String = name.lowercase(Locale.ROOT)
            return path.contains(pattern)
        }
        return false
    }
}
