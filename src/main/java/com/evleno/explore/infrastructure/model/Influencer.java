/*
 * Gson-mapped profile of an influencer: id, name, profile pictures, bio, counts, follow state and
 * affiliate id. Counts and follow state are kept as strings from the server; follow state is read
 * as "1" for following. The setters change the follow state and follower count in place.
 * isSameContent ignores those changing fields. transform produces a fresh copy from another
 * Influencer with the same id, which Post.transform uses to swap in an updated influencer.
 */
package com.evleno.explore.infrastructure.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evleno.explore.viewmodel.model.Identifiable;
import com.evleno.explore.viewmodel.model.Transformer;

import java.io.Serializable;

@SuppressWarnings({"CanBeFinal", "unused"})
public final class Influencer implements Serializable, Identifiable, Transformer {
    @SerializedName("id")
    @Expose
    private String id;

    // Gson fills name from either "name" or "handle"; profilePic below likewise accepts
    // "profile_pic" or "profile_pic_url".
    @SerializedName(value = "name", alternate = "handle")
    @Expose
    private String name;

    @SerializedName(value = "profile_pic", alternate = "profile_pic_url")
    @Expose
    private String profilePic;

    @SerializedName("profile_pic_default")
    @Expose
    private String profilePicDefault;

    @SerializedName("bio")
    @Expose
    private String bio;

    // Counts stay as the server's strings and are never parsed here.
    @SerializedName("follower_count")
    @Expose
    private String followerCount;

    @SerializedName("following")
    @Expose
    private String following;

    @SerializedName("post_count")
    @Expose
    private String postCount;

    @SerializedName("affiliate_id")
    @Expose
    private String affiliateId;


    public final String getAffiliateId() {
        return affiliateId;
    }

    public final String getBio() {
        return bio;
    }

    public final String getProfilePicDefault() {
        return profilePicDefault;
    }

    @Override
    public String getId() {
        return id;
    }

    public final String getFollowerCount() {
        return followerCount;
    }

    public final String getFollowing() {
        return following;
    }

    public final String getName() {
        return name;
    }

    public final String getPostCount() {
        return postCount;
    }

    public final String getProfilePic() {
        return profilePic;
    }

    // Null or empty gives false. Otherwise only "1" counts as following, so "0", "true" or "2" all
    // read as not following.
    public final boolean isFollowing() {
        return !TextUtils.isEmpty(following) && following.equalsIgnoreCase("1");
    }

    // Writes the same "1" and "0" strings that isFollowing and the JSON use.
    public final void setFollowing() {
        following = "1";
    }

    public final void setUnFollowing() {
        following = "0";
    }

    public final void setFollowerCount(String followerCount) {
        this.followerCount = followerCount;
    }

    public final void setId(String id) {
        this.id = id;
    }

    // Compares id, name and both profile pictures only. Changes to bio, counts or follow state do
    // not count as different content. A field missing on both sides counts as the same.
    @Override
    public final boolean isSameContent(Identifiable o) {
        if (o instanceof Influencer) {
            Influencer influencer = (Influencer) o;
            return TextUtils.equals(this.id, influencer.id) && TextUtils.equals(this.name, influencer.name)
                    && TextUtils.equals(this.profilePic, influencer.profilePic) && TextUtils.equals(this.profilePicDefault, influencer.profilePicDefault);
        }
        return false;
    }

    // Returns a new Influencer holding every field of value, so the caller gets value's data in an
    // object separate from both inputs. A non-Influencer or a different id returns null.
    @Override
    public final Object transform(final Object value) {
        // The id comparison calls equals on value's id, so value needs a non-null id.
        if ((value instanceof Influencer) && ((Influencer) value).id.equals(this.id)) {
            Influencer c = new Influencer();
            Influencer value1 = (Influencer) value;
            c.id = value1.id;
            c.name = value1.name;
            c.profilePic = value1.profilePic;
            c.profilePicDefault = value1.profilePicDefault;
            c.bio = value1.bio;
            c.followerCount = value1.followerCount;
            c.following = value1.following;
            c.postCount = value1.postCount;
            c.affiliateId = value1.affiliateId;
            return c;
        }
        return null;
    }

}
