package com.fsn.nds.app.modules.pdp;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.fsn.nds.app.objects.RemoteConfig.ExploreMediaConfig;
import com.fsn.nds.app.objects.RemoteConfig.PdpConfig;
import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.evleno.explore.ExploreCallbacks;
import com.evleno.explore.infrastructure.api.observer.ApiResponseObserver;
import com.evleno.explore.infrastructure.api.provider.retrofit.ExploreApiProvider;
import com.evleno.explore.infrastructure.api.provider.retrofit.ExploreRetrofitApi;
import com.evleno.explore.infrastructure.api.provider.retrofit.ExploreService;
import com.evleno.explore.infrastructure.api.request.PostFilterRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

/**
 * Fetches the Explore posts configured for a product page and publishes them
 * to a subject.
 */
public class ExploreMediaProvider implements LifecycleObserver {

  /**
   * Receives the posts returned for the requested product.
   */
  public final io.reactivex.subjects.PublishSubject mediaSubject;

  /**
   * Holds the request subscriptions so they can be disposed together with the
   * lifecycle owner.
   */
  public final io.reactivex.disposables.CompositeDisposable disposables;

  /**
   * The constructor for the provider. It takes a LifecycleOwner to ensure
   * that the provider is cleared when its owner is destroyed.
   *
   * @param lifecycleOwner The owner of the lifecycle, e.g., an Activity or Fragment.
   */
  public ExploreMediaProvider(@NonNull LifecycleOwner lifecycleOwner) {
    // Adds the provider as an observer to the lifecycle of the given owner.
    lifecycleOwner.getLifecycle().addObserver(this);
    mediaSubject = io.reactivex.subjects.PublishSubject.create();
    disposables = new io.reactivex.disposables.CompositeDisposable();
  }

  /**
   * Fetches explore media posts for a given product ID.
   *
   * @return false when explore media is not enabled in the remote config
   */
  public final boolean fetchExploreMedia(Context context, String productId) {
    // A missing pdpConfig, a missing explore media config, or a disabled flag all return false
    // before any request is made, and mediaSubject then gets nothing.
    PdpConfig config = (PdpConfig)
        RemoteConfigManager.getCachedConfig(PdpConfig.class, "pdpConfig");
    ExploreMediaConfig mediaConfig = config == null ? null : config.getExploreMediaConfig();
    if (mediaConfig == null || !mediaConfig.isEnabled()) {
      return false;
    }

    PostFilterRequest filterRequest = new PostFilterRequest();
    filterRequest.compulsoryTags = mediaConfig.getCompulsoryTags();
    filterRequest.optionalTags = mediaConfig.getOptionalTags();
    filterRequest.size = mediaConfig.getCount();
    // exactPid is always TRUE here, so the query below always carries exact_pid=True.
    filterRequest.exactPid = Boolean.TRUE;

    ExploreCallbacks.getInstance();
    // Configure the response handler to process the API result
    final ExploreResponseHandler responseHandler = new ExploreResponseHandler(this, 0);
    // The handler uses kind 0, which pushes the page's posts into this provider's mediaSubject. On
    // error, kind 0 does nothing.
    ExploreRetrofitApi api = new ExploreRetrofitApi(context);
    ExploreService service = ExploreApiProvider.getSecondaryService(context);

    // Build the query parameters from the filter request.
    HashMap<String, String> query = new HashMap<>();
    // Tags are comma-joined, e.g. ["a", "b"] becomes "a,b". A null or empty list leaves the
    // parameter out instead of sending an empty value.
    if (filterRequest.optionalTags != null && !filterRequest.optionalTags.isEmpty()) {
      query.put("optional_tags", TextUtils.join(",", filterRequest.optionalTags));
    }
    if (filterRequest.compulsoryTags != null && !filterRequest.compulsoryTags.isEmpty()) {
      query.put("compulsory_tags", TextUtils.join(",", filterRequest.compulsoryTags));
    }
    if (filterRequest.size != null) {
      query.put("size", filterRequest.size.toString());
    }
    if (filterRequest.offset != null) {
      query.put("offset", filterRequest.offset.toString());
    }
    query.put("exact_pid", filterRequest.exactPid.booleanValue() ? "True" : "False");

    // Results are observed on the main thread, so the handler can set UI-bound state directly.
    io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) service
        .getProductPosts(productId, query)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new ApiResponseObserver<>(responseHandler));
    // The same subscription goes to both api.disposables and this provider's disposables;
    // onDestroy disposes only this provider's.
    api.disposables.add(disposable);
    disposables.add(disposable);
    return true;
  }

  /**
   * This method is called when the associated lifecycle owner is destroyed.
   * It cleans up any resources to prevent memory leaks.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void onDestroy() {
    if (disposables != null) {
      disposables.dispose();
    }
  }
}
