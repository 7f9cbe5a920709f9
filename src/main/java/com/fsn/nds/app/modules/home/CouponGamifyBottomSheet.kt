package com.fsn.nds.app.modules.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.fsn.nds.R
import com.fsn.nds.databinding.LottieStatusBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.parcelize.Parcelize

/**
 * Home coupon sheet: the coupon starts locked; tapping unlock plays the animation and then shows
 * the coupon code with its copy button. The input comes in the "COUPON_INPUT" argument.
 */
class CouponGamifyBottomSheet : BottomSheetDialogFragment() {

    /** couponType is the user's IOC coupon type, reported with every coupon event. */
    @Parcelize
    data class Input(
        val couponType: Int,
        val couponName: String?,
        val couponDescription: String?
    ) : Parcelable

    lateinit var binding: LottieStatusBinding
    var input: Input? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottomsheet_gamify_coupon_locked, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        input = arguments?.getParcelable("COUPON_INPUT")
        binding.titleView.text = input?.couponName
        binding.subtitleView.text = input?.couponDescription
        binding.groupPrimary.visibility = View.GONE
        binding.groupSecondary.visibility = View.VISIBLE
        // The code is revealed once the unlock animation has played.
        binding.animationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.groupPrimary.visibility = View.VISIBLE
            }
        })
        binding.footerView.setOnClickListener(CouponSheetClickListener(this, 0))
        binding.actionButton.setOnClickListener(CouponSheetClickListener(this, 1))
        binding.iconView.setOnClickListener(CouponSheetClickListener(this, 2))
    }
}
