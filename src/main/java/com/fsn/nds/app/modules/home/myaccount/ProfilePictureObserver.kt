/*
 * One observer type serves several LiveData streams of ProfilePictureFragment, and the kind passed
 * in says how to read each value. Kind 0 draws a byte list into the profile image view, and 1
 * draws an image from a Uri event. Kind 2 goes back, 3 drives the loader screen through the
 * fragment's nav controller, and any other kind shows a string event as a short toast. Values are
 * cast unchecked, so each instance must observe a stream of the matching type.
 */
package com.fsn.nds.app.modules.home.myaccount

import android.net.Uri
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.utils.DialogToastUtils
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import com.google.common.primitives.Bytes

class ProfilePictureObserver(private val context: ProfilePictureFragment, private val kind:Int): Observer<Any?> {
    companion object{
        private const val PROFIL_IMAGE = 0
        private const val IMAGE_SRC = 1
        private const val SET_RESULT = 2
        private const val UI_STATE = 3
    }
    override fun onChanged(p0: Any?) {
        when(kind){
            PROFIL_IMAGE -> {
                val image = p0 as List<Byte>?
                image?.let {
                    // A null or empty list leaves the current image in place; Glide receives the
                    // bytes as a primitive array.
                    if(it.isNotEmpty()) (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadBytes(context.view?.findViewById<AppCompatImageView>(ResourceIds.ViewIds.imgProfilePicture),Bytes.toArray(it))
                }
            }
            IMAGE_SRC -> {
                val event = p0 as Event<Uri>
                // Unlike the other event kinds, this one sets handled and reads content directly
                // instead of going through getContentIfNotHandled.
                event.handled = true
                event.content?.let {
                    (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadSimple(context.view?.findViewById<AppCompatImageView>(ResourceIds.ViewIds.imgProfilePicture),it.toString())
                }
            }
            SET_RESULT -> {
                context.activity?.onBackPressed()
            }
            UI_STATE -> {
                val event = p0 as Event<LoadingState>
                // LOADING opens the loader destination, and both completion states leave it with
                // navigateUp.
                event.getContentIfNotHandled()?.let {
                    when (it){
                        LoadingState.LOADING -> {
                            context.navController?.navigate(R.id.action_show_loader)
                        }
                        LoadingState.LOADING_COMPLETE -> {
                            context.navController?.navigateUp()
                        }
                        LoadingState.LOADING_FAILED -> {
                            // The loader is popped before the error is shown; a failure without an
                            // error object only closes the loader.
                            context.navController?.navigateUp()
                            it.error?.let {
                                context.showFallbackError(it)
                            }

                        }
                    }
                }
            }
            else -> {
                val event = p0 as Event<String>
                // Empty strings are skipped, so no blank toast appears.
                event.getContentIfNotHandled()?.let {inner ->
                    if(inner.isNotEmpty()) DialogToastUtils.showShortToast(context.requireContext(),inner)
                }
            }
        }
    }

}
