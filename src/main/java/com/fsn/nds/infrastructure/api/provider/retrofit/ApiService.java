/*
 * Declares the app's HTTP endpoints for Retrofit, which generates the implementation; each method
 * maps to one request and returns an RxJava Observable that sends it only when subscribed and
 * emits the decoded reply. Most replies are wrapped in ApiResponse, while some return a bare
 * model, a JsonElement tree, a ResponseBody or a Response<Void> for callers that need raw or
 * status-level results. Methods reach the server in two ways: a fixed relative path resolved
 * against the Retrofit base URL, or an @Url argument that the caller builds. Headers, query maps
 * and bodies all come from the caller on each call. The interface keeps no state and needs no call
 * order.
 */
package com.fsn.nds.infrastructure.api.provider.retrofit;

import com.fsn.nds.app.explore.notification.domain.model.ExploreSubscribeLivesResponseModel;
import com.fsn.nds.app.modules.authentication.nupi.data.remote.responses.ProfileDetailData;
import com.fsn.nds.app.modules.authentication.nupi.data.remote.responses.SaveUserImportDataResponse;
import com.fsn.nds.app.modules.cart.v3.free_sample.domain.model.CartFreeSampleData;
import com.fsn.nds.app.modules.cart.v3.object.CartResponse2;
import com.fsn.nds.app.objects.BestPriceOfferResponse;
import com.fsn.nds.app.objects.Category;
import com.fsn.nds.app.objects.ChatParams;
import com.fsn.nds.app.objects.Order;
import com.fsn.nds.app.objects.OrderConfirmation;
import com.fsn.nds.app.objects.PostalDetails;
import com.fsn.nds.app.objects.ReviewProductListResponse;
import com.fsn.nds.app.objects.RouteData;
import com.fsn.nds.app.objects.ShippingAddress;
import com.fsn.nds.app.objects.WhatsappOptinResponse;
import com.fsn.nds.infrastructure.api.RequestObject.Cart.CartItemRequest;
import com.fsn.nds.infrastructure.api.RequestObject.Cart.CartRequest;
import com.fsn.nds.infrastructure.api.RequestObject.Cart.ProductIdsRequest;
import com.fsn.nds.infrastructure.api.RequestObject.Cart.ReplaceCartRequest;
import com.fsn.nds.infrastructure.api.RequestObject.CGEventRequest;
import com.fsn.nds.infrastructure.api.RequestObject.ConsentRequest;
import com.fsn.nds.infrastructure.api.response.ApiResponse;
import com.fsn.nds.infrastructure.api.response.AppConfigResponse;
import com.fsn.nds.infrastructure.api.response.BestOffersResponse;
import com.fsn.nds.infrastructure.api.response.CartResponse;
import com.fsn.nds.infrastructure.api.response.ConsentResponse;
import com.fsn.nds.infrastructure.api.response.CustomerGluCampaignResponse;
import com.fsn.nds.infrastructure.api.response.CustomerGluRegistrationResponse;
import com.fsn.nds.infrastructure.api.response.EmiResponse;
import com.fsn.nds.infrastructure.api.response.HomePageResponse;
import com.fsn.nds.infrastructure.api.response.IdMessageResponse;
import com.fsn.nds.infrastructure.api.response.ImageDataResponse;
import com.fsn.nds.infrastructure.api.response.NotificationResponse;
import com.fsn.nds.infrastructure.api.response.OffersResponse;
import com.fsn.nds.infrastructure.api.response.OrderListResponse;
import com.fsn.nds.infrastructure.api.response.OtpResponse;
import com.fsn.nds.infrastructure.api.response.PageResponse;
import com.fsn.nds.infrastructure.api.response.WishlistProductIdsResponse;
import com.fsn.nds.infrastructure.api.response.ProductListResponse;
import com.fsn.nds.infrastructure.api.response.WishlistProductListResponse;
import com.fsn.nds.infrastructure.api.response.ProductWithRelatedResponse;
import com.fsn.nds.infrastructure.api.response.RecentItemsResponse;
import com.fsn.nds.infrastructure.api.response.RelatedProductsResponse;
import com.fsn.nds.infrastructure.api.response.SearchSuggestionResponse;
import com.fsn.nds.infrastructure.api.response.ServiceabilityResponse;
import com.fsn.nds.infrastructure.api.response.ShippingAddressesResponse;
import com.fsn.nds.infrastructure.api.response.SimpleMessageResponse;
import com.fsn.nds.infrastructure.api.response.SuggestionWidgetResponse;
import com.fsn.nds.infrastructure.api.response.TopReviewsResponse;
import com.fsn.nds.infrastructure.api.response.UserAuthResponse;
import com.fsn.nds.infrastructure.api.response.ProductIdsResponse;
import com.fsn.nds.infrastructure.api.response.UserCouponResponse;
import com.fsn.nds.infrastructure.api.response.v2.StatusCountryResponse;
import com.fsn.nds.infrastructure.api.response.UserMessageResponse;
import com.fsn.nds.infrastructure.api.response.UserPersonalization;
import com.fsn.nds.infrastructure.api.response.UserResponse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Central Retrofit service interface.
 *
 * <p>Endpoints are grouped roughly by domain:
 * <ul>
 *   <li>Products / Catalog</li>
 *   <li>Cart</li>
 *   <li>Checkout / Orders</li>
 *   <li>User / Auth</li>
 *   <li>Static / Content</li>
 *   <li>Search</li>
 *   <li>Recommendations</li>
 *   <li>Reviews</li>
 *   <li>Misc</li>
 * </ul>
 */
