/*
 * Builds the welcome screen: a carousel image, a login button, a terms line with privacy and terms
 * links, and a skip control whose style depends on the view model. onCreate inflates the binding,
 * wires the listeners and the carousel observer, and shows a skip control only when the view model
 * reports the identifier as verified. Carousel items from the view model's live data flow to
 * bindCarouselItem, which sizes and loads the image. The login button opens the login screen for a
 * result.
 */
package com.fsn.nds.app.modules.authentication.v2.view.activity

import android.os.Bundle
import android.text.style.ClickableSpan
import android.util.Pair
import android.view.View
import androidx.databinding.DataBindingUtil
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.modules.authentication.v2.model.CarouselItem
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.TextSpanUtils
import com.fsn.nds.app.utils.ViewUtils
import com.fsn.nds.databinding.OfferBannerBinding
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import com.fsn.nds.infrastructure.swatch.SwatchStyle
import com.fsn.nds.infrastructure.swatch.provider.TextStyleProvider
import java.util.ArrayList

open class OnBoardingActivity : BaseOnBoardingActivity() {

    /**
     * Set in onCreate; any access before that, such as an early bindCarouselItem, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: OfferBannerBinding

    override fun initViews() {}

    override fun initObservers() {
        EventTracker.trackWelcomeScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding)
        binding.loginButton.setOnClickListener { openAuthScreen() }

        // The privacy policy and terms titles become clickable parts of the agreement text, each
        // with its own span bound to this activity, while the line keeps its current text color.
        val spans: ArrayList<Pair<String, ClickableSpan>> = ArrayList()
        spans.add(
            Pair(
                (getString(R.string.title_privacy_policy)),
                PrivacyPolicySpan(this)
            )
        )
        spans.add(Pair((getString(R.string.title_terms_n_conditions)), TermsSpan(this)))
        TextSpanUtils.applyClickableSpans(
            binding.termsText,
            getString(R.string.agree_to_terms_privacy),
            spans,
            binding.termsText.currentTextColor
        )

        binding.root.viewTreeObserver.addOnGlobalLayoutListener(OnBoardingLayoutListener(this))
        // onBoardingViewModel must be non-null here, or the !! throws. Observing with this
        // activity ties updates to its lifecycle, and null items reach bindCarouselItem, which
        // ignores them.
        onBoardingViewModel!!.getIdentifierLiveData().observe(this) { carouselItem: Any? ->
            bindCarouselItem(carouselItem as CarouselItem?)
        }
        // Both skip controls start hidden, so neither shows unless the identifier is verified.
        binding.skipButton.visibility = View.GONE
        binding.skipTextButton.visibility = View.GONE
        if (onBoardingViewModel!!.isVerified()) {
            val skipCTA = onBoardingViewModel!!.getIdentifierText()
            val skipType = onBoardingViewModel!!.getIdType()
            // Skip type 3 uses the text skip button, 2 the styled skip button, others the plain one
            when (skipType) {
                3 -> {
                    binding.skipTextButton.text = skipCTA
                    binding.skipTextButton.visibility = View.VISIBLE
                    // The third listener argument tells the controls apart: 0 for this text
                    // button, 1 for the styled button, 2 for the plain one.
                    binding.skipTextButton.setOnClickListener(OnBoardingClickListener(this, skipType, 0))
                }

                2 -> {
                    // The styled variant sets text style, height, background, white text, padding
                    // and horizontal margin, all before the button is made visible.
                    TextStyleProvider.applyTextStyle(this, binding.skipButton, SwatchStyle.TextStyle2.SubtitleSmall)
                    binding.skipButton.text = skipCTA
                    binding.skipButton.height =
                        resources.getDimensionPixelSize(R.dimen.btn_skip_variant2_height)
                    binding.skipButton.setBackgroundResource(R.drawable.background_skip_btn)
                    binding.skipButton.setTextColor(resources.getColor(R.color.white))
                    val verticalPadding = resources.getDimensionPixelSize(R.dimen.btn_skip_variant2_vertical_padding)
                    val horizontalPadding = resources.getDimensionPixelSize(R.dimen.btn_skip_variant2_horizontal_padding)
                    binding.skipButton.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                    val horizontalMargin = resources.getDimensionPixelSize(R.dimen.btn_skip_variant2_horizontal_margin)
                    ViewUtils.setMargins(binding.skipButton, -1, horizontalMargin, -1)
                    binding.skipButton.visibility = View.VISIBLE
                    binding.skipButton.setOnClickListener(OnBoardingClickListener(this, skipType, 1))
                }

                else -> {
                    binding.skipButton.text = skipCTA
                    binding.skipButton.visibility = View.VISIBLE
                    binding.skipButton.setOnClickListener(OnBoardingClickListener(this, skipType, 2))
                }
            }
        }
        // Runs whether or not the identifier is verified, replacing the login button's text with
        // the view model's country code.
        binding.loginButton.text = onBoardingViewModel!!.getCountryCode()
    }

    open fun openAuthScreen() {
        val intent = ScreenRouter.createLoginIntent(this, false)
        // Request code 400 identifies this launch when its result comes back.
        startActivityForResult(intent, 400)
    }

    final override fun bindCarouselItem(carouselItem: CarouselItem?) {
        if (carouselItem != null) {
            // A null item leaves the image view as it was.
            binding.carouselImage.visibility = View.VISIBLE
            // The height ratio is the inverse of the aspect ratio, so an aspect ratio of 2.0 gives
            // 0.5. The image loader must be a GlideImageLoader, or the cast below throws.
            binding.carouselImage.setHeightRatio(1.0 / carouselItem.aspectRatio)
            (ImageLoaderHolder.getImageLoader() as GlideImageLoader)
                .loadWithSize(
                    binding.carouselImage,
                    carouselItem.imageUrl, R.drawable.placeholder_white_16,
                    R.drawable.placeholder_white_16
                )
        }
    }

    final override fun onSupportNavigateUp(): Boolean {
        // Up navigation first acts like back, and the super result is still returned.
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
