/*
 * Carries string, int, double and list values describing one tracked visit, including a block of
 * video playback details, and lets them travel as an Android Parcel. Instances are filled through
 * setters, written field by field in writeToParcel, and rebuilt by the Parcel constructor, which
 * must read the same types in the same order. Identity rests on the transaction id alone. equals
 * and hashCode ignore every other field, so hash-based collections treat two visits with one
 * transaction id as one entry.
 */
package com.evleno.ndn_sdk.impression_tracking;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.Objects;

public class NdnVisitParcelable implements Parcelable {
    /**
     * Starts as an empty string rather than null for instances built with the no-argument
     * constructor; the Parcel constructor overwrites it with whatever was read, which may be null.
     */
    private String childTileId = "";
    private String trackingMetaData;
    /**
     * The one int in the parcel sequence; it is 0 when never set.
     */
    private int    counter;
    /**
     * Has the same empty-string default as childTileId and is kept as text; nothing here parses it
     * into a time.
     */
    private String timestamp ="";
    private String transactionId;
    private String event;
    private String inventoryPageType;
    private String inventoryPageSection;
    private String sectionIndex;
    private String categories;
    private String childInSectionIndex;
    /**
     * Held by reference: setBrandIds stores the caller's list and getDnBrandIds hands back that
     * same list, so changes made by either side appear in the next writeToParcel.
     */
    private ArrayList<String> dnBrandIds;
    private String inventoryPageData;
    private String inventoryLanguage;
    private String widgetVersion;
    private String dnWType;

    private String video_events;
    private String video_playmode;
    private String video_start_event;
    private String video_starting_point;
    private String video_total_duration;
    private String video_url;
    private String full_video_url;
    private String current_video_url;
    private String video_ad_type;
    private String video_sound_state;
    private String user_view_progress;
    private String video_viewed_event;
    private String video_view_duration;
    /**
     * Kept as a double beside the string video_total_duration; the two are set independently and
     * nothing here keeps them in step.
     */
    private double videoDuration;
    private String adType;

    /**
     * Leaves every field at its Java default except childTileId and timestamp, which start empty.
     */
    public NdnVisitParcelable() {
    }


    /*
     ****************************************************************
     * Equals and HashCode Override
     ***************************************************************/

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public boolean equals(Object object) {
        // The same reference is equal at once, without comparing ids.
        if (this == object) return true;
        // The exact class comparison means a subclass instance never equals an instance of this
        // class, even when both have the same transaction id.
        if (object == null || getClass() != object.getClass()) return false;
        NdnVisitParcelable visit = (NdnVisitParcelable) object;
        // Objects.equals treats two null ids as equal, so two visits that never got a transaction
        // id are equal to each other.
        return Objects.equals(getTransactionId(), visit.getTransactionId());
    }

    /**
     * The KITKAT requirement on both methods matches java.util.Objects, which Android provides
     * from API level 19.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public int hashCode() {

        // Hashes the one value that equals compares, which keeps the two methods consistent;
        // Objects.hash of one argument is 31 plus that argument's hash, so a null id gives 31.
        return Objects.hash(getTransactionId());
    }

    /*
     ****************************************************************
     * NdnVisit Parcelable Implementation
     ***************************************************************/

    public static final Creator<NdnVisitParcelable> CREATOR = new NdnVisitParcelableCreator();