public interface ApiService {

    // =========================================================================
    // Products / Catalog
    // =========================================================================

    @GET("products/{sku}")
    Observable<ApiResponse<ProductWithRelatedResponse>> getProduct(
            @Path("sku") String sku,
            @QueryMap Map<String, Object> params,
            @HeaderMap Map<String, String> headers);

    /** The same product request sent to a full URL taken from the remote API config. */
    @GET
    Observable<ApiResponse<ProductWithRelatedResponse>> getProductByUrl(
            @Url String url,
            @QueryMap Map<String, Object> params,
            @HeaderMap Map<String, String> headers);

    /**
     * Looks the product up by id instead of sku. A null productId fails the request with an
     * IllegalArgumentException, because Retrofit rejects null path values. A null value inside
     * params or headers fails the same way.
     */
    @GET("products/id/{productId}")
    Observable<ApiResponse<ProductWithRelatedResponse>> getProductById(
            @Path("productId") String productId,
            @QueryMap Map<String, Object> params,
            @HeaderMap Map<String, String> headers);

    @GET("getProductWidgets")
    Observable<ApiResponse<ProductWithRelatedResponse>> getRelatedProducts(
            @Query("sku") String sku);

    /**
     * Uses the same getProductWidgets path as getRelatedProducts, but every query parameter comes
     * from params. Each map entry becomes one name=value pair, with its value turned into text.
     */
    @GET("getProductWidgets")
    Observable<ApiResponse<ProductWithRelatedResponse>> getRelatedProductsWithParams(
            @QueryMap Map<String, Object> params,
            @HeaderMap Map<String, String> headers);

    /**
     * The reply is decoded as SuggestionWidgetResponse, not as a product model. An absolute url
     * replaces the base URL entirely, while a relative url is resolved against it.
     */
    @GET
    Observable<ApiResponse<SuggestionWidgetResponse>> getCartWidgets(
            @Url String url,
            @QueryMap Map<String, Object> urlParams,
            @HeaderMap Map<String, String> headers);

    /**
     * Unlike most product calls, urlParams accepts only String values, so the caller must turn
     * numeric filters into text before passing the map.
     */
    @GET
    Observable<ApiResponse<RelatedProductsResponse>> getProductSearchResults(
            @Url String url,
            @QueryMap Map<String, String> urlParams,
            @HeaderMap Map<String, String> headers);

    @GET
    Observable<ApiResponse<ProductWithRelatedResponse>> getRelatedProductsByUrl(
            @Url String url,
            @QueryMap Map<String, Object> params,
            @HeaderMap Map<String, String> headers);

    /**
     * current_page is a primitive int, so it is always sent, even when it is zero; page 0 adds
     * current_page=0. A null productId or recommendationJson is simply omitted from the query.
     */
    @GET
    Observable<ApiResponse<ProductWithRelatedResponse>> getProductWidgets(
            @Url String url,
            @Query("product_id") String productId,
            @Query("recommendation_json") String recommendationJson,
            @Query("current_page") int page);

    /**
     * The reply is decoded straight into PageResponse, without the ApiResponse wrapper, so the
     * caller reads the page model directly.
     */
    @GET
    Observable<PageResponse> getProductUrl(@Url String url);

    @GET
    Observable<ApiResponse<ProductListResponse>> getProductList(
            @Url String url,
            @QueryMap Map<String, Object> params,
            @HeaderMap Map<String, String> headers);

    /**
     * Same request shape as getProductList, except that params here accepts only String values.
     */
    @GET
    Observable<ApiResponse<ProductListResponse>> getProductListByUrl(
            @Url String url,
            @QueryMap Map<String, String> params,
            @HeaderMap Map<String, String> headers);

    @GET("categories/products")
    Observable<ApiResponse<ProductListResponse>> getProductListWithHeaders(
            @QueryMap() Map<String, Object> map,
            @HeaderMap Map<String, String> headers);

