/*
 * Builds Intents for the explore screens: saved posts, post details, tag feed, influencer profile
 * and introductory video, plus an implicit intent that views a URL. Most post-details intents wrap
 * a FeedSource (an id plus a FeedSourceType) and the caller's TrackingInfo in a PostBundle. That
 * bundle becomes extras either through PostBundle.toBundle or through
 * PostDetailsActivity.newIntent, or newIntentWithTag when a tab is attached. Each explicit intent
 * sets its component to the same activity class it was constructed with. The methods only build
 * the Intent, and the caller must start it.
 */
package com.evleno.explore.infrastructure.navigation.provider;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.evleno.explore.infrastructure.model.ExploreTab;
import com.evleno.explore.infrastructure.model.Influencer;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.infrastructure.navigation.Navigator2;
import com.evleno.explore.view.InfluencerActivity;
import com.evleno.explore.view.IntroductoryActivity;
import com.evleno.explore.view.PostDetailsActivity;
import com.evleno.explore.view.SavedPostsActivity;
import com.evleno.explore.view.TagActivity;
import com.evleno.explore.view.model.FeedSource;
import com.evleno.explore.view.model.PostBundle;
import com.evleno.explore.view.model.TrackingInfo;

public final class DefaultNavigator implements Navigator2 {

    /**
     * The Navigator2 entry point, which opens SavedPostsActivity with the tracking info as its
     * only extra.
     */
    @Override
    public Intent createIntent(Activity from, TrackingInfo source) {
        Intent intent = new Intent(from, SavedPostsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("SavedPostActivity.source", source);
        intent.putExtras(bundle);
        intent.setComponent(new ComponentName(from, SavedPostsActivity.class));
        return intent;
    }

    /**
     * Opens post details for a Tag-type feed and sets "direct_to-post" to true. tagPostIntent sets
     * the same key to false.
     */
    public Intent postDetailsForTagIntent(FragmentActivity from,  TrackingInfo source,
                                          String tagId) {
        FeedSource feedSource = new FeedSource(tagId, FeedSource.FeedSourceType.Tag);
        PostBundle postBundle = new PostBundle(feedSource, source);
        Intent intent = new Intent(from, PostDetailsActivity.class);
        Bundle bundle = PostBundle.toBundle(postBundle);
        bundle.putBoolean("direct_to-post", true);
        intent.putExtras(bundle);
        intent.setComponent(new ComponentName(from, PostDetailsActivity.class));
        return intent;
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP means that if TagActivity is already in the task, the activities
     * above it are closed instead of another copy being stacked on top.
     */
    public Intent tagFeedIntent(AppCompatActivity from,  TrackingInfo source, String tagId) {
        FeedSource feedSource = new FeedSource(tagId, FeedSource.FeedSourceType.TagFeed);
        PostBundle postBundle = new PostBundle(feedSource, source);
        Intent intent = new Intent(from, TagActivity.class);
        intent.putExtras(PostBundle.toBundle(postBundle));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setComponent(new ComponentName(from, TagActivity.class));
        return intent;
    }

    /**
     * The feed is keyed by the post's influencer id, so post.getInfluencer() must not be null. The
     * post itself also goes into the PostBundle, and the caller chooses the "direct_to-post"
     * value.
     */
    public Intent influencerPostIntent(FragmentActivity from,  TrackingInfo source,
                                       Post post, boolean directToPost) {
        FeedSource feedSource = new FeedSource(post.getInfluencer().getId(),
                FeedSource.FeedSourceType.InfluencerPosts);
        PostBundle postBundle = new PostBundle(post, feedSource, source);
        Intent intent = new Intent(from, PostDetailsActivity.class);
        Bundle bundle = PostBundle.toBundle(postBundle);
        bundle.putBoolean("direct_to-post", directToPost);
        intent.putExtras(bundle);
        intent.setComponent(new ComponentName(from, PostDetailsActivity.class));
        return intent;
    }

    /**
     * Only the id is set on the Influencer it sends. FLAG_ACTIVITY_SINGLE_TOP lets an
     * InfluencerActivity already on top receive this intent instead of a new instance being
     * created.
     */
    public Intent influencerIntent(AppCompatActivity from,  TrackingInfo source, String influencerId) {
        Influencer influencer = new Influencer();
        influencer.setId(influencerId);
        Intent intent = new Intent(from, InfluencerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("InfluencerActivity.Influencer", influencer);
        bundle.putSerializable("InfluencerActivity.Source", source);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setComponent(new ComponentName(from, InfluencerActivity.class));
        return intent;
    }

    /**
     * Sends the caller's full Influencer together with the "direct_to-post" flag, under the same
     * keys and flag as influencerIntent.
     */
    public Intent influencerWithPostIntent(FragmentActivity from,  TrackingInfo source,
                                           Influencer influencer, boolean directToPost) {
        Intent intent = new Intent(from, InfluencerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("InfluencerActivity.Influencer", influencer);
        bundle.putSerializable("InfluencerActivity.Source", source);
        bundle.putBoolean("direct_to-post", directToPost);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setComponent(new ComponentName(from, InfluencerActivity.class));
        return intent;
    }

    public Intent introductoryIntent(FragmentActivity from, TrackingInfo source) {
        Intent intent = new Intent(from, IntroductoryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("IntroductoryVideo.Source", source);
        intent.putExtras(bundle);
        intent.setComponent(new ComponentName(from, IntroductoryActivity.class));
        return intent;
    }

    /**
     * Implicit intent with no component. If Uri.parse throws, for example on a null url, the
     * exception is swallowed and the intent is returned without data.
     */
    public Intent viewUrlIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            intent.setData(Uri.parse(url));
        } catch (Exception e) { }
        return intent;
    }

    /**
     * The main feed has no source id, so the FeedSource id is null. The tab is passed to
     * newIntentWithTag.
     */
    public Intent mainFeedIntent(FragmentActivity from, TrackingInfo source, ExploreTab tab) {
        FeedSource feedSource = new FeedSource(null, FeedSource.FeedSourceType.MainFeed);
        Intent intent = PostDetailsActivity.newIntentWithTag(from, new PostBundle(feedSource, source), tab);
        intent.setComponent(new ComponentName(from, PostDetailsActivity.class));
        return intent;
    }
    
    /**
     * Identical to mainFeedIntent except for the MainFeedV2 source type.
     */
    public Intent mainFeedV2Intent(FragmentActivity from, TrackingInfo source, ExploreTab tab){
        FeedSource feedSource = new FeedSource(null, FeedSource.FeedSourceType.MainFeedV2);
        Intent intent = PostDetailsActivity.newIntentWithTag(from, new PostBundle(feedSource, source), tab);
        intent.setComponent(new ComponentName(from, PostDetailsActivity.class));
        return intent;
    }

    /**
     * No tab and no id: the PostWorthSaving source type alone defines the feed.
     */
    public Intent postWorthSavingIntent(FragmentActivity from, TrackingInfo source) {
        FeedSource feedSource = new FeedSource(null, FeedSource.FeedSourceType.PostWorthSaving);
        Intent intent = PostDetailsActivity.newIntent(from, new PostBundle(feedSource, source));
        intent.setComponent(new ComponentName(from, PostDetailsActivity.class));
        return intent;
    }

    public Intent similarPostsIntent(AppCompatActivity from,  TrackingInfo source, String postId) {
        FeedSource feedSource = new FeedSource(postId, FeedSource.FeedSourceType.SimilarPosts);
        Intent intent = PostDetailsActivity.newIntent(from, new PostBundle(feedSource, source));
        intent.setComponent(new ComponentName(from, PostDetailsActivity.class));
        return intent;
    }

    /**
     * Unlike similarPostsIntent, which takes an id, this also puts the Post into the bundle.
     */
    public Intent similarPostsForPostIntent(FragmentActivity from,  TrackingInfo source,
                                            Post post) {
        FeedSource feedSource = new FeedSource(post.getId(), FeedSource.FeedSourceType.SimilarPosts);
        Intent intent = PostDetailsActivity.newIntent(from, new PostBundle(post, feedSource, source));
        intent.setComponent(new ComponentName(from, PostDetailsActivity.class));
        return intent;
    }

    /**
     * Only the post's id is used, and the Post itself is not put into the bundle, unlike
     * similarPostsForPostIntent.
     */
    public Intent similarPostsForPostWithTabIntent(FragmentActivity from,  TrackingInfo source,
                                                   Post post, ExploreTab tab){
        FeedSource feedSource = new FeedSource(post.getId(), FeedSource.FeedSourceType.SimilarPosts);
        Intent intent = PostDetailsActivity.newIntentWithTag(from, new PostBundle(feedSource, source),tab);
        intent.setComponent(new ComponentName(from, PostDetailsActivity.class));
        return intent;
    }

    /**
     * Same result as similarPostsForPostWithTabIntent, but it starts from a bare post id.
     */
    public Intent similarPostsByIdIntent(FragmentActivity from,  TrackingInfo source,
                                         String postId, ExploreTab tab) {
        FeedSource feedSource = new FeedSource(postId, FeedSource.FeedSourceType.SimilarPosts);
        Intent intent = PostDetailsActivity.newIntentWithTag(from, new PostBundle(feedSource, source), tab);
        intent.setComponent(new ComponentName(from, PostDetailsActivity.class));
        return intent;
    }

    public Intent tagPostDetailsIntent(AppCompatActivity from,  TrackingInfo source, String tagId) {
        FeedSource feedSource = new FeedSource(tagId, FeedSource.FeedSourceType.Tag);
        Intent intent = PostDetailsActivity.newIntent(from, new PostBundle(feedSource, source));
        intent.setComponent(new ComponentName(from, PostDetailsActivity.class));
        return intent;
    }

    /**
     * Same Tag source as tagPostDetailsIntent, with the tab attached through newIntentWithTag.
     */
    public Intent tagPostDetailsWithTabIntent(FragmentActivity from,  TrackingInfo source,
                                              String tagId, ExploreTab tab) {
        FeedSource feedSource = new FeedSource(tagId, FeedSource.FeedSourceType.Tag);
        Intent intent = PostDetailsActivity.newIntentWithTag(from, new PostBundle(feedSource, source), tab);
        intent.setComponent(new ComponentName(from, PostDetailsActivity.class));
        return intent;
    }

    /**
     * Keys the TagFeed source by the tab's id, so the tab must not be null. The tab is stored
     * under "tag_bundle" with putSerializable rather than through newIntentWithTag, and
     * "direct_to-post" is false.
     */
    public Intent tagPostIntent(FragmentActivity from,  TrackingInfo source, ExploreTab tab) {
        FeedSource feedSource1 = new FeedSource(tab.getId(), FeedSource.FeedSourceType.TagFeed);
        PostBundle postBundle = new PostBundle(feedSource1, source);
        Intent intent = new Intent(from, PostDetailsActivity.class);
        Bundle bundle = PostBundle.toBundle(postBundle);
        bundle.putBoolean("direct_to-post", false);
        bundle.putSerializable("tag_bundle", tab);
        intent.putExtras(bundle);
        intent.setComponent(new ComponentName(from, PostDetailsActivity.class));
        return intent;
    }
}
