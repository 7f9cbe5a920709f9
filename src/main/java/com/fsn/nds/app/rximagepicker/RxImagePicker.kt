package com.fsn.nds.app.rximagepicker

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Headless fragment that hands picked image uris to its subscribers through [publishSubject].
 */
class RxImagePicker : Fragment() {
    val publishSubject: PublishSubject<Uri> = PublishSubject.create()
    private val imagePicker = ImagePicker()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered while the fragment is only CREATED, as the result registry requires.
        imagePicker.registerLaunchers(this, requireActivity())
    }

    /** Outcomes of this picker's picks: a chosen image (or none) or a refused permission. */
    val pickResults: Flow<PickResult>
        get() = merge(
            imagePicker.imageUriFlow.map { PickResult.Picked(it) },
            imagePicker.permissionFlow.map { PickResult.PermissionDenied(it) }
        )

    /** Starts a pick from [source]; the chosen image's uri arrives on the returned stream, which then completes. */
    fun pickImages(source: ImageSource): Observable<Uri> {
        imagePicker.pickFromSource(source, null, requireActivity())
        return publishSubject
    }

    object Installer {
        private const val TAG = "RxImagePicker"

        /** A fresh picker for each pick (a picker's stream completes after one pick), added to [fragmentManager] at once. */
        fun getInstance(fragmentManager: FragmentManager): RxImagePicker {
            fragmentManager.findFragmentByTag(TAG)?.let {
                fragmentManager.beginTransaction().remove(it).commitNow()
            }
            val picker = RxImagePicker()
            fragmentManager.beginTransaction().add(picker, TAG).commitNow()
            return picker
        }
    }
}
