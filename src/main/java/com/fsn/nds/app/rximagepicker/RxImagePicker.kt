package com.fsn.nds.app.rximagepicker

import android.net.Uri
import androidx.fragment.app.Fragment
import io.reactivex.subjects.PublishSubject

/**
 * Headless fragment that hands picked image uris to its subscribers through [publishSubject].
 */
class RxImagePicker : Fragment() {
    val publishSubject: PublishSubject<Uri> = PublishSubject.create()
}
