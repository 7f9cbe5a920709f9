/*
 * Gson-mapped banner with title, subtitle, media URL, media size, video URL and a call-to-action
 * text and link. getCtaLink never returns null because it substitutes an empty PostTagLink.
 * Content comparison and transform both rely on object identity, since Banner does not override
 * equals. transform hands back a deep copy made through a JSON round trip.
 */
package com.evleno.explore.infrastructure.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evleno.explore.infrastructure.model.gson.GsonFactory;
import com.evleno.explore.viewmodel.model.Identifiable;
import com.evleno.explore.viewmodel.model.Transformer;

import java.io.Serializable;

@SuppressWarnings({"CanBeFinal", "unused"})
public final class Banner implements Serializable, Identifiable, Transformer {
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("cta_text")
    private String ctaText;

    @Expose
    @SerializedName("cta_link")
    private PostTagLink ctaLink;

    @Expose
    @SerializedName("media")
    private String media;

    @Expose
    @SerializedName("subtitle")
    private String subtitle;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("media_height")
    private Integer mediaHeight;

    @Expose
    @SerializedName("media_width")
    private Integer mediaWidth;

    @Expose
    @SerializedName("video_url")
    private String videoUrl;

    // Creates and stores an empty link on first access when the JSON had none. Callers can then
    // read its fields without a null check, though every field will be null.
    public final PostTagLink getCtaLink() {
        if (ctaLink == null) {
            ctaLink = new PostTagLink();
        }
        return ctaLink;
    }

    // Only the same instance counts as same content, so any other Banner, even an identical one,
    // is reported as changed.
    @Override
    public boolean isSameContent(Identifiable o) {
        return o == this;
    }

    // equals is inherited from Object here, so the copy is made only when value is this very
    // instance; any other value returns null. The copy is a fresh Banner parsed from Gson's JSON
    // of value.
    @Override
    public final Object transform(final Object value) {
        if (this.equals(value)) {
            try {
                final Banner value1 = (Banner) value;
                String brJson = GsonFactory.getGson()
                        .toJson(value1);
                return GsonFactory.getGson().fromJson(brJson, Banner.class);
            } catch (ClassCastException cce) {
                cce.printStackTrace();
            }
        }
        return null;
    }


    public final String getCtaText() {
        return ctaText;
    }

    public final String getMedia() {
        return media;
    }

    @Override
    public String getId() {
        return id;
    }

    public final String getSubTitle() {
        return subtitle;
    }

    public final String getTitle() {
        return title;
    }

    // Integer rather than int, so null when the JSON lacks media_height.
    public final Integer getMediaHeight() {
        return mediaHeight;
    }

    public final Integer getMediaWidth() {
        return mediaWidth;
    }

    public final String getVideoUrl() {
        return videoUrl;
    }
}