    /**
     * Same categories/products path, but with no per-call headers and String-only values. It
     * decodes into the same ProductListResponse as getProductListWithHeaders.
     */
    @GET("categories/products")
    Observable<ApiResponse<ProductListResponse>> getCategoryProductsByQuery(
            @QueryMap() Map<String, String> params);

    @GET
    Observable<ApiResponse<Category>> getCategories(
            @Url String url,
            @QueryMap Map<String, Object> params,
            @HeaderMap Map<String, String> headers);

    /**
     * The data is kept as a generic Gson tree, so callers read field names themselves and get no
     * compile-time check of its shape.
     */
    @GET
    Observable<ApiResponse<JsonElement>> getProductFields(
            @Url String url);

    /**
     * Returns the v2 StatusCountryResponse unwrapped, the same type that getRegions decodes.
     */
    @GET
    Observable<com.fsn.nds.infrastructure.api.response.v2.StatusCountryResponse> getProductAlternatives(
            @Url String url);

    /**
     * Asking for ResponseBody skips model conversion and hands back the body undecoded for the
     * caller to parse. A non-2xx status still arrives as an error, not as a body.
     */
    @GET
    Observable<ResponseBody> getRawResponse(@Url String url);

    @GET
    Observable<ApiResponse<PageResponse>> getOptInConfig(@Url String url);

    // =========================================================================
    // Cart
    // =========================================================================

    @GET("carts/mine")
    Observable<ApiResponse<CartResponse>> getCartItems();

    /**
     * The HashMap body is serialized by the configured converter into a JSON object whose fields
     * are the map's keys. This endpoint and the cart writes below decode into CartResponse2.
     */
    @POST
    Observable<ApiResponse<CartResponse2>> refreshCart(
            @Url String url,
            @Body HashMap<String, Object> body,
            @HeaderMap Map<String, String> headers);

    @POST
    Observable<ApiResponse<CartResponse2>> setCartAddress(
            @Url String url,
            @Body Map<String, Object> body,
            @HeaderMap Map<String, String> headers);

    /**
     * Takes a HashMap for headers where its neighbours take a Map, so a caller holding any other
     * Map type must copy it into a HashMap first.
     */
    @POST
    Observable<ApiResponse<CartResponse2>> addGuestAddress(
            @Url String url,
            @Body HashMap<String, Object> body,
            @HeaderMap HashMap<String, String> headers);

    @POST
    Observable<ApiResponse<CartResponse2>> applyReward(
            @Url String url,
            @Body Map<String, Object> body,
            @HeaderMap Map<String, String> headers);

    /**
     * addFreeSample and removeFreeSample share the same signature, HTTP method and
     * CartFreeSampleData reply. Only the url the caller passes tells them apart.
     */
    @POST
    Observable<ApiResponse<CartFreeSampleData>> addFreeSample(
            @Url String url,
            @Body Map<String, Object> params,
            @HeaderMap Map<String, String> headers);

    @POST
    Observable<ApiResponse<CartFreeSampleData>> removeFreeSample(
            @Url String url,
            @Body Map<String, Object> params,
            @HeaderMap Map<String, String> headers);

    @POST
    Observable<ApiResponse<CartResponse2>> removeReward(
            @Url String url,
            @Body Map<String, Object> params,
            @HeaderMap Map<String, String> headers);

    /**
     * The reply is not wrapped in ApiResponse; the raw JSON tree is emitted and the caller
     * interprets it.
     */
    @POST
    Observable<JsonElement> postJsonObject(
            @Url String url,
            @Body HashMap<String, Object> body);

    /**
     * The only cart write in this group that uses a fixed path. Each map key becomes a JSON field
     * holding one CartItemRequest, and the reply uses the older CartResponse type rather than
     * CartResponse2.
     */
    @POST("carts/mine/items")
    Observable<ApiResponse<CartResponse>> addToBag(
            @Body HashMap<String, CartItemRequest> body);

    /**
     * Sends a typed CartRequest with PATCH. addToCart takes the same body type and differs only in
     * using POST and in its url.
     */
    @PATCH
    Observable<ApiResponse<CartResponse2>> updateItem(
            @Url String url,
            @Body CartRequest body,
            @HeaderMap Map<String, String> headers);

    @PATCH
    Observable<ApiResponse<CartResponse2>> replaceItem(
            @Url String url,
            @Body ReplaceCartRequest body,
            @HeaderMap Map<String, String> headers);

    @POST
    Observable<ApiResponse<CartResponse2>> addToCart(
            @Url String url,
            @Body CartRequest body,
            @HeaderMap Map<String, String> headers);

    @HTTP(method = "DELETE", hasBody = true)
    Observable<ApiResponse<CartResponse2>> removeFromCart(
            @Url String url,
            @Body ProductIdsRequest body,
            @HeaderMap Map<String, String> headers);

