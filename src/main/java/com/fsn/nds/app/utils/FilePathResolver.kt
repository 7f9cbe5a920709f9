/*
 * Resolves a content Uri to the value of its MediaStore DATA column.
 */
package com.fsn.nds.app.utils

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore

object FilePathResolver {

    @JvmStatic
    fun getDataPath(context: Context, uri: Uri?, selection: String?,
                    selectionArgs: Array<String>?): String? {
        // The cursor is declared outside the try so that the finally block can close it on every
        // path.
        var cursor: Cursor? = null
        val projection = arrayOf(MediaStore.MediaColumns.DATA)
        try {
            // A null uri, a null cursor or a cursor with no rows all end in null; only the first
            // row is read.
            cursor = if (uri != null) context.contentResolver.query(uri, projection, selection, selectionArgs, null) else null
            if (cursor != null && cursor.moveToFirst()) {
                // A missing DATA column throws here and is caught, which also yields null.
                val index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                return cursor.getString(index)
            }
        } catch (e: Exception) {
            // A failed query resolves to no path
        } finally {
            cursor?.close()
        }
        return null
    }
}