    /**
     * Returns 0 since no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The write order differs from the declaration order, and this order, not the declarations, is
     * what the Parcel constructor must mirror: seven strings, the int counter, twenty strings, the
     * brand-id list, adType, then the double. The flags argument i is not consulted.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.inventoryPageType);
        parcel.writeString(this.inventoryPageSection);
        parcel.writeString(this.childTileId);
        parcel.writeString(this.sectionIndex);
        parcel.writeString(this.childInSectionIndex);
        parcel.writeString(this.transactionId);
        parcel.writeString(this.event);
        // A type mismatch with the reader here, such as readString for this int, would shift every
        // later field out of place.
        parcel.writeInt(    this.counter);
        parcel.writeString(this.video_events);
        parcel.writeString(this.video_playmode);
        parcel.writeString(this.video_start_event);
        parcel.writeString(this.video_starting_point);
        parcel.writeString(this.video_total_duration);
        parcel.writeString(this.video_url);
        parcel.writeString(this.full_video_url);
        parcel.writeString(this.current_video_url);
        parcel.writeString(this.video_ad_type);
        parcel.writeString(this.video_sound_state);
        parcel.writeString(this.user_view_progress);
        parcel.writeString(this.video_viewed_event);
        parcel.writeString(this.video_view_duration);
        parcel.writeString(this.timestamp);
        parcel.writeString(this.inventoryPageData);
        parcel.writeString(this.inventoryLanguage);
        parcel.writeString(this.categories);
        parcel.writeString(this.trackingMetaData);
        parcel.writeString(this.dnWType);
        parcel.writeString(this.widgetVersion);
        // writeStringList with a null list writes a length of -1, which createStringArrayList
        // turns back into null. Any exception thrown here is caught and dropped, and writing goes
        // on with adType.
        try {
            parcel.writeStringList(this.dnBrandIds);
        }catch (Exception e)
        {

        }

        parcel.writeString(this.adType);
        // Written last, so its read must also stay last.
        parcel.writeDouble(videoDuration);
    }

    /**
     * Each read must match the type and position of the corresponding write in writeToParcel.
     */
    public NdnVisitParcelable(Parcel parcel) {
        this.inventoryPageType = parcel.readString();
        this.inventoryPageSection = parcel.readString();
        // Replaces the empty-string default, so a visit written with a null childTileId comes back
        // with null.
        this.childTileId = parcel.readString();
        this.sectionIndex = parcel.readString();
        this.childInSectionIndex = parcel.readString();
        this.transactionId = parcel.readString();
        this.event = parcel.readString();
        this.counter = parcel.readInt();
        this.video_events = parcel.readString();
        this.video_playmode = parcel.readString();
        this.video_start_event = parcel.readString();
        this.video_starting_point = parcel.readString();
        this.video_total_duration = parcel.readString();
        this.video_url = parcel.readString();
        this.full_video_url = parcel.readString();
        this.current_video_url = parcel.readString();
        this.video_ad_type = parcel.readString();
        this.video_sound_state = parcel.readString();
        this.user_view_progress = parcel.readString();
        this.video_viewed_event = parcel.readString();
        this.video_view_duration = parcel.readString();
        this.timestamp = parcel.readString();
        this.inventoryPageData = parcel.readString();
        this.inventoryLanguage = parcel.readString();
        this.categories = parcel.readString();
        this.trackingMetaData = parcel.readString();
        this.dnWType = parcel.readString();
        this.widgetVersion = parcel.readString();
        // If this read throws, the exception is dropped, dnBrandIds stays null, and reading
        // continues with adType from the parcel's current position.
        try {
            this.dnBrandIds = parcel.createStringArrayList();
        }catch (Exception e)
        {

        }

        this.adType = parcel.readString();
        this.videoDuration = parcel.readDouble();
    }


    public String getAdType() {
        return adType;
    }

    public String getCategories() {
        return categories;
    }

    public String getChildTileId() {
        return childTileId;
    }

    public int getCounter() {
        return counter;
    }

    public String getCurrentVideoUrl() {
        return current_video_url;
    }

    /**
     * Returns the stored list itself rather than a copy; it may be null.
     */
    public ArrayList<String> getDnBrandIds() {
        return dnBrandIds;
    }

    public String getDnWType() {
        return dnWType;
    }

    public String getEvent() {
        return event;
    }

    public String getFullVideoUrl() {
        return full_video_url;
    }

    public String getInventoryLanguage() {
        return inventoryLanguage;
    }

    public String getInventoryPageData() {
        return inventoryPageData;
    }

    public String getInventoryPageSection() {
        return inventoryPageSection;
    }

    public String getInventoryPageType() {
        return inventoryPageType;
    }

    /**
     * Returns childInSectionIndex; the getter and setter refer to that field as
     * ItemInSectionIndex.
     */
    public String getItemInSectionIndex() {
        return childInSectionIndex;
    }

    public String getSectionIndex() {
        return sectionIndex;
    }