    /**
     * Same DELETE-with-body technique as removeFromCart, but the body is a free-form map instead
     * of a ProductIdsRequest.
     */
    @HTTP(method = "DELETE", hasBody = true)
    Observable<ApiResponse<CartResponse2>> deleteCartItemsMap(
            @Url String url,
            @Body Map<String, Object> body,
            @HeaderMap Map<String, String> headers);

    /**
     * Wishlist removal also sends a DELETE with a body. Its values are String-only, and the reply
     * is the v2 WishlistMessageResponse.
     */
    @HTTP(method = "DELETE", hasBody = true)
    Observable<ApiResponse<com.fsn.nds.infrastructure.api.response.v2.WishlistMessageResponse>> removeFromWishlist(
            @Url String url,
            @Body Map<String, String> body,
            @HeaderMap Map<String, String> headers);

    @GET
    Observable<ApiResponse<JsonElement>> getCartActionByUrl(
            @Url String url);

    // =========================================================================
    // Checkout / Orders
    // =========================================================================

    @GET
    Observable<ApiResponse<OrderConfirmation>> getOrderDetails(
            @Url String url,
            @HeaderMap Map<String, String> headers);

    /**
     * orderId is substituted into the path and encoded, so a value containing a slash becomes %2F
     * instead of starting a new path segment. A null orderId fails the request.
     */
    @GET("order/view/{orderId}")
    Observable<ApiResponse<Order>> getOrder(@Path("orderId") String orderId);

    /**
     * cancelOrder and returnOrder share the same shape: the order id goes in the path, free-form
     * details go in a JSON body, and both decode an Order.
     */
    @POST("order/cancel/{orderId}")
    Observable<ApiResponse<Order>> cancelOrder(
            @Path("orderId") String orderId,
            @Body HashMap<String, Object> body);

    @GET
    Observable<ApiResponse<AppConfigResponse>> getCustomerUrl(
            @Url String url);

    /**
     * The campaign reply is decoded bare, without ApiResponse.
     */
    @GET
    Observable<CustomerGluCampaignResponse> getCustomerGluCampaign(
            @Url String url,
            @HeaderMap Map<String, String> headers);

    @PUT
    Observable<WhatsappOptinResponse> setWhatsAppOptIn(
            @Url String url,
            @Query("orderId") String orderId,
            @HeaderMap Map<String, String> headers);

    @GET
    Observable<JsonElement> getOptInStatus(@Url String url);

    /**
     * Overloads the GET variant above. This version POSTs body with headers to url; Java picks the
     * overload by argument count, so a call without body and headers goes out as the GET instead.
     */
    @POST
    Observable<JsonElement> getOptInStatus(@Url String url, @Body String body,
            @HeaderMap Map<String, String> headers);

    @GET
    Observable<WhatsappOptinResponse> getWhatsappOptinStatus(
            @Url String url,
            @Query("orderId") String orderId,
            @HeaderMap Map<String, String> headers);

    /**
     * new-cart is sent as a header whose text is the int, so passing 1 yields the header
     * "new-cart: 1". register sends the same header.
     */
    @POST
    Observable<ApiResponse<UserAuthResponse>> login(
            @Url String url,
            @Body HashMap<String, Object> body,
            @Header("new-cart") int header);

    @POST
    Observable<ApiResponse<UserResponse>> register(
            @Url String url,
            @Body HashMap<String, Object> body,
            @Header("new-cart") int header);

    /**
     * linkAccount and mergeAccount have identical signatures and differ only by url. Neither sends
     * per-call headers.
     */
    @POST
    Observable<ApiResponse<UserResponse>> linkAccount(
            @Url String url,
            @Body HashMap<String, Object> body);

    @POST
    Observable<ApiResponse<UserResponse>> mergeAccount(
            @Url String url,
            @Body HashMap<String, Object> body);

    @POST
    Observable<ApiResponse<UserCouponResponse>> postMapPayment(
            @Url String url,
            @Body Map<String, Object> body,
            @HeaderMap Map<String, String> headers);

    /**
     * Headers come before the body here, unlike most methods. This matters only to callers,
     * because Retrofit matches arguments by their annotations, not by position.
     */
    @POST
    Observable<ApiResponse<BestPriceOfferResponse>> getBestPriceOffers(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @Body HashMap<String, Object> body);

    @HTTP(method = "DELETE", hasBody = true)
    Observable<ApiResponse<CartResponse2>> removeCoupon(
            @Url String url,
            @Body Map<String, Object> body,
            @HeaderMap Map<String, String> headers);

    @POST("order/return/{orderId}")
    Observable<ApiResponse<Order>> returnOrder(
            @Path("orderId") String orderId,
            @Body HashMap<String, Object> body);

