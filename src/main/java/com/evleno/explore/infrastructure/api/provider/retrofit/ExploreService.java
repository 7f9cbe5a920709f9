/*
 * Declares the explore REST endpoints as a Retrofit interface. Each method returns a cold
 * Observable: a request is sent on each subscription, and a non-2xx reply is emitted as an error.
 * Most calls wrap their payload in ApiResponse, while the two POST calls decode straight to
 * PlaceholderModel.
 */
package com.evleno.explore.infrastructure.api.provider.retrofit;

import com.evleno.explore.infrastructure.api.request.FollowRequest;
import com.evleno.explore.infrastructure.api.request.ReactionRequest;
import com.evleno.explore.infrastructure.api.response.ApiResponse;
import com.evleno.explore.infrastructure.api.response.FollowsResponse;
import com.evleno.explore.infrastructure.api.response.PostsPage;
import com.evleno.explore.infrastructure.model.Banner;
import com.evleno.explore.infrastructure.model.ExploreTab;
import com.evleno.explore.infrastructure.model.Influencer;
import com.evleno.explore.infrastructure.model.PlaceholderModel;
import com.evleno.explore.infrastructure.model.Post;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ExploreService {

    /**
     * A path that starts with a slash is resolved from the host root and drops any path in the
     * base URL. A path without one, such as tag/{id}/posts, is appended to the base URL's path.
     */
    @GET("/v1/user/banners")
    Observable<ApiResponse<List<Banner>>> getUserBanners(@QueryMap Map<String, String> options);

    /**
     * This is the same endpoint as getUserBanners; the extra argument goes out as the
     * Explore-Algorithm header.
     */
    @GET("/v1/user/banners")
    Observable<ApiResponse<List<Banner>>> getUserBannersWithAlgorithm(@QueryMap Map<String, String> options,
                                                              @Header("Explore-Algorithm") String exploreAlgorithm);

    @GET("/user/tags")
    Observable<ApiResponse<List<ExploreTab>>> getUserTags();

    /**
     * The id fills {id} and is URL-encoded. Each map entry becomes a query parameter, for example
     * page=0 and count=20.
     */
    @GET("tag/{id}/posts")
    Observable<ApiResponse<PostsPage>> getTagPosts(@Path("id") String id, @QueryMap Map<String, String> options);

    @GET("/tag/{id}")
    Observable<ApiResponse<ExploreTab>> getTagDetails(@Path("id") String id);

    @GET("user/posts")
    Observable<ApiResponse<PostsPage>> getUserPostsByAlgorithm(@QueryMap Map<String, String> options,
                                                       @Header("Explore-Algorithm") String exploreAlgorithm);

    @GET("user/posts")
    Observable<ApiResponse<PostsPage>> getUserPosts(@QueryMap Map<String, String> options);

    @GET("user/posts/worthsaving")
    Observable<ApiResponse<PostsPage>> getWorthSavingPosts(@QueryMap Map<String, String> options);

    // Influencer
    @GET("influencer/profile")
    Observable<ApiResponse<Influencer>> getInfluencerProfile(@QueryMap Map<String, String> options);

    /**
     * The expected query keys match those InfluencerPostsRequest.toQueryMap builds: influencer_id,
     * count and page.
     */
    @GET("influencer/posts")
    Observable<ApiResponse<PostsPage>> getInfluencerPosts(@QueryMap Map<String, String> options);

    @GET("product/{id}/posts")
    Observable<ApiResponse<PostsPage>> getProductPosts(@Path("id") String id, @QueryMap Map<String, String> options);

    @GET("post/{id}/posts")
    Observable<ApiResponse<PostsPage>> getPostRelatedPosts(@Path("id") String id, @QueryMap Map<String, String> options);

    /**
     * The trailing slash stays in the URL, and the Gson converter serializes the ReactionRequest
     * as the JSON body.
     */
    @POST("post/{id}/")
    Observable<PlaceholderModel> postReaction(@Path("id") String id, @Body ReactionRequest request);

    @GET("post/{id}")
    Observable<ApiResponse<Post>> getPost(@Path("id") String id);

    @GET("/user/reaction/posts")
    Observable<ApiResponse<PostsPage>> getReactionPosts(@QueryMap Map<String, String> options);

    @GET("/user/get_all_follows")
    Observable<ApiResponse<FollowsResponse>> getAllFollows(@QueryMap Map<String, String> options);

    /**
     * The body goes out as JSON with the following_id, entity_id and action keys.
     */
    @POST("/user/follow")
    Observable<PlaceholderModel> followUser(@Body FollowRequest request);

    @GET("/deeplink/{id}/ntv")
    Observable<ApiResponse<Post>> getPostDeeplink(@Path("id") String id);
}
