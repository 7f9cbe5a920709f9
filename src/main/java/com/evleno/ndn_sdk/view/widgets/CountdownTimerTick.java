/*
 * Drives a timer widget's day, hour, minute and second fields from an Android CountDownTimer. It
 * marks the widget started while ticking and not started once done. Each tick splits the remaining
 * milliseconds into units and pads each to two digits. Finishing sets all four fields to a zero
 * string resource.
 */
package com.evleno.ndn_sdk.view.widgets;

import android.os.CountDownTimer;

import com.evleno.ndn_sdk.R;

import java.util.concurrent.TimeUnit;

public final class CountdownTimerTick extends CountDownTimer {
    public final NdnTimerWidget widget;

    public CountdownTimerTick(NdnTimerWidget ndnTimerWidget, long millisInFuture) {
        // Counts down `millisInFuture` milliseconds, ticking once per 1000 ms.
        super(millisInFuture, 1000);
        this.widget = ndnTimerWidget;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        this.widget.started = true;
        long toDays = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
        // Remaining time is peeled off unit by unit. For example, 90,061,000 ms gives 1 day and
        // leaves 3,661,000 ms. That gives 1 hour and leaves 61,000 ms, which gives 1 minute and 1
        // second.
        millisUntilFinished -= TimeUnit.DAYS.toMillis(toDays);
        long toHours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
        long remainingMillis = millisUntilFinished - TimeUnit.HOURS.toMillis(toHours);
        long toMinutes = TimeUnit.MILLISECONDS.toMinutes(remainingMillis);
        long toSeconds = TimeUnit.MILLISECONDS.toSeconds(remainingMillis - TimeUnit.MINUTES.toMillis(toMinutes));
        StringBuilder daysBuilder = new StringBuilder();
        // Values 0 to 9 get a leading zero, so 7 shows as 07. Larger values, including days above
        // 99, show all their digits.
        daysBuilder.append(toDays > 9 ? "" : "0");
        daysBuilder.append(toDays);
        this.widget.daysText.setText(daysBuilder.toString());
        StringBuilder hoursBuilder = new StringBuilder();
        hoursBuilder.append(toHours > 9 ? "" : "0");
        hoursBuilder.append(toHours);
        this.widget.hourText.setText(hoursBuilder.toString());
        StringBuilder minutesBuilder = new StringBuilder();
        minutesBuilder.append(toMinutes > 9 ? "" : "0");
        minutesBuilder.append(toMinutes);
        this.widget.minText.setText(minutesBuilder.toString());
        StringBuilder secondsBuilder = new StringBuilder();
        secondsBuilder.append(toSeconds > 9 ? "" : "0");
        secondsBuilder.append(toSeconds);
        this.widget.secText.setText(secondsBuilder.toString());
    }

    @Override
    public final void onFinish() {
        this.widget.started = false;
        // Without a context the zero string cannot be loaded, so the fields keep their last tick
        // values while started still becomes false.
        if (this.widget.context != null) {
            this.widget.minText.setText(this.widget.context.getString(R.string.ndn_zero_text));
            this.widget.secText.setText(this.widget.context.getString(R.string.ndn_zero_text));
            this.widget.daysText.setText(this.widget.context.getString(R.string.ndn_zero_text));
            this.widget.hourText.setText(this.widget.context.getString(R.string.ndn_zero_text));
        }
    }
}
