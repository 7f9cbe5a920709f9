package com.fsn.nds.app.modules.authentication.v2.view.activity

import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.databinding.DataBindingUtil
import com.fsn.nds.R
import com.fsn.nds.app.analytics.AnalyticsHelper
import com.fsn.nds.app.modules.authentication.v2.model.CarouselItem
import com.fsn.nds.app.routes.AppRoutes
import com.fsn.nds.app.utils.SpannableTextUtils
import com.fsn.nds.app.utils.ViewUtils
import com.fsn.nds.databinding.ActivityOnboardingBinding
import com.fsn.nds.infrastructure.imageloader.ImageLoaderFactory
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import com.fsn.nds.infrastructure.swatch.SwatchStyle
import com.fsn.nds.infrastructure.swatch.provider.TextStyleProvider
import java.util.ArrayList

/**
 * Onboarding screen with one carousel image, a login button, a terms and privacy line, and an
 * optional skip control chosen by the view model's skip type.
 */
open class OnBoardingActivity : BaseOnBoardingActivity() {

    lateinit var binding: ActivityOnboardingBinding

    override fun initViews() {}

    override fun initObservers() {
        AnalyticsHelper.trackOnBoardingScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding is lateinit and is first set here, so the listeners, observer and skip setup
        // below must stay after this line.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding)
        binding.loginButton.setOnClickListener { openAuthScreen() }

        // Each pair links a substring of the agreement text to the span that handles taps on it.
        // The label's current text colour is passed along with them.
        val spans: MutableList<Pair<String, Any>> = ArrayList()
        spans.add(
            Pair(
                (getString(R.string.title_privacy_policy)),
                PrivacyPolicySpan(this)
            )
        )
        spans.add(Pair((getString(R.string.title_terms_n_conditions)), TermsSpan(this)))
        SpannableTextUtils.setClickableText(
            binding.termsText,
            getString(R.string.agree_to_terms_privacy),
            spans,
            binding.termsText.currentTextColor
        )

        binding.root.viewTreeObserver.addOnGlobalLayoutListener(com.facebook.shimmer.c(this, 1))
        // This activity is the lifecycle owner, so updates stop once it is destroyed. A null item
        // leaves the image untouched.
        onBoardingViewModel!!.getCarouselItemLiveData().observe(this) { carouselItem ->
            bindCarouselItem(carouselItem)
        }
        // Both skip controls start hidden so that at most one is shown, and none when skipping is
        // disabled.
        binding.skipButton.visibility = View.GONE
        binding.skipTextButton.visibility = View.GONE
        if (onBoardingViewModel!!.isSkipEnabled()) {
            val skipCTA = onBoardingViewModel!!.getSkipCta()
            val skipType = onBoardingViewModel!!.getSkipType()
            // Skip type 3 uses the text skip button, 2 the styled skip button, others the plain one
            when (skipType) {
                3 -> {
                    binding.skipTextButton.text = skipCTA
                    binding.skipTextButton.visibility = View.VISIBLE
                    // The last listener argument is 0, 1 or 2, one per branch, so each skip
                    // control gets its own value.
                    binding.skipTextButton.setOnClickListener(OnBoardingClickListener(this, skipType, 0))
                }

                2 -> {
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
        binding.loginButton.text = onBoardingViewModel!!.getLoginCta()
    }

    open fun openAuthScreen() {
        val intent = AppRoutes.createLoginIntent(this, false)
        // Results from the login screen come back with request code 400.
        startActivityForResult(intent, 400)
    }

    final override fun bindCarouselItem(carouselItem: CarouselItem?) {
        if (carouselItem != null) {
            binding.carouselImage.visibility = View.VISIBLE
            // Height ratio is the inverse of aspectRatio: 2.0 gives 0.5. An aspectRatio of 0 gives
            // Infinity rather than an exception.
            binding.carouselImage.setHeightRatio(1.0 / carouselItem.aspectRatio)
            (ImageLoaderFactory.getImageLoader() as GlideImageLoader)
                .loadWithSize(
                    binding.carouselImage,
                    carouselItem.imageUrl, R.drawable.placeholder_white_16,
                    R.drawable.placeholder_white_16
                )
        }
    }

    final override fun onSupportNavigateUp(): Boolean {
        // Back handling runs first, then the superclass result is returned.
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
