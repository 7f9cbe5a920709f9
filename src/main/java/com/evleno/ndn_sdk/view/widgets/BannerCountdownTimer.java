/*
 * Runs a countdown inside one of three banner widget kinds, chosen by the type field, and writes
 * the remaining time into the widget's tag text views. Each onTick splits the remaining
 * milliseconds into days, hours, minutes and seconds and builds a display string. It writes that
 * string to the left or right tag text depending on the widget's timerAlignment; for type 0 it
 * first finds which of five layouts is visible and uses that layout's tag views. onFinish clears
 * the timerRunning flag that the ticks set, then either puts the configured end text on the side
 * opposite the timer or hides the tag layout when no end text is set. The caller must pair type
 * with the matching target class, because each branch casts target to that class.
 */
package com.evleno.ndn_sdk.view.widgets;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.evleno.ndn_sdk.server_response.WidgetParameters;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.view.widgets.compact.NdnBannerV2VideoWidgetRegular;
import com.evleno.ndn_sdk.view.widgets.compact.NdnBannerV2WidgetRegular;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Holds a banner target and its display inputs. All fields are final and set once by a
 * constructor, so changing any of them needs a new timer.
 */
public final class BannerCountdownTimer extends CountDownTimer {
    /**
     * The widget that receives the countdown. Its real class must match type, because onTick and
     * onFinish cast it to NdnBannerV2Widget, NdnBannerV2VideoWidgetRegular or
     * NdnBannerV2WidgetRegular, and a mismatch throws ClassCastException.
     */
    public final LinearLayout target;
    /**
     * Only labels[0] is read. Whether it is empty decides if a space sits next to the timer text,
     * so the array must hold at least one element.
     */
    public final String[] labels;
    /**
     * Read only in onFinish, to get the end text that replaces the countdown.
     */
    public final WidgetParameters content;
    /**
     * Passed unchanged to the widget's padding methods; this class never reads it.
     */
    public final JSONObject payload;
    /**
     * Selects the branch in both onTick and onFinish; the constructor note gives the mapping.
     */
    public final int type;

    // type: 0 = NdnBannerV2Widget, 1 = NdnBannerV2VideoWidgetRegular, anything else = NdnBannerV2WidgetRegular
    public BannerCountdownTimer(LinearLayout target, long millisInFuture, String[] labels, WidgetParameters content, JSONObject payload, int type) {
        // A 1000 ms interval makes CountDownTimer call onTick roughly once per second until
        // millisInFuture has elapsed, then call onFinish once.
        super(millisInFuture, 1000L);
        this.type = type;
        this.target = target;
        this.labels = labels;
        this.content = content;
        this.payload = payload;
    }

    //NdnBannerV2Widget
    public BannerCountdownTimer(NdnBannerV2Widget target, long millisInFuture, String[] labels, JSONObject payload, WidgetParameters content) {
        // Shortcut that fixes type 0. Payload comes before content in this signature, the reverse
        // of the general constructor's order.
        super(millisInFuture, 1000L);
        this.type = 0;
        this.target = target;
        this.labels = labels;
        this.payload = payload;
        this.content = content;
    }

    /**
     * Rebuilds the whole display string from millisUntilFinished on every tick instead of counting
     * down a stored value, so the text always reflects the time CountDownTimer reports.
     */
    @Override
    public void onTick(long millisUntilFinished) {

        switch (this.type) {
            case 0:
                NdnBannerV2Widget ndnBannerV2Widget = ((NdnBannerV2Widget)this.target);
                // Set on every tick, not just the first; onFinish sets it back to false.
                ndnBannerV2Widget.timerRunning = true;
                long millisLocal = millisUntilFinished;
                // Takes off whole days first, then hours, minutes and seconds, subtracting each
                // unit before converting what is left. This keeps hours in 0-23 and minutes and
                // seconds in 0-59. Leftover milliseconds are dropped, so 4999 ms shows as 04s.
                long days = TimeUnit.MILLISECONDS.toDays(millisLocal);
                millisLocal -= TimeUnit.DAYS.toMillis(days);
                long hours = TimeUnit.MILLISECONDS.toHours(millisLocal);
                millisLocal -= TimeUnit.HOURS.toMillis(hours);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisLocal);
                millisLocal -= TimeUnit.MINUTES.toMillis(minutes);
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisLocal);

