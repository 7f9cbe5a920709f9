/*
 * Lists the five states held in the home activity's rateReviewNudgeState.
 */
package com.fsn.nds.app.modules.home;

public enum ReviewPromptState {
    Disabled,
    Enabled,
    OnHold,
    Paused,
    Resumed
}