    /**
     * The gift card number and domain are sent as query parameters, so they appear in the request
     * URL. A null in either one is dropped from the query.
     */
    @GET
    Observable<ApiResponse<SimpleMessageResponse>> checkGiftCard(
            @Url String url,
            @Query("giftcardNumber") String giftcardNumber,
            @Query("domain") String domain,
            @HeaderMap Map<String, String> headers);

    /**
     * amount is a String, so the caller chooses its formatting; passing "499.5" gives amount=499.5
     * in the query.
     */
    @GET
    Observable<ApiResponse<EmiResponse>> getEmiOptions(
            @Url String url,
            @Query("amount") String amount,
            @Query("domain") String domain);

    // =========================================================================
    // User / Auth
    // =========================================================================

    @POST
    Observable<ApiResponse<OtpResponse>> generateOtp(
            @Url String url,
            @Body HashMap<String, Object> body);

    /**
     * Reuses the OTP reply type and differs from generateOtp and resendOtp only by url.
     */
    @POST
    Observable<ApiResponse<OtpResponse>> linkMobileToAccount(
            @Url String url,
            @Body HashMap<String, Object> body);

    @POST
    Observable<ApiResponse<OtpResponse>> resendOtp(
            @Url String url,
            @Body HashMap<String, Object> body);

    @POST
    Observable<ApiResponse<ChatParams>> postChatParams(
            @Url String url,
            @Body HashMap<String, Object> body,
            @HeaderMap HashMap<String, String> headers);

    /**
     * A POST with no arguments. Retrofit sends an empty request body to the fixed loginById path.
     */
    @POST("loginById")
    Observable<ApiResponse<SimpleMessageResponse>> loginById();

    @GET("customer/addresses")
    Observable<ApiResponse<ShippingAddressesResponse>> getAddressList();

    /**
     * The address calls use fixed paths and no per-call headers. Add and edit post the fields as a
     * JSON object and decode the ShippingAddress in the reply.
     */
    @POST("customer/addresses/add")
    Observable<ApiResponse<ShippingAddress>> addAddress(
            @Body HashMap<String, Object> body);

    @POST("customer/addresses/edit")
    Observable<ApiResponse<ShippingAddress>> editAddress(
            @Body HashMap<String, Object> body);

    /**
     * The body accepts only String values, and the postcode lookup decodes into PostalDetails.
     */
    @POST("customer/addresses/postcode")
    Observable<ApiResponse<PostalDetails>> postPostcodeLookup(
            @Body HashMap<String, String> body);

    @GET("customer/wishlist")
    Observable<ApiResponse<WishlistProductListResponse>> getWishList(
            @QueryMap Map<String, String> params);

    /**
     * Declared as POST but has no body, so an empty body is sent. The reply decodes as
     * WishlistProductIdsResponse.
     */
    @POST("customer/wishlist_product")
    Observable<ApiResponse<WishlistProductIdsResponse>> getWishListItemIds();

    @GET
    Observable<ApiResponse<UserAuthResponse>> getAssociatedIds(
            @Url String url);

    /**
     * Posts String-only values and decodes the reply as ProductIdsResponse.
     */
    @POST("customer/wishlist/toggle")
    Observable<ApiResponse<ProductIdsResponse>> toggleWishlist(
            @Body HashMap<String, String> body);

    /**
     * Decodes into the older CartResponse, like addToBag.
     */
    @POST("customer/wishlist/move")
    Observable<ApiResponse<CartResponse>> moveWishlistToCart(
            @Body HashMap<String, Object> body);

    /**
     * The reply is decoded as the v2 WishlistItemsResponse.
     */
    @GET
    Observable<ApiResponse<com.fsn.nds.infrastructure.api.response.v2.WishlistItemsResponse>> getProductFilterData(
            @Url String url,
            @QueryMap Map<String, String> params,
            @HeaderMap Map<String, String> headers);

    @GET
    Observable<ApiResponse<com.fsn.nds.infrastructure.api.response.v2.WishlistItemIdsResponse>> getWishlistItemIdsByBucket(
            @Url String url,
            @QueryMap Map<String, String> params,
            @HeaderMap Map<String, String> headers);

    /**
     * getCustomer and fetchUser send the same GET to getCustomer. They differ only in the model
     * the JSON is decoded into: AppConfigResponse here, UserCouponResponse in fetchUser.
     */
    @GET("getCustomer")
    Observable<ApiResponse<AppConfigResponse>> getCustomer();

    @GET("getCustomer")
    Observable<ApiResponse<UserCouponResponse>> fetchUser();

    /**
     * The region list comes back unwrapped as StatusCountryResponse.
     */
    @GET
    Observable<StatusCountryResponse> getRegions(@Url String url);

    /**
     * The Observable is cold: nothing is sent until subscription, and each new subscription sends
     * the logout request again.
     */
    @GET
    Observable<ApiResponse<SimpleMessageResponse>> logout(@Url String url);