    /**
     * Returns the empty string unless a setter or the Parcel constructor replaced it.
     */
    public String getTimeStamp() {
        return timestamp;
    }

    public String getTrackingMetaData() {
        return trackingMetaData;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getUserViewProgress() {
        return user_view_progress;
    }

    public String getVideoAdType() {
        return video_ad_type;
    }

    public double getVideoDuration() {
        return videoDuration;
    }

    public String getVideoEvents() {
        return video_events;
    }

    public String getVideoPlayMode() {
        return video_playmode;
    }

    public String getVideoSoundState() {
        return video_sound_state;
    }

    public String getVideoStartEvent() {
        return video_start_event;
    }

    public String getVideoStartingPoint() {
        return video_starting_point;
    }

    public String getVideoTotalDuration() {
        return video_total_duration;
    }

    public String getVideoUrl() {
        return video_url;
    }

    public String getVideo_view_duration() {
        return video_view_duration;
    }

    public String getVideo_viewed_event() {
        return video_viewed_event;
    }

    public String getWidgetVersion() {
        return widgetVersion;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setBrandIds(ArrayList<String> brandIds) {
        this.dnBrandIds = brandIds;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public void setChildTileId(String childTileId) {
        this.childTileId = childTileId;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public void setCurrentVideoUrl(String current_video_url) {
        this.current_video_url = current_video_url;
    }

    public void setDnWType(String dnWType) {
        this.dnWType = dnWType;
    }

    /**
     * Stores into widgetVersion, which getWidgetVersion reads back.
     */
    public void setDnWidgetVersion(String dnWidgetVersion) {
        this.widgetVersion = dnWidgetVersion;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setFullVideoUrl(String full_video_url) {
        this.full_video_url = full_video_url;
    }

    public void setInventoryLanguage(String inventoryLanguage) {
        this.inventoryLanguage = inventoryLanguage;
    }

    public void setInventoryPageData(String inventoryPageData) {
        this.inventoryPageData = inventoryPageData;
    }

    public void setInventoryPageSection(String inventoryPageSection) {
        this.inventoryPageSection = inventoryPageSection;
    }

    public void setInventoryPageType(String inventoryPageType) {
        this.inventoryPageType = inventoryPageType;
    }

    public void setItemInSectionIndex(String itemInSectionIndex) {
        this.childInSectionIndex = itemInSectionIndex;
    }

    public void setSectionIndex(String sectionIndex) {
        this.sectionIndex = sectionIndex;
    }

    public void setTimeStamp(String timeStamp) {
        this.timestamp = timeStamp;
    }

    public void setTrackingMetaData(String trackingMetaData) {
        this.trackingMetaData = trackingMetaData;
    }

    /**
     * Changing the id changes equals and hashCode. A visit already stored in a HashSet, or used as
     * a HashMap key, would then sit in the bucket for its old hash, and lookups with the new id
     * would miss it.
     */
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setUserViewProgress(String user_view_progress) {
        this.user_view_progress = user_view_progress;
    }

    public void setVideoAdType(String video_ad_type) {
        this.video_ad_type = video_ad_type;
    }

    /**
     * Any double is stored, including negative or NaN values, and it round-trips through the
     * parcel unchanged.
     */
    public void setVideoDuration(double videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoEvents(String video_events) {
        this.video_events = video_events;
    }

    public void setVideoPlayMode(String video_playmode) {
        this.video_playmode = video_playmode;
    }

    public void setVideoSoundState(String video_sound_state) {
        this.video_sound_state = video_sound_state;
    }

    public void setVideoStartEvent(String video_start_event) {
        this.video_start_event = video_start_event;
    }

    public void setVideoStartingPoint(String video_starting_point) {
        this.video_starting_point = video_starting_point;
    }

    public void setVideoTotalDuration(String video_total_duration) {
        this.video_total_duration = video_total_duration;
    }

    public void setVideoUrl(String video_url) {
        this.video_url = video_url;
    }

    public void setVideoViewDuration(String video_view_duration) {
        this.video_view_duration = video_view_duration;
    }

    public void setVideoViewedEvent(String video_viewed_event) {
        this.video_viewed_event = video_viewed_event;
    }
}
