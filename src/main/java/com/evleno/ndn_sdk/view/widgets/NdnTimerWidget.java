/*
 * Shows a countdown to a configured start time, styled from a server widget config. The
 * constructors inflate a store-specific layout and bind the digit and label views. setData then
 * applies the title, background and text colors, parses the start time into targetDate and, while
 * that moment is still ahead, hands the remaining milliseconds to a new CountdownTimerTick. The
 * window attach and detach callbacks and the lifecycle start and stop callbacks cancel the timer
 * or rebuild it from targetDate. They act only while the started flag is true and a timer already
 * exists, so setData must run first.
 */
package com.evleno.ndn_sdk.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.LifecycleOwner;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.config.StoreType;
import com.evleno.ndn_sdk.NdnSdk.ErrorCallbacks;
import com.evleno.ndn_sdk.server_response.WidgetConfig;
import com.evleno.ndn_sdk.server_response.WidgetModel;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NdnTimerWidget extends LinearLayout implements MyLifecycleObserver {

    public Context context;
    public View rootView;
    public TextView secText, minText, hourText, daysText;
    public TextView titleView;
    public TextView minTextOnly,daysTextOnly,hourTextOnly,secondTextOnly;
    public CountdownTimerTick countDownTimer;
    public WidgetConfig data;
    /**
     * Moment the countdown runs to; restarts recompute the remaining time from it rather than
     * resuming the cancelled timer.
     */
    public Date targetDate;
    /**
     * Gates the restart in onAttachedToWindow and start and the cancel in onDetachedFromWindow and
     * stop; while false, those callbacks do nothing.
     */
    public boolean started;

    /**
     * Receives color-parse and date-parse exceptions from setData; when null, those errors are
     * dropped.
     */
    public ErrorCallbacks errorLogListener;

    public void setErrorLogListener(ErrorCallbacks errorLogListener) {
        this.errorLogListener = errorLogListener;
    }

    public NdnTimerWidget(Context context) {
        super(context);
        initViews(context);
    }

    public NdnTimerWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public NdnTimerWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NdnTimerWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }


    public final void initViews(final Context context) {
        this.context = context;
        // Fashion and international-fashion stores get the fashion layout; any other store type
        // falls back to the beauty layout.
        if (AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) || AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType())) {
            // Inflating with this as root attaches the layout to the widget and returns the widget
            // itself, so rootView is this view.
            rootView = View.inflate(context, NdnResources.LayoutIds.ndn_timer_widget_layout_fashion, this);
        } else {
            rootView = View.inflate(context, NdnResources.LayoutIds.ndn_timer_widget_layout_beauty, this);
        }
        initValues(rootView);
    }

    /**
     * Both store layouts need all nine ids, since findViewById returns null for a missing one.
     */
    private void initValues(View view) {
        secText = view.findViewById(NdnResources.ViewIds.sec_text);
        minText = view.findViewById(NdnResources.ViewIds.min_text);
        hourText = view.findViewById(NdnResources.ViewIds.hour_text);
        daysText = view.findViewById(NdnResources.ViewIds.days_text);
        titleView = view.findViewById(NdnResources.ViewIds.timer_widget_title);
        minTextOnly = view.findViewById(NdnResources.ViewIds.min_text_only);
        daysTextOnly=view.findViewById(NdnResources.ViewIds.days_text_only);
        hourTextOnly=view.findViewById(NdnResources.ViewIds.hour_text_only);
        secondTextOnly=view.findViewById(NdnResources.ViewIds.second_text_only);
    }

    public void setData(WidgetModel model) {
        // A null model keeps the previous config, so setData(null) reapplies the last data.
        if (model != null) {
            data = model.config;
        }
        if (data != null) {
            String title = data.getTimerTitle();
            // Whitespace-only titles count as empty and hide the title view.
            if (!TextUtils.isEmpty(title) && !"".equalsIgnoreCase(title.trim())) {
                titleView.setText(title);
                titleView.setVisibility(VISIBLE);
            } else {
                titleView.setVisibility(GONE);
            }
            String appBkgColor = data.getAppBkgColor();
            if (!TextUtils.isEmpty(appBkgColor) && !"".equalsIgnoreCase(appBkgColor.trim())) {
                try {
                    // Parsed as given with no '#' added, unlike the text color below; an invalid
                    // string is reported and the background stays unchanged.
                    rootView.setBackgroundColor(Color.parseColor(data.getAppBkgColor()));
                } catch (Exception e) {
                    if (errorLogListener != null) {
                        errorLogListener.onError(e);
                    }
                }
            }
            String textColor = data.getAppTitleTextColor();
            if (!TextUtils.isEmpty(textColor) && !"".equalsIgnoreCase(textColor.trim())) {
                try {
                    // Accepts bare hex, e.g. "FF0000" becomes "#FF0000" before parsing.
                    if (!textColor.trim().startsWith("#")) {
                        textColor = "#" + textColor.trim();
                    }
                    // One color for all nine text views; if parsing throws, none of them change
                    // because the setters come after it.
                    int color = Color.parseColor(textColor.trim());
                    secText.setTextColor(color);
                    minText.setTextColor(color);
                    hourText.setTextColor(color);
                    daysText.setTextColor(color);
                    minTextOnly.setTextColor(color);
                    daysTextOnly.setTextColor(color);
                    hourTextOnly.setTextColor(color);
                    secondTextOnly.setTextColor(color);
                    titleView.setTextColor(color);
                } catch (Exception e) {
                    if (errorLogListener != null) {
                        errorLogListener.onError(e);
                    }
                }
            }
            String startTimeString = data.getStartTime();
            // The pattern uses a 24-hour clock with seconds, and parsing uses the device's default
            // time zone.
            DateFormat obj = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                targetDate = obj.parse(startTimeString);
            } catch (ParseException e) {
                // Log exception
                targetDate = new Date();
                // Falling back to the current time makes diff zero or negative below, so an
                // unparseable start time shows no countdown.
                if (errorLogListener != null) {
                    errorLogListener.onError(e);
                }
            }
            long targetTime = 0;
            if (targetDate != null) {
                targetTime = targetDate.getTime();
            }
            // Example: a start time 90 seconds ahead gives diff of about 90000 and a 90-second
            // countdown; a past start time leaves any existing timer as it is.
            long diff = targetTime - System.currentTimeMillis();
            if (diff > 0)
                startCountDown(diff);
        }
    }

    public final void startCountDown(long diff) {
        // Cancelling first keeps two timers from ticking the same views after repeated setData
        // calls.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountdownTimerTick(this, diff);
        countDownTimer.start();
    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Recomputing from targetDate subtracts the time spent detached; if the target passed
        // meanwhile, no new timer is made.
        if (countDownTimer != null && started && targetDate != null) {
            long diff = targetDate.getTime() - System.currentTimeMillis();
            if (diff > 0)
                startCountDown(diff);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only cancels; countDownTimer stays set so the attach path can rebuild it.
        if (countDownTimer != null && started) {
            countDownTimer.cancel();
        }
    }

    @Override
    public final void destroy() {

    }

    public void setLifeCycle(LifecycleOwner owner) {
        // Registers this widget as an observer of the owner's lifecycle; the owner must be
        // non-null.
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public final void start() {
        // Same rebuild as onAttachedToWindow: a fresh timer for whatever time remains.
        if (countDownTimer != null && started && targetDate != null) {
            long diff = targetDate.getTime() - System.currentTimeMillis();
            if (diff > 0)
                startCountDown(diff);
        }
    }

    @Override
    public final void stop() {
        if (countDownTimer != null && started) {
            countDownTimer.cancel();
        }
    }
}
