/*
 * Drives the loader's progress display from a CountDownTimer. Each tick turns the remaining
 * milliseconds into a percentage and writes it to the circular bar, the linear bar and the percent
 * label. When the timer finishes, it hides llLoader. durationFactor must be non-zero because it is
 * a divisor.
 */
package com.fsn.nykaa.swatch.widget.loader

import android.os.CountDownTimer
import com.fsn.nykaa.swatch.R
import com.fsn.nykaa.swatch.databinding.NykaaLoaderBinding
import com.fsn.nykaa.swatch.infrastructure.extensions.hide

internal class ProgressCountDownTimer(
    private val durationFactor: Int,
    private val binding: NykaaLoaderBinding,
    private val loader: NykaaLoader,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        // Progress climbs towards 100 as the remaining time runs out.
        val pStatus = 100 - ((millisUntilFinished / (durationFactor * 10)).toInt())

        val progressCircular = binding.progressCircular
        // Passing false makes each bar jump straight to the tick's value.
        progressCircular.setProgress(pStatus, false)
        val progressLinear = binding.progressLinear
        progressLinear.setProgress(pStatus, false)

        binding.tvPercent.text = (pStatus.toString() + loader.context.getString(R.string.percent))
    }

    override fun onFinish() {
        val llLoader = binding.llLoader
        llLoader.hide()
    }
}
