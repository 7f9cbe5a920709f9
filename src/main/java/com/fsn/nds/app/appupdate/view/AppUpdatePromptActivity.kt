/*
 * Shows an app update prompt built from an optional Input parcel in the launching intent's extras.
 * onCreate wires the primary button to open the store page (mode 0) and the secondary button to
 * close the screen (mode 1). It then fills the texts, icon and button visibility from the Input.
 * Without an Input, both buttons still work and the views keep their layout defaults.
 */
package com.fsn.nds.app.appupdate.view

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.databinding.DataBindingUtil
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.utils.activities.NdsBaseActivity
import com.fsn.nds.databinding.ButtonBarBinding
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

class AppUpdatePromptActivity : NdsBaseActivity() {

    private lateinit var binding: ButtonBarBinding


    override fun getCurrentPage(): EventTracker.PageType? {
        return EventTracker.PageType.AppUpdatePrompt
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent and then passed to setContentView, so binding.root
        // becomes the screen's whole content view.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_appupdate_prompt_screen,
            null,
            false
        )
        setContentView(binding.root)

        val input = intent.extras?.getParcelable<Input>(EXTRA_KEY)
        binding.primaryButton.setOnClickListener(AppUpdateClickListener(this, 0))
        binding.secondaryButton.setOnClickListener(AppUpdateClickListener(this, 1))


        input?.let {


            binding.subtitleText.text = it.title
            binding.titleText.text = it.message
            (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadSimple(
                binding.icon,
                it.imageUrl ?: ""
            )
            // A forced update hides the close button, so the store button is the only way forward.
            // The flag is false when absent.
            binding.secondaryButton.visibility =
                if (it.isForceUpdate) View.GONE else View.VISIBLE
        }

    }




    /**
     * SerializedName keys let Gson fill this class from JSON. Parcelize lets it travel in the
     * intent under EXTRA_KEY.
     */
    @Parcelize
    data class Input(
        @SerializedName("title")
        val title: String? = null,

        @SerializedName("message")
        val message: String? = null,

        @SerializedName("imageUrl")
        val imageUrl: String? = null,

        @SerializedName("isForceUpdate")
        val isForceUpdate : Boolean = false
    ) : Parcelable

    companion object {
        const val EXTRA_KEY = "AppUpdatePromptActivity.input"
    }
}
