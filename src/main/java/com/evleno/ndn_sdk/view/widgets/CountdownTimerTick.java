package com.evleno.ndn_sdk.view.widgets;

import android.os.CountDownTimer;

import com.evleno.ndn_sdk.R;

import java.util.concurrent.TimeUnit;

public final class CountdownTimerTick extends CountDownTimer {
    public final NdnTimerWidget widget;

    public CountdownTimerTick(NdnTimerWidget ndnTimerWidget, long j) {
        // Counts down `j` milliseconds, ticking once per 1000 ms.
        super(j, 1000);
        this.widget = ndnTimerWidget;
    }

    @Override
    public final void onTick(long j) {
        // Set on every tick, and cleared again only in onFinish.
        this.widget.started = true;
        // Subtracts each whole unit before taking the next. For example, 90,061,000 ms gives 1
        // day, 1 h, 1 min, 1 s.
        long toDays = TimeUnit.MILLISECONDS.toDays(j);
        j -= TimeUnit.DAYS.toMillis(toDays);
        long toHours = TimeUnit.MILLISECONDS.toHours(j);
        long j2 = j - TimeUnit.HOURS.toMillis(toHours);
        long toMinutes = TimeUnit.MILLISECONDS.toMinutes(j2);
        long toSeconds = TimeUnit.MILLISECONDS.toSeconds(j2 - TimeUnit.MINUTES.toMillis(toMinutes));
        StringBuilder sb = new StringBuilder();
        // Pads single digits to two characters. Values of 10 or more are not padded, so 123 days
        // shows "123".
        sb.append(toDays > 9 ? "" : "0");
        sb.append(toDays);
        this.widget.daysText.setText(sb.toString());
        StringBuilder sb2 = new StringBuilder();
        sb2.append(toHours > 9 ? "" : "0");
        sb2.append(toHours);
        this.widget.hourText.setText(sb2.toString());
        StringBuilder sb3 = new StringBuilder();
        sb3.append(toMinutes > 9 ? "" : "0");
        sb3.append(toMinutes);
        this.widget.minText.setText(sb3.toString());
        StringBuilder sb4 = new StringBuilder();
        sb4.append(toSeconds > 9 ? "" : "0");
        sb4.append(toSeconds);
        this.widget.secText.setText(sb4.toString());
    }

    @Override
    public final void onFinish() {
        this.widget.started = false;
        // Without a context the labels keep their last tick values, though `started` is still
        // cleared.
        if (this.widget.context != null) {
            this.widget.minText.setText(this.widget.context.getString(R.string.ndn_zero_text));
            this.widget.secText.setText(this.widget.context.getString(R.string.ndn_zero_text));
            this.widget.daysText.setText(this.widget.context.getString(R.string.ndn_zero_text));
            this.widget.hourText.setText(this.widget.context.getString(R.string.ndn_zero_text));
        }
    }
}
