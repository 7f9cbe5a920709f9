/*
 * Loads cart suggestion widgets and a paged wishlist widget, and exposes the results through
 * public LiveData fields. Page numbers and product-id lists enter through Rx subjects. Pages are
 * filtered and throttled, ids are deduplicated and debounced, and both then reach
 * RepositoryActionConsumer calls on the main thread. Every subscription and request disposable
 * goes into one CompositeDisposable, which the owner's ON_DESTROY disposes and ON_CREATE replaces
 * if already disposed. Wishlist pages come back through WidgetPageCallback.
 */
package com.fsn.nds.app.modules.cart.v3.repository.implementation;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.fsn.nds.AppUtils;
import com.fsn.nds.app.modules.cart.v3.repository.IWidgetRepository;
import com.fsn.nds.app.objects.NamedProductList;
import com.fsn.nds.app.objects.SearchSuggestionWidget;
import com.fsn.nds.app.objects.RemoteConfig.APIConfig;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.fsn.nds.infrastructure.api.ApiClientFactory;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.infrastructure.api.response.SuggestionWidgetResponse;
import com.fsn.nds.infrastructure.api.provider.retrofit.ApiObserver;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class WidgetRepository implements IWidgetRepository {
    public final RetrofitApiProvider api;

    /**
     * Not final because onCreate swaps in a new container.
     */
    public CompositeDisposable disposables;
    /**
     * A list emitted here reaches loadForCartProducts only after 600 ms with no newer distinct
     * list, so a burst of cart changes makes one request.
     */
    public final io.reactivex.subjects.PublishSubject<List<String>> productIdsSubject;

    public final MutableLiveData<NamedProductList> widgetList;
    /** The cart widgets of the last product-ids request (ApiCallbackDispatcher kind 0). */
    public final MutableLiveData<List> pageStates;
    /**
     * Pairs a page number with that page's own products, published before they are merged into
     * widgetList.
     */
    public final MutableLiveData<Pair<Long, List>> pageProducts;
    public final MutableLiveData<Pair<Long, LoadingState>> loadingStates;

    /**
     * A joined id string equal to this makes loadForCartProducts return without a request.
     */
    public String lastProductIds = null;

    public WidgetRepository(@NonNull LifecycleOwner parent) {
        super();
        parent.getLifecycle().addObserver(this);
        api = ApiClientFactory.createProvider();

        io.reactivex.subjects.PublishSubject<Long> pagesSubject = io.reactivex.subjects.PublishSubject.create();
        productIdsSubject = io.reactivex.subjects.PublishSubject.create();
        disposables = new CompositeDisposable();

        widgetList = new MutableLiveData<>();
        pageStates = new MutableLiveData<>();
        pageProducts = new MutableLiveData<>();
        loadingStates = new MutableLiveData<>();

        Observable<Long> pages = pagesSubject
                .observeOn(Schedulers.computation()); // prevents handling on ui-thread

        // For each page of 1 or more, switchMap restarts a short delay (0 ms for page 1, 10 ms
        // otherwise), so a newer page inside the window replaces the pending one. A page whose
        // delay ends after the container is disposed is dropped. scan pairs each page with the
        // previous one, seeded with (null, null), and skip drops that seed. Example: pages 1, 1, 3
        // spaced apart give (null,1), (1,1), (1,3), mapped to true, false, true, so two values
        // pass and each requests page 1.
        Observable<Boolean> pageChanges = pages
                .filter(page -> page >= 1L) // Don't accept anything below page 1
                .switchMap(page -> Observable.just(page)
                        .delay(page == 1L ? 0 : 10, TimeUnit.MILLISECONDS)
                        .takeWhile(i -> !disposables.isDisposed()))
                .scan(Pair.create(null, null), (previousPair, newPage) -> Pair.create(previousPair.second, newPage))
                .skip(1L) // first value is useless
                .map(pareOfPages -> !Objects.equals(pareOfPages.first, pareOfPages.second))
                .filter(pageChanged -> pageChanged);

        // Loading page 1 is triggered from here
        Disposable disposeLoadingDefaultPage = pageChanges
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RepositoryActionConsumer(this,
                                RepositoryActionConsumer.ActionConsumerFlag.ON_LOADED_PRODUCT_IDS_EMPTY),
                        Throwable::printStackTrace);

        // Only pages above 1 take this path, each loading that exact page; the main-thread hop is
        // needed because loadPage calls setValue.
        Disposable disposePagingAction = pages
                .filter(page -> page > 1L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RepositoryActionConsumer(this,
                                RepositoryActionConsumer.ActionConsumerFlag.ON_SCROLLED),
                        Throwable::printStackTrace);

        // If cart is not empty call widget-api
        Disposable disposeWidgetApiCall = productIdsSubject.distinctUntilChanged()
                .switchMap(ids -> Observable.just(ids))
                .debounce(600, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RepositoryActionConsumer(this,
                        RepositoryActionConsumer.ActionConsumerFlag.ON_LOADED_PRODUCT_IDS));

        // All three pipelines live in this container, so onDestroy cancels them. onCreate keeps
        // this container while it is not disposed.
        disposables.add(disposeLoadingDefaultPage);
        disposables.add(disposePagingAction);
        disposables.add(disposeWidgetApiCall);
    }


    /**
     * Returns early when the joined ids are empty or equal lastProductIds. A request is made only
     * when the remote-config entry "cartWidgetsAPI" exists and gives a non-empty getCartWidgets
     * base URL. Its params then get product_ids added, and the response goes to an
     * ApiCallbackDispatcher of kind 0.
     */
    void loadForCartProducts(List<String> ids) {
        String productIds = AppUtils.joinItems(ids);
        if (productIds.length() == 0) return;
        if (Objects.equals(lastProductIds, productIds)) return;

        // We will make a request with this productIds now
        ApiCallbackDispatcher callback = new ApiCallbackDispatcher(0, this, productIds);
        APIConfig config = RemoteConfigManager.fetchObject(APIConfig.class, "cartWidgetsAPI");
        Disposable disposable;
        if (config != null && !TextUtils.isEmpty(config.getBaseURL("getCartWidgets", false))) {
            Map<String, Object> params = config.getParams();
            params.put("product_ids", productIds);
            Context context = api.context;
            disposable = RetrofitClient.getService(context)
                    .getCartWidgets(config.getBaseURL("getCartWidgets", false), params, config.getHeaders())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ApiObserver<List<SearchSuggestionWidget>, SuggestionWidgetResponse>(context, "getCartWidgets", (ApiCallback) callback));
        } else {
            disposable = null;
        }
        // Only a started request is tracked; with no usable config nothing is added.
        if (disposable != null)
            disposables.add(disposable);
    }

    /**
     * Marks the page LOADING before the request, so observers see it pending. It asks for 10 items
     * per page, sent as strings, and WidgetPageCallback later sets the final state for the same
     * page number.
     */
    public final void loadPage(long page) {
        loadingStates.setValue(Pair.create(page, LoadingState.LOADING));

        HashMap params = new HashMap<>();
        params.put("page_size", String.valueOf(10));
        params.put("page", String.valueOf(page));
        Disposable disposable = api.getWishList(params, new WidgetPageCallback(this, page));
        // A disposed CompositeDisposable disposes anything added to it, so a load issued after
        // onDestroy and before onCreate is cancelled at once.
        disposables.add(disposable);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        disposables.dispose();
    }

    /**
     * Starts a fresh container when none is live, so requests made after re-creation are tracked again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // The null check also covers ON_CREATE arriving during the constructor's addObserver call,
        // before this field is first assigned.
        if (disposables == null || disposables.isDisposed())
            disposables = new CompositeDisposable();
    }
}