                String timerStr;
                // With at least one day, all four units appear: days unpadded, the others padded
                // to two digits. For 93784000 ms: days 1, remainder 7384000 gives hours 2, then
                // 184000 gives minutes 3, then 4000 gives seconds 4, producing "1d : 02h : 03m :
                // 04s".
                if (days > 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(days);
                    sb.append("d").append(" : ");
                    sb.append((hours > 9 ? "" : "0")).append(hours).append("h").append(" : ");
                    sb.append((minutes > 9 ? "" : "0")).append(minutes).append("m").append(" : ");
                    sb.append((seconds > 9 ? "" : "0")).append(seconds).append("s");
                    timerStr = sb.toString();
                } else if (hours == 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append((minutes > 9 ? "" : "0")).append(minutes).append("m").append(" : ");
                    sb.append((seconds > 9 ? "" : "0")).append(seconds).append("s");
                    timerStr = sb.toString();
                } else {
                    // Days 0 but at least one hour shows hours, minutes and seconds; 3723000 ms
                    // gives "01h : 02m : 03s".
                    StringBuilder sb = new StringBuilder();
                    sb.append((hours > 9 ? "" : "0")).append(hours).append("h").append(" : ");
                    sb.append((minutes > 9 ? "" : "0")).append(minutes).append("m").append(" : ");
                    sb.append((seconds > 9 ? "" : "0")).append(seconds).append("s");
                    timerStr = sb.toString();
                }

                // Left alignment writes into the layout's left tag text, with a trailing space
                // when labels[0] is non-empty. Any other value, including null, takes the else
                // branch and writes into the right tag text with a leading space instead.
                if ("left".equalsIgnoreCase(((NdnBannerV2Widget)this.target).timerAlignment)) {
                    // The five layouts are tested in this fixed order, and only the first VISIBLE
                    // one is updated. If none is VISIBLE, no text is written on this tick.
                    if (ndnBannerV2Widget.regularLayout.getVisibility() == View.VISIBLE) {
                        // TextUtils.isEmpty only checks for null or zero length, so a
                        // whitespace-only labels[0] still adds the space here. The reveal step
                        // below trims the label and treats that same value as blank.
                        ndnBannerV2Widget.regularTagLeftText.setText(new StringBuilder()
                                .append(timerStr).append(TextUtils.isEmpty(this.labels[0]) ? "" : " ")
                                .toString());
                    } else if (ndnBannerV2Widget.leftListLayout.getVisibility() == View.VISIBLE) {
                        ndnBannerV2Widget.leftTagLeftText.setText(new StringBuilder()
                                .append(timerStr).append(TextUtils.isEmpty(this.labels[0]) ? "" : " ")
                                .toString());
                    } else if (ndnBannerV2Widget.rightListLayout.getVisibility() == View.VISIBLE) {
                        ndnBannerV2Widget.rightTagLeftText.setText(new StringBuilder()
                                .append(timerStr).append(TextUtils.isEmpty(this.labels[0]) ? "" : " ")
                                .toString());
                    } else if (ndnBannerV2Widget.snapGridListLayout.getVisibility() == View.VISIBLE) {
                        ndnBannerV2Widget.snapGridTagLeftText.setText(new StringBuilder()
                                .append(timerStr).append(TextUtils.isEmpty(this.labels[0]) ? "" : " ")
                                .toString());
                    } else if (ndnBannerV2Widget.snapGridFullLayout.getVisibility() == View.VISIBLE) {
                        ndnBannerV2Widget.fullTagLeftText.setText(new StringBuilder()
                                .append(timerStr).append(TextUtils.isEmpty(this.labels[0]) ? "" : " ")
                                .toString());
                    }
                } else {
                    // Mirror of the left branch: the same layout order, but the space goes before
                    // the timer and the right tag text is used.
                    if (ndnBannerV2Widget.regularLayout.getVisibility() == View.VISIBLE) {
                        ndnBannerV2Widget.regularTagRightText.setText(new StringBuilder()
                                .append(TextUtils.isEmpty(this.labels[0]) ? "" : " ")
                                .append(timerStr).toString());
                    } else if (ndnBannerV2Widget.leftListLayout.getVisibility() == View.VISIBLE) {
                        ndnBannerV2Widget.leftTagRightText.setText(new StringBuilder()
                                .append(TextUtils.isEmpty(this.labels[0]) ? "" : " ")
                                .append(timerStr).toString());
                    } else if (ndnBannerV2Widget.rightListLayout.getVisibility() == View.VISIBLE) {
                        ndnBannerV2Widget.rightTagRightText.setText(new StringBuilder()
                                .append(TextUtils.isEmpty(this.labels[0]) ? "" : " ")
                                .append(timerStr).toString());
                    } else if (ndnBannerV2Widget.snapGridListLayout.getVisibility() == View.VISIBLE) {
                        ndnBannerV2Widget.snapGridTagRightText.setText(new StringBuilder()
                                .append(TextUtils.isEmpty(this.labels[0]) ? "" : " ")
                                .append(timerStr).toString());
                    } else if (ndnBannerV2Widget.snapGridFullLayout.getVisibility() == View.VISIBLE) {
                        ndnBannerV2Widget.fullTagRightText.setText(new StringBuilder()
                                .append(TextUtils.isEmpty(this.labels[0]) ? "" : " ")
                                .append(timerStr).toString());
                    }
                }

