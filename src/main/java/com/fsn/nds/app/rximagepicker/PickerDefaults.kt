package com.fsn.nds.app.rximagepicker

import android.content.Context
import android.net.Uri
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException

/** Helpers for handing a picked image on as a file. */
object PickerDefaults {
    /** Copies the content behind the picked [uri] into [file] on the io scheduler and emits that file. */
    fun uriCallback(context: Context, uri: Uri, file: File): Observable<File> =
        Observable.fromCallable {
            val input = context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
            input.use { stream -> file.outputStream().use { stream.copyTo(it) } }
            file
        }.subscribeOn(Schedulers.io())
}