    /** The session details (such as the caller's IP address) at the given URL, as raw text. */
    @GET
    Observable<ResponseBody> getSessionDetails(@Url String url);

    @GET
    Observable<ApiResponse<com.fsn.nds.infrastructure.api.response.follow.BrandsResponse>> getFollowEntitySummary(
            @Url String url,
            @QueryMap Map<String, String> params,
            @HeaderMap Map<String, String> headers);

    @GET
    Observable<ApiResponse<UserPersonalization>> getQueryResult(
            @Url String url,
            @QueryMap Map<String, Object> params,
            @HeaderMap Map<String, String> headers);

    @GET
    Observable<ApiResponse<ProfileDetailData>> getProfileDetail(
            @Url String url);

    /**
     * saveUserImportData and saveAddresses post JSON maps to urls the caller builds, without
     * per-call headers.
     */
    @POST
    Observable<ApiResponse<SaveUserImportDataResponse>> saveUserImportData(
            @Url String url,
            @Body Map<String, Object> body);

    @GET
    Observable<ApiResponse<com.fsn.nds.app.modules.address.importaddress.data.dto.AddressListDto>> getAllAddressesToImport(
            @Url String url);

    @POST
    Observable<ApiResponse<com.fsn.nds.app.modules.address.importaddress.data.dto.SaveAddressResponseDto>> saveAddresses(
            @Url String url,
            @Body HashMap<String, Object> body);

    /**
     * A fixed GET with no arguments that decodes into UserCouponResponse.
     */
    @GET("guest/login")
    Observable<ApiResponse<UserCouponResponse>> guestLogin();

    /**
     * Posts String-only values to a fixed path and decodes into UserResponse.
     */
    @POST("integration/checkCustomerExists")
    Observable<ApiResponse<UserResponse>> checkIfUserExist(
            @Body HashMap<String, String> body);

    /**
     * Response<Void> keeps the status and headers but discards the body. A non-2xx status is
     * emitted as a normal item rather than an error, so callers must check isSuccessful(). The
     * RequestBody is sent as given, with its own content type.
     */
    @PUT
    Observable<Response<Void>> putRequestBody(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @Body RequestBody body);

    // =========================================================================
    // Static / Content
    // =========================================================================

    @GET("home")
    Observable<ApiResponse<HomePageResponse>> getHomePage(
            @Query("pageType") String pageType);

    /**
     * Decoded straight into HomePageResponse, without ApiResponse.
     */
    @GET
    Observable<HomePageResponse> getAdsPlatformData(
            @Url String url);

    /**
     * path fills the whole relative path. Because the value is encoded, "a/b" is sent as the
     * single segment a%2Fb.
     */
    @GET("{path}")
    Observable<ApiResponse<HomePageResponse>> getPageByPath(
            @Path("path") String path);

    @GET
    Observable<ApiResponse<ImageDataResponse>> getAPlusContent(
            @Url String url);

    @GET
    Observable<ApiResponse<RecentItemsResponse>> getRecentItems(
            @Url String url,
            @HeaderMap Map<String, String> headers);

    @GET
    Observable<ApiResponse<ConsentResponse>> getUserNotificationConsent(
            @Url String url,
            @Query("domain") String domain);

    /**
     * Headers come before the tags query here. A null tags value is left out of the query.
     */
    @GET
    Observable<ApiResponse<BestOffersResponse>> getProductOffersForSale(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @Query("tags") String tags);

    /**
     * page is always sent from the int, and the params entries are appended after it. If params
     * also holds a page key, both are sent, for example ?page=2&page=3; which one the server reads
     * is not set by this interface.
     */
    @GET
    Observable<ApiResponse<ProductListResponse>> getCartOfferProducts(
            @Url String url,
            @Query("page") int pageNo,
            @QueryMap Map<String, Object> params,
            @HeaderMap Map<String, String> headers);

    /**
     * Same shape as getCartOfferProducts, including the same duplicate page behaviour.
     */
    @GET
    Observable<ApiResponse<ProductListResponse>> getCouponOfferProducts(
            @Url String url,
            @Query("page") int pageNo,
            @QueryMap Map<String, Object> params,
            @HeaderMap Map<String, String> headers);

    @GET
    Observable<ApiResponse<OffersResponse>> getProductOffers(
            @Url String url);

    /**
     * The typed CGEventRequest body is serialized by the converter, and per-call headers are
     * added.
     */
    @POST
    Observable<ApiResponse<SimpleMessageResponse>> postCustomerGluEvent(
            @Url String url,
            @Body CGEventRequest body,
            @HeaderMap Map<String, String> headers);

