/*
 * Forwards every click to the activity's onSkipClicked with the stored step. Mode 0, mode 1 and
 * any other value all take the same call, so mode does not change the outcome.
 */
package com.fsn.nds.app.modules.authentication.v2.view.activity;

import android.view.View;

/**
 * Click listener that forwards clicks to {@link OnBoardingActivity#onSkipClicked(int)}.
 */

public final class OnBoardingClickListener implements View.OnClickListener
{
    public final int mode;
    public final OnBoardingActivity activity;
    public final int step;

    public OnBoardingClickListener(OnBoardingActivity activity, int step, int mode)
    {
        this.mode = mode;
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void onClick(View view)
    {
        switch (mode)
        {
            case 0:
                activity.onSkipClicked(step);
                break;
            case 1:
                activity.onSkipClicked(step);
                break;
            default:
                activity.onSkipClicked(step);
                break;
        }
    }
}
