package com.evleno.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evleno.explore.infrastructure.api.model.ApiErrorInfo;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.infrastructure.navigation.NavigatorProvider;
import com.evleno.explore.infrastructure.navigation.provider.DefaultNavigator;
import com.evleno.explore.utils.model.ErrorModel2;
import com.evleno.explore.view.PostDetailsActivity;
import com.evleno.explore.view.TagActivity;
import com.evleno.explore.view.adapter.PostsAdapterV2;
import com.evleno.explore.view.model.ImageSettings;
import com.evleno.explore.view.model.PostStatus;
import com.evleno.explore.view.model.TrackingInfo;
import com.evleno.explore.view.model.VisibleRange;
import com.evleno.explore.view.widget.ExploreReactionButton;
import com.evleno.explore.viewmodel.providers.FeedViewModel;
import com.evleno.explore.viewmodel.providers.ImpressionHandler;
import com.evleno.explore.viewmodel.providers.ScrollRange;
import com.fsn.nds.StartApp;
import com.fsn.nds.app.modules.cart.CartTest;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.routes.deeplink.DeeplinkTest;
import com.fsn.nds.stubserver.Shop;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The explore feed, from the app's start against the stub server. Screens are opened with the intents of
 * the app's explore navigator (DefaultNavigator), the ones its deeplink router builds for explore links.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ExploreFeedTest {

    /**
     * A tag's feed of posts (explore/tag?object_id=101) shows the tag's posts of shop.json, not the others; a signed-in
     * user saves the post on screen and the saved posts screen then lists it, and only it. One test: the explore SDK
     * keeps its singletons (config, services, view models) for the JVM, so flows of separate tests would share them.
     */
    @Test
    public void tagFeedShowsItsPostsAndASavedPostIsListed() throws Exception {
        AppCompatActivity app = start();
        signIn();
        Activity feed = tagFeed(app);
        List<String> texts = texts(feed);
        assertTrue(texts.toString(), texts.contains("Floral wrap dress for long summer days"));
        assertFalse(texts.toString(), texts.contains("Oxford shirt with slim chinos"));
        button(feed, R.id.savePostReactionBtn, R.id.savePostReactionBtn2).performClick();
        StartApp.settle(3_000);
        List<String> saved = savedPosts(feed);
        assertTrue(saved.toString(), saved.contains("Sunny day dress"));
        assertFalse(saved.toString(), saved.contains("Tote for the beach"));
    }

    /** A signed-in user likes the post on screen: the like control shows it liked and the server counts it for that user; unliking reverts both. */
    @Test
    public void aLikedPostCountsForTheUserUntilUnliked() throws Exception {
        AppCompatActivity app = start();
        signIn();
        ExploreReactionButton like = (ExploreReactionButton) button(tagFeed(app), R.id.likeReactionBtn, R.id.likeReactionBtn2);
        Shop shop = StartApp.startServer().shop();
        like.performClick();
        CartTest.waitFor(() -> like.getSelected() && shop.exploreLikes("9001").contains("tok-5001-asha"));
        assertTrue(like.getSelected());
        assertEquals(Collections.singletonList("tok-5001-asha"), shop.exploreLikes("9001"));
        like.performClick();
        CartTest.waitFor(() -> !like.getSelected() && shop.exploreLikes("9001").isEmpty());
        assertFalse(like.getSelected());
        assertTrue(shop.exploreLikes("9001").isEmpty());
    }

    /**
     * The other explore screens, each opened as the app opens it: a tag's landing page from an explore link of the
     * shop's web, through the web link router; an influencer's profile and the introduction
     * through the explore navigator; a post from its link, with its related posts after it.
     */
    @Test
    public void exploreScreensShowTheirContent() throws Exception {
        AppCompatActivity app = start();
        signIn();
        List<String> tag = texts(link("tagslanding&value=101", TagActivity.class));
        assertTrue(tag.toString(), tag.contains("Summer Edit") && tag.contains("Tote for the beach"));
        assertFalse(tag.toString(), tag.contains("Monday shirt"));
        DefaultNavigator navigator = (DefaultNavigator) NavigatorProvider.getInstance();
        Activity profile = loaded(navigator.influencerIntent(app, TrackingInfo.defaultInfo(), "701"));
        List<String> influencer = texts(profile);
        assertTrue(influencer.toString(), influencer.contains("Meera Styles") && influencer.contains("Sunny day dress"));
        assertFalse(influencer.toString(), influencer.contains("Monday shirt"));
        // Follow, then unfollow: the server keeps the follow only in between.
        Shop shop = StartApp.startServer().shop();
        profile.findViewById(R.id.follow_button).performClick();
        CartTest.waitFor(() -> profile.findViewById(R.id.un_follow_button).isShown());
        assertEquals(Collections.singleton("701"), shop.exploreFollows("tok-5001-asha"));
        profile.findViewById(R.id.un_follow_button).performClick();
        CartTest.waitFor(() -> profile.findViewById(R.id.follow_button).isShown());
        assertTrue(shop.exploreFollows("tok-5001-asha").isEmpty());
        assertTrue(texts(loaded(navigator.introductoryIntent(app, TrackingInfo.defaultInfo()))).contains("Skip Tutorial"));
        Activity post = link("post&value=9001", PostDetailsActivity.class);
        List<String> shown = texts(post);
        assertTrue(shown.toString(), shown.contains("Floral wrap dress for long summer days"));
        assertFalse(post.findViewById(R.id.errorLayout).isShown());
        // A swipe up brings the related post (shop.json: one that shares a tag with it).
        ((ViewPager2) post.findViewById(R.id.verticalViewPager)).setCurrentItem(1, false);
        StartApp.settle(2_000);
        assertTrue(texts(post).toString(), texts(post).contains("Leather tote that carries it all"));
    }

    /** The posts that the last scroll shows, up to the feed's last one, count as seen. */
    @Test
    public void thePostsAtTheFeedsEndCountAsSeen() {
        FeedViewModel feed = new FeedViewModel(RuntimeEnvironment.getApplication(), TrackingInfo.defaultInfo());
        feed.setItems(List.of(new Gson().fromJson("{\"id\":\"p1\"}", Post.class), new Gson().fromJson("{\"id\":\"p2\"}", Post.class)));
        ScrollRange range = new ScrollRange();
        range.fromIndex = 0;
        range.toIndex = 2;
        assertEquals(Set.of("p1", "p2"), new ImpressionHandler(feed, 0).apply(Pair.create(null, null), range).second);
    }

    /** A blocked request (code 6001 in the HTTP error's body) is told apart, and an error handed to the feed redraws its footer. */
    @Test
    public void aBlockedRequestIsToldApartAndRedrawsTheFeedsFooter() {
        ApiErrorInfo blocked = new ApiErrorInfo(new HttpException(Response.error(403, ResponseBody.create(
                MediaType.parse("application/json"), "{\"code\":6001,\"title\":\"Feed paused\"}"))));
        assertEquals(ErrorModel2.ErrorType2.API_BLOCKED, blocked.getType());
        PostsAdapterV2 posts = new PostsAdapterV2((position, post) -> { }, influencer -> { },
                new ImageSettings.Builder().build(), new PostStatus(), new VisibleRange());
        List<Integer> redrawn = new ArrayList<>();
        posts.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                redrawn.add(positionStart);
            }
        });
        posts.showError(blocked);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(0), redrawn);
    }

    /** Opens an explore link of the shop's web as the system does, through the router to its screen, and lets it load. */
    static Activity link(String explore, Class<?> screen) throws Exception {
        return loaded(DeeplinkTest.route("https://www.shop.example/x?dl_type=explore&explore_type=" + explore, screen.getName()));
    }

    static Activity loaded(Intent intent) throws Exception {
        Activity screen = StartApp.open(intent);
        StartApp.settle(4_000);
        return screen;
    }

    /** Starts the app as StartApp does; the launcher's own next screen is taken (not opened) so it can't stand in for ours. */
    public static AppCompatActivity start() throws Exception {
        StartApp.startServer();
        AppCompatActivity launcher = (AppCompatActivity) StartApp.launch();
        System.out.println("explore: launcher went on to " + StartApp.waitForNextScreen(30_000));
        return launcher;
    }

    /** Signs in as the shop's user (shop.json), storing the session as the app's login does. */
    static void signIn() {
        User user = User.getInstance(RuntimeEnvironment.getApplication());
        user.updatedUserAccessToken(RuntimeEnvironment.getApplication(), "tok-5001-asha");
        user.setLoggedInMethod(RuntimeEnvironment.getApplication(), User.LoggedInMethod.NDS);
    }

    /** Opens tag 101's feed with the intent the deeplink router builds for explore/tag, and lets it load. */
    static Activity tagFeed(AppCompatActivity from) throws Exception {
        Activity feed = StartApp.open(((DefaultNavigator) NavigatorProvider.getInstance())
                .tagPostDetailsIntent(from, TrackingInfo.defaultInfo(), "101"));
        assertTrue(feed instanceof PostDetailsActivity);
        StartApp.settle(5_000);
        return feed;
    }

    /** The texts of the saved posts screen, opened as the app's navigator opens it. */
    static List<String> savedPosts(Activity from) throws Exception {
        Activity list = StartApp.open(((DefaultNavigator) NavigatorProvider.getInstance()).createIntent(from, TrackingInfo.defaultInfo()));
        StartApp.settle(3_000);
        return texts(list);
    }

    /** The first of the buttons that the screen shows. */
    static View button(Activity screen, int... ids) {
        for (int id : ids) {
            View v = screen.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        throw new AssertionError("no button shown");
    }

    /** The texts that the screen shows. */
    public static List<String> texts(Activity screen) {
        return texts(screen.getWindow().getDecorView(), new ArrayList<>());
    }

    static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(String.valueOf(((TextView) v).getText()));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }
}