    /**
     * submitReview, postJsonRequest and postJsonResult all post a HashMap as JSON. They differ in
     * reply type: SimpleMessageResponse here, an unwrapped registration model, and a wrapped JSON
     * tree.
     */
    @POST
    Observable<ApiResponse<SimpleMessageResponse>> submitReview(
            @Url String url,
            @Body HashMap<String, Object> body);

    @POST
    Observable<CustomerGluRegistrationResponse> postJsonRequest(
            @Url String url,
            @Body HashMap<String, Object> body);

    @POST
    Observable<ApiResponse<com.fsn.nds.infrastructure.api.response.v2.WishlistMessageResponse>> addToWishlist(
            @Url String url,
            @Body Map<String, String> body,
            @HeaderMap Map<String, String> headers);

    @POST
    Observable<ApiResponse<JsonElement>> postJsonResult(
            @Url String url,
            @Body HashMap<String, Object> body);

    /**
     * A POST with no body argument, so Retrofit sends an empty body. The reply stays a JSON tree.
     */
    @POST
    Observable<ApiResponse<JsonElement>> postVersionAction(
            @Url String url);

    @POST
    Observable<ApiResponse<JsonElement>> checkServiceability(
            @Url String url,
            @Body Map<String, Object> body,
            @HeaderMap Map<String, String> headers);

    /**
     * The profile fields are String-only and decode as UserMessageResponse.
     */
    @POST
    Observable<ApiResponse<UserMessageResponse>> saveProfile(
            @Url String url,
            @Body HashMap<String, String> body);

    @POST
    Observable<ApiResponse<SimpleMessageResponse>> postActionResult(
            @Url String url,
            @Body HashMap<String, Object> body);

    /**
     * The body is typed Object, so any value the converter can serialize is accepted, and the
     * compiler checks nothing about its shape.
     */
    @POST
    Observable<ApiResponse<SimpleMessageResponse>> postActionWithObject(
            @Url String url,
            @Body Object body);

    @POST
    Observable<ApiResponse<SimpleMessageResponse>> postNoBodyAction(
            @Url String url);

    /**
     * Also takes an Object body, and decodes the reply as IdMessageResponse.
     */
    @POST
    Observable<ApiResponse<IdMessageResponse>> uploadProfileImage(
            @Url String url,
            @Body Object body);

    @GET
    Observable<ApiResponse<com.fsn.nds.app.modules.cart.v3.free_sample.domain.model.CartFreeSampleData>> getFreeSamples(
            @Url String url,
            @QueryMap Map<String, Object> params,
            @HeaderMap Map<String, String> headers);

    // =========================================================================
    // Search
    // =========================================================================

    @GET("search/suggestion")
    Observable<ApiResponse<SearchSuggestionResponse>> getSearchSuggestions(
            @Query("searchTerm") String searchTerm,
            @Query("store") String store);

    /**
     * searchTerm and store are named query values, and params adds more. A null inside params
     * fails the request, while a null searchTerm or store is just omitted.
     */
    @GET
    Observable<ApiResponse<SearchSuggestionResponse>> searchSuggestionsWithBaseUrl(
            @Url String url,
            @Query("searchTerm") String searchTerm,
            @Query("store") String store,
            @QueryMap Map<String, Object> params,
            @HeaderMap Map<String, String> headers);

    @GET
    Observable<ApiResponse<ProductWithRelatedResponse>> getProductsByUrlQuery(
            @Url String url,
            @QueryMap Map<String, Object> params,
            @HeaderMap Map<String, String> headers);

    @GET
    Observable<ApiResponse<TopReviewsResponse>> getTopReviews(
            @Url String url);

    // =========================================================================
    // Recommendations
    // =========================================================================

    @GET
    Observable<ApiResponse<ProductWithRelatedResponse>> getProductWidgetsById(
            @Url String url,
            @Query("product_id") String productId,
            @Query("recommendation_json") String recommendationJson);

    /**
     * The order list uses a fixed path, and all filters and paging come from params.
     */
    @GET("order/list")
    Observable<ApiResponse<OrderListResponse>> getOrders(
            @QueryMap Map<String, Object> params);

    @GET
    Observable<ApiResponse<ReviewProductListResponse>> getReviewProducts(
            @Url String url);

    /**
     * Consent is sent as a typed ConsentRequest body, with no per-call headers.
     */
    @POST
    Observable<ApiResponse<SimpleMessageResponse>> postUserConsent(
            @Url String url,
            @Body ConsentRequest body);

    // =========================================================================
    // Misc
    // =========================================================================

    @GET
    Observable<ApiResponse<NotificationResponse>> getVersionedResponse(
            @Url String url);

    @GET
    Observable<ApiResponse<com.fsn.nds.infrastructure.api.response.coupon.Coupons>> getCoupons(
            @Url String url,
            @QueryMap Map<String, String> params,
            @HeaderMap Map<String, String> headers);

