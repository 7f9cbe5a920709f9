/*
 * Holds fourteen string attributes of one video impression and moves them across process or
 * component boundaries as an Android Parcel. Values go in through the no-argument constructor and
 * the setters, leave through writeToParcel, and come back through the Parcel constructor. Those
 * two methods are a pair and must list the fields in the same order. Getters and setters only
 * store and return references, with no parsing or checks.
 */
package com.evleno.ndn_sdk.impression_tracking;

import android.os.Parcel;
import android.os.Parcelable;

public class NdnVideoImpressionModel implements Parcelable {

    /**
     * Every field, durations and progress included, is a String that stays null until a setter or
     * the Parcel constructor assigns it, so values that look numeric are never parsed or
     * range-checked here.
     */
    private String video_events;
    private String video_playmode;
    private String video_start_event;
    private String video_starting_point;
    private String video_total_duration;
    private String transaction_id;
    private String video_url;
    private String full_video_url;
    private String current_video_url;
    private String video_ad_type;
    private String video_sound_state;
    private String user_view_progress;
    private String video_viewed_event;
    private String video_view_duration;

    /**
     * Leaves all fourteen fields null; callers fill them through the setters before the object is
     * written to a Parcel.
     */
    public NdnVideoImpressionModel() {
    }


    /*
     ****************************************************************
     * Parcelable Implementation
     ***************************************************************/

     public static final Creator<NdnVideoImpressionModel> CREATOR = new NdnVideoImpressionModelCreator();

    /**
     * Returns 0 because no field holds a file descriptor, which is the only special content this
     * bitmask reports.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields one after another in a fixed sequence that the Parcel constructor reads
     * back in the same sequence; the flags argument i is not consulted. A null field is written as
     * a null string marker and reads back as null, so null values survive the round trip.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.video_events);
        parcel.writeString(this.video_playmode);
        parcel.writeString(this.video_start_event);
        parcel.writeString(this.video_starting_point);
        parcel.writeString(this.video_total_duration);
        parcel.writeString(this.transaction_id);
        parcel.writeString(this.video_url);
        parcel.writeString(this.full_video_url);
        parcel.writeString(this.current_video_url);
        parcel.writeString(this.video_ad_type);
        parcel.writeString(this.video_sound_state);
        parcel.writeString(this.user_view_progress);
        parcel.writeString(this.video_viewed_event);
        parcel.writeString(this.video_view_duration);
    }

    /**
     * Parcel reads are positional, so each readString here must match the writeString at the same
     * position in writeToParcel. Swapping the first two lines, for example, would put the playmode
     * value into video_events and the events value into video_playmode, and no error would be
     * raised. A new field has to be added at the same place in both methods.
     */
    public NdnVideoImpressionModel(Parcel parcel) {
        this.video_events = parcel.readString();
        this.video_playmode = parcel.readString();
        this.video_start_event = parcel.readString();
        this.video_starting_point = parcel.readString();
        this.video_total_duration = parcel.readString();
        this.transaction_id = parcel.readString();
        this.video_url = parcel.readString();
        this.full_video_url = parcel.readString();
        this.current_video_url = parcel.readString();
        this.video_ad_type = parcel.readString();
        this.video_sound_state = parcel.readString();
        this.user_view_progress = parcel.readString();
        this.video_viewed_event = parcel.readString();
        this.video_view_duration = parcel.readString();
    }


    // Getters and Setters
    public String getCurrent_video_url() {
        return current_video_url;
    }

    public String getFull_video_url() {
        return full_video_url;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getUser_view_progress() {
        return user_view_progress;
    }

    public String getVideo_ad_type() {
        return video_ad_type;
    }

    public String getVideo_events() {
        return video_events;
    }

    public String getVideo_playmode() {
        return video_playmode;
    }

    public String getVideo_sound_state() {
        return video_sound_state;
    }

    public String getVideo_start_event() {
        return video_start_event;
    }

    public String getVideo_starting_point() {
        return video_starting_point;
    }

    public String getVideo_total_duration() {
        return video_total_duration;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_view_duration() {
        return video_view_duration;
    }

    public String getVideo_viewed_event() {
        return video_viewed_event;
    }

    /**
     * Like every setter here, this keeps the given reference as is and accepts null and empty
     * strings alike.
     */
    public void setCurrent_video_url(String current_video_url) {
        this.current_video_url = current_video_url;
    }

    public void setFull_video_url(String full_video_url) {
        this.full_video_url = full_video_url;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public void setUser_view_progress(String user_view_progress) {
        this.user_view_progress = user_view_progress;
    }

    public void setVideo_ad_type(String video_ad_type) {
        this.video_ad_type = video_ad_type;
    }

    public void setVideo_events(String video_events) {
        this.video_events = video_events;
    }

    public void setVideo_playmode(String video_playmode) {
        this.video_playmode = video_playmode;
    }

    public void setVideo_sound_state(String video_sound_state) {
        this.video_sound_state = video_sound_state;
    }

    public void setVideo_start_event(String video_start_event) {
        this.video_start_event = video_start_event;
    }

    public void setVideo_starting_point(String video_starting_point) {
        this.video_starting_point = video_starting_point;
    }

    public void setVideo_total_duration(String video_total_duration) {
        this.video_total_duration = video_total_duration;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setVideo_view_duration(String video_view_duration) {
        this.video_view_duration = video_view_duration;
    }

    public void setVideo_viewed_event(String video_viewed_event) {
        this.video_viewed_event = video_viewed_event;
    }
}
