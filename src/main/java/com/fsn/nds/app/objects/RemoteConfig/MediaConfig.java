/*
 * Gson model for media display settings. Most getters return raw values, while getMediaSequence
 * and getVideoFormat derive theirs.
 */
package com.fsn.nds.app.objects.RemoteConfig;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaConfig {

    @SerializedName("enabled")
    private boolean enabled;

    @SerializedName("soundControl")
    private String soundControl;

    @SerializedName("videoPosition")
    private int videoPosition;

    @SerializedName("embedVideoWithin")
    private String embedVideoWithin;

    @SerializedName("showVideoControls")
    private boolean showVideoControls;

    @SerializedName("videoAutoPlay")
    private boolean videoAutoPlay;

    @SerializedName("videoFormat")
    private String videoFormat;

    @SerializedName("mediaSequence")
    private List<String> mediaSequence;

    /**
     * Inverts the ordered list into a name-to-position map, built fresh on each call. A duplicate
     * name keeps its last index: ["image","video","image"] gives image→2, video→1. A null list
     * yields an empty map.
     */
    public Map<String, Integer> getMediaSequence() {
        Map<String, Integer> map = new HashMap<>();
        if(mediaSequence != null)
        {
            for(int i=0; i<mediaSequence.size(); i++)
            {
                map.put(mediaSequence.get(i), i);
            }
        }
        return map;
    }

    public String getVideoFormat() {
        // Both null and "" fall back to "dash".
        return videoFormat != null && videoFormat.length() > 0 ? videoFormat : "dash";
    }

    public String getSoundControl() {
        return soundControl;
    }

    public int getVideoPosition() {
        return videoPosition;
    }

    public boolean showVideoControls()
    {
        return showVideoControls;
    }


    public String getEmbedVideoWithin() {
        return embedVideoWithin;
    }

    public boolean videoAutoPlay()
    {
        return videoAutoPlay;
    }

    public boolean isEnabled() {
        return enabled;
    }


}
