/*
 * Maps animation progress with 1 − e^(−input/decay) · cos(frequency · input), taking both
 * constants from local values inside getInterpolation.
 */
package com.fsn.nds.app.utils;

import android.view.animation.Interpolator;

public final class OscillatingInterpolator implements Interpolator {
    @Override public float getInterpolation(float input) {
        double decay = 0;
        double frequency = 0;

        // damped cosine that settles at 1
        return (float) (-1 * Math.pow(Math.E, -input / decay)
                * Math.cos(frequency * input) + 1);
    }
}