                // Runs only while all five tag layouts are GONE. Once this block makes one
                // VISIBLE, later ticks skip it, so the reveal and padding happen once rather than
                // every second. A tag layout that is INVISIBLE also causes the block to be
                // skipped.
                if (ndnBannerV2Widget.regularTagLayout.getVisibility() == View.GONE
                        && ndnBannerV2Widget.leftTagLayout.getVisibility() == View.GONE
                        && ndnBannerV2Widget.rightTagLayout.getVisibility() == View.GONE
                        && ndnBannerV2Widget.snapGridTagLayout.getVisibility() == View.GONE
                        && ndnBannerV2Widget.fullTagLayout.getVisibility() == View.GONE) {

                    // Uses the same first-VISIBLE order as the text update, so the revealed tag
                    // belongs to the layout whose text was just written.
                    if (ndnBannerV2Widget.regularLayout.getVisibility() == View.VISIBLE) {
                        ndnBannerV2Widget.regularTagLayout.setVisibility(View.VISIBLE);
                        // The right tag text is made visible whatever the alignment; this step
                        // does not touch the left tag text's visibility.
                        if (ndnBannerV2Widget.regularTagRightText.getVisibility() != View.VISIBLE)
                            ndnBannerV2Widget.regularTagRightText.setVisibility(View.VISIBLE);

                        // labels[0] must be non-null here because trim is called on it. A blank
                        // label passes "leftOnly" for left alignment and "rightOnly" otherwise.
                        if (TextUtils.isEmpty(this.labels[0].trim())) {
                            if ("left".equalsIgnoreCase(((NdnBannerV2Widget)this.target).timerAlignment))
                                ndnBannerV2Widget.applyTagPadding(payload, ndnBannerV2Widget.regularTagLeftText, ndnBannerV2Widget.regularTagRightText, "leftOnly");
                            else
                                ndnBannerV2Widget.applyTagPadding(payload, ndnBannerV2Widget.regularTagLeftText, ndnBannerV2Widget.regularTagRightText, "rightOnly");
                        } else {
                            // A non-blank label selects "both" regardless of alignment.
                            ndnBannerV2Widget.applyTagPadding(payload, ndnBannerV2Widget.regularTagLeftText, ndnBannerV2Widget.regularTagRightText, "both");
                        }
                    } else if (ndnBannerV2Widget.leftListLayout.getVisibility() == View.VISIBLE) {
                        ndnBannerV2Widget.leftTagLayout.setVisibility(View.VISIBLE);
                        if (ndnBannerV2Widget.leftTagRightText.getVisibility() != View.VISIBLE)
                            ndnBannerV2Widget.leftTagRightText.setVisibility(View.VISIBLE);

                        if (TextUtils.isEmpty(this.labels[0].trim())) {
                            if ("left".equalsIgnoreCase(((NdnBannerV2Widget)this.target).timerAlignment))
                                ndnBannerV2Widget.applyTagPadding(payload, ndnBannerV2Widget.leftTagLeftText, ndnBannerV2Widget.leftTagRightText, "leftOnly");
                            else
                                ndnBannerV2Widget.applyTagPadding(payload, ndnBannerV2Widget.leftTagLeftText, ndnBannerV2Widget.leftTagRightText, "rightOnly");
                        } else {
                            ndnBannerV2Widget.applyTagPadding(payload, ndnBannerV2Widget.leftTagLeftText, ndnBannerV2Widget.leftTagRightText, "both");
                        }
                    } else if (ndnBannerV2Widget.rightListLayout.getVisibility() == View.VISIBLE) {
                        ndnBannerV2Widget.rightTagLayout.setVisibility(View.VISIBLE);
                        if (ndnBannerV2Widget.rightTagRightText.getVisibility() != View.VISIBLE)
                            ndnBannerV2Widget.rightTagRightText.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(this.labels[0].trim())) {
                            if ("left".equalsIgnoreCase(((NdnBannerV2Widget)this.target).timerAlignment))
                                ndnBannerV2Widget.applyTagPadding(payload, ndnBannerV2Widget.rightTagLeftText, ndnBannerV2Widget.rightTagRightText, "leftOnly");
                            else
                                ndnBannerV2Widget.applyTagPadding(payload, ndnBannerV2Widget.rightTagLeftText, ndnBannerV2Widget.rightTagRightText, "rightOnly");
                        } else {
                            ndnBannerV2Widget.applyTagPadding(payload, ndnBannerV2Widget.rightTagLeftText, ndnBannerV2Widget.rightTagRightText, "both");
                        }
                    } else if (ndnBannerV2Widget.snapGridListLayout.getVisibility() == View.VISIBLE) {
                        ndnBannerV2Widget.snapGridTagLayout.setVisibility(View.VISIBLE);
                        if (ndnBannerV2Widget.snapGridTagRightText.getVisibility() != View.VISIBLE)
                            ndnBannerV2Widget.snapGridTagRightText.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(this.labels[0].trim())) {
                            if ("left".equalsIgnoreCase(((NdnBannerV2Widget)this.target).timerAlignment))
                                ndnBannerV2Widget.applyTagPadding(payload, ndnBannerV2Widget.snapGridTagLeftText, ndnBannerV2Widget.snapGridTagRightText, "leftOnly");
                            else
                                ndnBannerV2Widget.applyTagPadding(payload, ndnBannerV2Widget.snapGridTagLeftText, ndnBannerV2Widget.snapGridTagRightText, "rightOnly");
                        } else {
                            ndnBannerV2Widget.applyTagPadding(payload, ndnBannerV2Widget.snapGridTagLeftText, ndnBannerV2Widget.snapGridTagRightText, "both");
                        }
                    } else if (ndnBannerV2Widget.snapGridFullLayout.getVisibility() == View.VISIBLE) {
                        ndnBannerV2Widget.fullTagLayout.setVisibility(View.VISIBLE);
                        if (ndnBannerV2Widget.fullTagRightText.getVisibility() != View.VISIBLE)
                            ndnBannerV2Widget.fullTagRightText.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(this.labels[0].trim())) {
                            if ("left".equalsIgnoreCase(((NdnBannerV2Widget)this.target).timerAlignment))
                                ndnBannerV2Widget.applyTagPadding(payload, ndnBannerV2Widget.fullTagLeftText, ndnBannerV2Widget.fullTagRightText, "leftOnly");
                            else
                                ndnBannerV2Widget.applyTagPadding(payload, ndnBannerV2Widget.fullTagLeftText, ndnBannerV2Widget.fullTagRightText, "rightOnly");
                        } else {
                            ndnBannerV2Widget.applyTagPadding(payload, ndnBannerV2Widget.fullTagLeftText, ndnBannerV2Widget.fullTagRightText, "both");
                        }
                    }
                }
                break;
            case 1:
                // Video banner: it has a single pair of tag texts, so there is no layout lookup
                // and no reveal step, and only the text is updated each tick.
                NdnBannerV2VideoWidgetRegular ndnBannerV2VideoWidgetRegular =((NdnBannerV2VideoWidgetRegular) this.target);
                ndnBannerV2VideoWidgetRegular.timerRunning = true;
                long millisLocal1 = millisUntilFinished;
                // Same unit breakdown as type 0.
                long days1 = TimeUnit.MILLISECONDS.toDays(millisLocal1);
                millisLocal1 -= TimeUnit.DAYS.toMillis(days1);
                long hours1 = TimeUnit.MILLISECONDS.toHours(millisLocal1);
                millisLocal1 -= TimeUnit.HOURS.toMillis(hours1);
                long minutes1 = TimeUnit.MILLISECONDS.toMinutes(millisLocal1);
                millisLocal1 -= TimeUnit.MINUTES.toMillis(minutes1);
                long seconds1 = TimeUnit.MILLISECONDS.toSeconds(millisLocal1);

                String timerStr1;
                if (days1 > 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(days1);
                    // Units are separated by a single space instead of " : ", so 93784000 ms shows
                    // as "1d 02h 03m 04s".
                    sb.append("d").append(" ");
                    sb.append((hours1 > 9 ? "" : "0")).append(hours1).append("h").append(" ");
                    sb.append((minutes1 > 9 ? "" : "0")).append(minutes1).append("m").append(" ");
                    sb.append((seconds1 > 9 ? "" : "0")).append(seconds1).append("s");
                    timerStr1 = sb.toString();
                } else if (hours1 == 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append((minutes1 > 9 ? "" : "0")).append(minutes1).append("m").append(" ");
                    sb.append((seconds1 > 9 ? "" : "0")).append(seconds1).append("s");
                    timerStr1 = sb.toString();
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append((hours1 > 9 ? "" : "0")).append(hours1).append("h").append(" ");
                    sb.append((minutes1 > 9 ? "" : "0")).append(minutes1).append("m").append(" ");
                    sb.append((seconds1 > 9 ? "" : "0")).append(seconds1).append("s");
                    timerStr1 = sb.toString();
                }

                // Same alignment rule as type 0. Left puts the timer and then an optional space in
                // tagLeftText; anything else puts an optional space and then the timer in
                // tagRightText.
                if ("left".equalsIgnoreCase(((NdnBannerV2VideoWidgetRegular)this.target).timerAlignment)) {
                    ndnBannerV2VideoWidgetRegular.tagLeftText.setText(new StringBuilder()
                            .append(timerStr1).append(TextUtils.isEmpty(this.labels[0]) ? "" : " ")
                            .toString());
                } else {
                    ndnBannerV2VideoWidgetRegular.tagRightText.setText(new StringBuilder()
                            .append(TextUtils.isEmpty(this.labels[0]) ? "" : " ")
                            .append(timerStr1).toString());
                }

                break;
            default:
                // Any type other than 0 or 1 lands here and casts target to
                // NdnBannerV2WidgetRegular. Its formatting and text placement match the video
                // branch.
                NdnBannerV2WidgetRegular ndnBannerV2WidgetRegular =((NdnBannerV2WidgetRegular) this.target);
                ndnBannerV2WidgetRegular.timerRunning = true;
                long millisLocal2 = millisUntilFinished;
                long days2 = TimeUnit.MILLISECONDS.toDays(millisLocal2);
                millisLocal2 -= TimeUnit.DAYS.toMillis(days2);
                long hours2 = TimeUnit.MILLISECONDS.toHours(millisLocal2);
                millisLocal2 -= TimeUnit.HOURS.toMillis(hours2);
                long minutes2 = TimeUnit.MILLISECONDS.toMinutes(millisLocal2);
                millisLocal2 -= TimeUnit.MINUTES.toMillis(minutes2);
                long seconds2 = TimeUnit.MILLISECONDS.toSeconds(millisLocal2);

                String timerStr2;
                if (days2 > 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(days2);
                    sb.append("d").append(" ");
                    sb.append((hours2 > 9 ? "" : "0")).append(hours2).append("h").append(" ");
                    sb.append((minutes2 > 9 ? "" : "0")).append(minutes2).append("m").append(" ");
                    sb.append((seconds2 > 9 ? "" : "0")).append(seconds2).append("s");
                    timerStr2 = sb.toString();
                } else if (hours2 == 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append((minutes2 > 9 ? "" : "0")).append(minutes2).append("m").append(" ");
                    sb.append((seconds2 > 9 ? "" : "0")).append(seconds2).append("s");
                    timerStr2 = sb.toString();
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append((hours2 > 9 ? "" : "0")).append(hours2).append("h").append(" ");
                    sb.append((minutes2 > 9 ? "" : "0")).append(minutes2).append("m").append(" ");
                    sb.append((seconds2 > 9 ? "" : "0")).append(seconds2).append("s");
                    timerStr2 = sb.toString();
                }

                if ("left".equalsIgnoreCase(((NdnBannerV2WidgetRegular)this.target).timerAlignment)) {
                    ndnBannerV2WidgetRegular.tagLeftText.setText(new StringBuilder()
                            .append(timerStr2).append(TextUtils.isEmpty(this.labels[0]) ? "" : " ")
                            .toString());
                } else {
                    ndnBannerV2WidgetRegular.tagRightText.setText(new StringBuilder()
                            .append(TextUtils.isEmpty(this.labels[0]) ? "" : " ")
                            .append(timerStr2).toString());
                }

                break;
        }
    }
    /**
     * Writes no zero countdown. Instead it either shows the end text in place of the timer or
     * hides the tag.
     */
    @Override
    public void onFinish() {

        switch (this.type) {
            case 0:
                NdnBannerV2Widget ndnBannerV2Widget = ((NdnBannerV2Widget)this.target);
                // Cleared before the display changes, so the flag reads false even when no layout
                // is VISIBLE and nothing else changes.
                ndnBannerV2Widget.timerRunning = false;
                // The end text comes from content, not from labels, so content must be non-null
                // for every type.
                String timerEndText = this.content.getTimerEndText();

                // Null, empty and whitespace-only end text are all treated alike: they hide the
                // tag layout through the else branch. Non-blank text is shown without trimming.
                if (!TextUtils.isEmpty(timerEndText) && !"".equalsIgnoreCase(timerEndText.trim())) {
                    // Only this type converts escaped newline sequences through
                    // NdnUtils.replaceEscapedNewlines; types 1 and default display the end text as
                    // returned.
                    String endTimerText = NdnUtils.replaceEscapedNewlines(timerEndText);
                    // The end text goes to the side opposite the timer. With left alignment, the
                    // padding mode becomes "rightOnly", the left tag text is emptied and the right
                    // one receives the end text.
                    if ("left".equalsIgnoreCase(((NdnBannerV2Widget)this.target).timerAlignment)) {
                        if (ndnBannerV2Widget.regularLayout.getVisibility() == View.VISIBLE) {
                            ndnBannerV2Widget.applyTagPadding(payload, ndnBannerV2Widget.regularTagLeftText, ndnBannerV2Widget.regularTagRightText, "rightOnly");
                            ndnBannerV2Widget.regularTagLeftText.setText("");
                            ndnBannerV2Widget.regularTagRightText.setText(endTimerText);
                        } else if (ndnBannerV2Widget.leftListLayout.getVisibility() == View.VISIBLE) {
                            ndnBannerV2Widget.applyTagPadding(payload, ndnBannerV2Widget.leftTagLeftText, ndnBannerV2Widget.leftTagRightText, "rightOnly");
                            ndnBannerV2Widget.leftTagLeftText.setText("");
                            ndnBannerV2Widget.leftTagRightText.setText(endTimerText);
                        } else if (ndnBannerV2Widget.rightListLayout.getVisibility() == View.VISIBLE) {
                            ndnBannerV2Widget.applyTagPadding(payload, ndnBannerV2Widget.rightTagLeftText, ndnBannerV2Widget.rightTagRightText, "rightOnly");
                            ndnBannerV2Widget.rightTagLeftText.setText("");
                            ndnBannerV2Widget.rightTagRightText.setText(endTimerText);
                        } else if (ndnBannerV2Widget.snapGridListLayout.getVisibility() == View.VISIBLE) {
                            ndnBannerV2Widget.applyTagPadding(payload, ndnBannerV2Widget.snapGridTagLeftText, ndnBannerV2Widget.snapGridTagRightText, "rightOnly");
                            ndnBannerV2Widget.snapGridTagLeftText.setText("");
                            ndnBannerV2Widget.snapGridTagRightText.setText(endTimerText);
                        } else if (ndnBannerV2Widget.snapGridFullLayout.getVisibility() == View.VISIBLE) {
                            ndnBannerV2Widget.applyTagPadding(payload, ndnBannerV2Widget.fullTagLeftText, ndnBannerV2Widget.fullTagRightText, "rightOnly");
                            ndnBannerV2Widget.fullTagLeftText.setText("");
                            ndnBannerV2Widget.fullTagRightText.setText(endTimerText);
                        }
                    } else {
                        // Non-left alignment mirrors this: padding "leftOnly", the right tag text
                        // emptied and the left tag text set.
                        if (ndnBannerV2Widget.regularLayout.getVisibility() == View.VISIBLE) {
                            ndnBannerV2Widget.applyTagPadding(payload, ndnBannerV2Widget.regularTagLeftText, ndnBannerV2Widget.regularTagRightText, "leftOnly");
                            ndnBannerV2Widget.regularTagRightText.setText("");
                            ndnBannerV2Widget.regularTagLeftText.setText(endTimerText);
                        } else if (ndnBannerV2Widget.leftListLayout.getVisibility() == View.VISIBLE) {
                            ndnBannerV2Widget.applyTagPadding(payload, ndnBannerV2Widget.leftTagLeftText, ndnBannerV2Widget.leftTagRightText, "leftOnly");
                            ndnBannerV2Widget.leftTagRightText.setText("");
                            ndnBannerV2Widget.leftTagLeftText.setText(endTimerText);
                        } else if (ndnBannerV2Widget.rightListLayout.getVisibility() == View.VISIBLE) {
                            ndnBannerV2Widget.applyTagPadding(payload, ndnBannerV2Widget.rightTagLeftText, ndnBannerV2Widget.rightTagRightText, "leftOnly");
                            ndnBannerV2Widget.rightTagRightText.setText("");
                            ndnBannerV2Widget.rightTagLeftText.setText(endTimerText);
                        } else if (ndnBannerV2Widget.snapGridListLayout.getVisibility() == View.VISIBLE) {
                            ndnBannerV2Widget.applyTagPadding(payload, ndnBannerV2Widget.snapGridTagLeftText, ndnBannerV2Widget.snapGridTagRightText, "leftOnly");
                            ndnBannerV2Widget.snapGridTagRightText.setText("");
                            ndnBannerV2Widget.snapGridTagLeftText.setText(endTimerText);
                        } else if (ndnBannerV2Widget.snapGridFullLayout.getVisibility() == View.VISIBLE) {
                            ndnBannerV2Widget.applyTagPadding(payload, ndnBannerV2Widget.fullTagLeftText, ndnBannerV2Widget.fullTagRightText, "leftOnly");
                            ndnBannerV2Widget.fullTagRightText.setText("");
                            ndnBannerV2Widget.fullTagLeftText.setText(endTimerText);
                        }
                    }
                } else {
                    // Without end text, only the tag layout of the first VISIBLE layout is set
                    // GONE; if none is VISIBLE, nothing is hidden.
                    if (ndnBannerV2Widget.regularLayout.getVisibility() == View.VISIBLE) {
                        ndnBannerV2Widget.regularTagLayout.setVisibility(View.GONE);
                    } else if (ndnBannerV2Widget.leftListLayout.getVisibility() == View.VISIBLE) {
                        ndnBannerV2Widget.leftTagLayout.setVisibility(View.GONE);
                    } else if (ndnBannerV2Widget.rightListLayout.getVisibility() == View.VISIBLE) {
                        ndnBannerV2Widget.rightTagLayout.setVisibility(View.GONE);
                    } else if (ndnBannerV2Widget.snapGridListLayout.getVisibility() == View.VISIBLE) {
                        ndnBannerV2Widget.snapGridTagLayout.setVisibility(View.GONE);
                    } else if (ndnBannerV2Widget.snapGridFullLayout.getVisibility() == View.VISIBLE) {
                        ndnBannerV2Widget.fullTagLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case 1:
                NdnBannerV2VideoWidgetRegular ndnBannerV2VideoWidgetRegular = ((NdnBannerV2VideoWidgetRegular)this.target);
                // The video branch applies the same end-text rule to its single tag pair and hides
                // tagLayout when the text is blank.
                ndnBannerV2VideoWidgetRegular.timerRunning = false;
                String endTimerText1 = this.content.getTimerEndText();

                if (!TextUtils.isEmpty(endTimerText1) && !"".equalsIgnoreCase(endTimerText1.trim())) {
                    if ("left".equalsIgnoreCase(((NdnBannerV2VideoWidgetRegular)this.target).timerAlignment)) {
                        ndnBannerV2VideoWidgetRegular.applyTagPadding(payload, ndnBannerV2VideoWidgetRegular.tagLeftText, ndnBannerV2VideoWidgetRegular.tagRightText, "rightOnly");

                        ndnBannerV2VideoWidgetRegular.tagLeftText.setText("");
                        ndnBannerV2VideoWidgetRegular.tagRightText.setText(endTimerText1);

                    } else {
                        ndnBannerV2VideoWidgetRegular.applyTagPadding(payload, ndnBannerV2VideoWidgetRegular.tagLeftText, ndnBannerV2VideoWidgetRegular.tagRightText, "leftOnly");

                        ndnBannerV2VideoWidgetRegular.tagRightText.setText("");
                        ndnBannerV2VideoWidgetRegular.tagLeftText.setText(endTimerText1);
                    }
                } else {
                    ndnBannerV2VideoWidgetRegular.tagLayout.setVisibility(View.GONE);
                }
                break;
            default:
                NdnBannerV2WidgetRegular ndnBannerV2WidgetRegular = ((NdnBannerV2WidgetRegular) this.target);
                ndnBannerV2WidgetRegular.timerRunning = false;
                String endTimerText2 = this.content.getTimerEndText();

                if (!TextUtils.isEmpty(endTimerText2) && !"".equalsIgnoreCase(endTimerText2.trim())) {
                    if ("left".equalsIgnoreCase(((NdnBannerV2WidgetRegular)this.target).timerAlignment)) {
                        // This branch calls applyTextPadding rather than applyTagPadding, with the
                        // same mode strings as the other branches.
                        ndnBannerV2WidgetRegular.applyTextPadding(payload, ndnBannerV2WidgetRegular.tagLeftText, ndnBannerV2WidgetRegular.tagRightText, "rightOnly");
                        ndnBannerV2WidgetRegular.tagLeftText.setText("");
                        ndnBannerV2WidgetRegular.tagRightText.setText(endTimerText2);
                    } else {
                        ndnBannerV2WidgetRegular.applyTextPadding(payload, ndnBannerV2WidgetRegular.tagLeftText, ndnBannerV2WidgetRegular.tagRightText, "leftOnly");
                        ndnBannerV2WidgetRegular.tagRightText.setText("");
                        ndnBannerV2WidgetRegular.tagLeftText.setText(endTimerText2);
                    }
                } else {
                    ndnBannerV2WidgetRegular.tagLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

}