    /**
     * Posts String-only values and decodes the cart. Its counterpart removeCoupon uses DELETE with
     * a body.
     */
    @POST
    Observable<ApiResponse<CartResponse2>> applyCoupon(
            @Url String url,
            @Body Map<String, String> body,
            @HeaderMap Map<String, String> headers);

    /**
     * Sends a query map and a JSON body together. The JsonObject becomes the request body, and the
     * reply decodes as ExploreSubscribeLivesResponseModel.
     */
    @POST
    Observable<ApiResponse<ExploreSubscribeLivesResponseModel>> updateExploreUserSettings(
            @Url String url,
            @QueryMap Map<String, Object> queryParams,
            @Body JsonObject body,
            @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST
    Observable<ApiResponse<ProductListResponse>> imageSearch(
            @Url String url,
            @FieldMap Map<String, String> fields);

    @POST("product/notifyMe")
    Observable<ApiResponse<SimpleMessageResponse>> notifyMe(
            @Body HashMap<String, Object> body);

    /**
     * checkPincode uses the same service/pincode path with a String-only body. Both decode
     * ServiceabilityResponse.
     */
    @POST("service/pincode")
    Observable<ApiResponse<ServiceabilityResponse>> checkIfServiceable(
            @Body HashMap<String, Object> body);

    /**
     * encoded = true tells Retrofit that keys and values are already percent-encoded, so they are
     * not encoded a second time; %2F stays %2F instead of becoming %252F.
     */
    @GET("categories/idfromurlget")
    Observable<ApiResponse<RouteData>> fetchDeepLinkData(
            @QueryMap(encoded = true) Map<String, String> params);

    // =========================================================================
    // Endpoints whose URL the caller builds
    // =========================================================================

    @POST("service/pincode")
    Observable<ApiResponse<ServiceabilityResponse>> checkPincode(
            @Body HashMap<String, String> body);

    /**
     * Decodes into UserMessageResponse and posts to a caller-built url, whereas checkIfUserExist
     * uses a fixed path.
     */
    @POST
    Observable<ApiResponse<UserMessageResponse>> checkUserExists(
            @Url String url,
            @Body HashMap<String, Object> body);

    @GET
    Observable<ApiResponse<com.fsn.nds.infrastructure.api.response.PincodeServiceabilityResponse>> fetchDefaultEdd(
            @Url String url,
            @QueryMap Map<String, Object> params,
            @HeaderMap Map<String, String> headers);

    /**
     * Posts the follow request as a JSON map with headers, and decodes FollowMessageResponse.
     */
    @POST
    Observable<ApiResponse<com.fsn.nds.infrastructure.api.response.follow.FollowMessageResponse>> follow(
            @Url String url,
            @Body HashMap<String, Object> params,
            @HeaderMap Map<String, String> headers);

    /**
     * Fetches bulk products with a query map and no per-call headers.
     */
    @GET
    Observable<ApiResponse<ProductListResponse>> getBulkProducts(
            @Url String url,
            @QueryMap Map<String, Object> params);

    @GET
    Observable<ApiResponse<com.fsn.nds.infrastructure.api.response.coupon.Coupon>> getCouponDetails(
            @Url String url,
            @QueryMap Map<String, String> params,
            @HeaderMap Map<String, String> headers);

    /**
     * key and domain are sent as query values, with headers after them.
     */
    @GET
    Observable<ApiResponse<SimpleMessageResponse>> getGiftCardShareData(
            @Url String url,
            @Query("key") String key,
            @Query("domain") String domain,
            @HeaderMap Map<String, String> headers);

    /**
     * Profile data is decoded as AppConfigResponse, the same type that getCustomer uses.
     */
    @GET
    Observable<ApiResponse<AppConfigResponse>> getMyProfileData(@Url String url);

    /**
     * The profile image is fetched from the url stored on the user, as base64 data.
     */
    @GET
    Observable<ApiResponse<ImageDataResponse>> getProfileImage(@Url String url);

    @GET
    Observable<ApiResponse<com.fsn.nds.infrastructure.api.response.ReviewQuestionnaireResponse>> getReviewQuestions(
            @Url String url);

    @POST
    Observable<ApiResponse<SimpleMessageResponse>> postOptIn(
            @Url String url,
            @Body HashMap<String, Object> body);

    /**
     * Like postJsonObject, returns the unwrapped JSON tree.
     */
    @POST
    Observable<JsonElement> pushEvent(
            @Url String url,
            @Body HashMap<String, Object> body);

    /**
     * Sends the same request as getSearchSuggestions: same path, same two query names and same
     * reply type.
     */
    @GET("search/suggestion")
    Observable<ApiResponse<SearchSuggestionResponse>> searchSuggestions(
            @Query("searchTerm") String searchTerm,
            @Query("store") String store);
}
