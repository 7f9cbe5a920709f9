/*
 * Shows a bottom sheet with three buttons and reports on dismissal whether a button closed it.
 * Each button gets a MediaOptionClickListener with index 0, 1 or 2. The profile view model is
 * fetched from the activity once the view exists, and both the listeners and onDismiss use it.
 * dismissedByAction starts true and a button clears it before dismissing. onDismiss passes its
 * value to setSmsSubscribed and restores it to true for the next dismissal.
 */
package com.fsn.nds.app.modules.home.myaccount

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider
import com.fsn.nds.app.modules.home.myaccount.myprofile.viewmodel.MyProfileViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MediaOptionsBottomSheet : BottomSheetDialogFragment() {

    companion object{
        /**
         * Index used by the camera button's listener; MediaOptionClickListener matches it to clear
         * the profile image.
         */
        const val DEFAULT_INDEX = 0
    }

    lateinit var profileViewModel:MyProfileViewModel
    /**
     * Stays true unless a button's listener cleared it, so any other dismissal reports true.
     */
    var dismissedByAction = true
    /**
     * Filled by findCachedViewById; only lookups that found a view are stored.
     */
    private val viewCache = mutableMapOf<Int,View>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the BottomSheetDialog style applies to
        // it.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_profile_media_options,container,false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fetched here because requireActivity needs the fragment attached; the listeners and
        // onDismiss read it afterwards.
        profileViewModel = AuthViewModelProvider().getMyProfileViewModel(requireActivity())
        (findCachedViewById(ResourceIds.ViewIds.btnCamera) as AppCompatButton).setOnClickListener(MediaOptionClickListener(
            this,
            DEFAULT_INDEX
        ))
        (findCachedViewById(ResourceIds.ViewIds.btnGallery) as AppCompatButton).setOnClickListener(MediaOptionClickListener(
            this,
            1
        ))
        (findCachedViewById(ResourceIds.ViewIds.btnRemove) as AppCompatButton).setOnClickListener(MediaOptionClickListener(
            this,
            2
        ))

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        profileViewModel.setSmsSubscribed(dismissedByAction)
        // Reset so the next dismissal counts as not caused by a button unless a listener clears it
        // again.
        dismissedByAction= true
    }

    // Looks the view up in the fragment's view, remembering found views by id
    fun findCachedViewById(id: Int): View? {
        var cached = viewCache[id]
        // On a miss the view is searched again. The result is null when the fragment has no view
        // or the id is absent, and nothing is stored then.
        if (cached == null) {
            cached = view?.findViewById(id)
            if (cached != null) {
                viewCache[id] = cached
            }
        }
        return cached
    }

}
