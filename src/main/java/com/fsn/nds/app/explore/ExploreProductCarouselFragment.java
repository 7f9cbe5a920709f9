/*
 * Shows the products tagged in an explore post as a horizontal strip and handles taps on them.
 * onViewCreated builds the adapter and reads the post from the arguments. When the post has
 * product ids, it requests them in one bulk call whose subscription stays in disposables until the
 * view is destroyed. A click, an add or a view opens the product page through openProduct; a
 * removal drops the card in place.
 */
package com.fsn.nds.app.explore;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.explore.infrastructure.model.Post;
import com.fsn.nds.R;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.routes.ScreenRouter;
import com.fsn.nds.infrastructure.api.ApiConfig;
import com.fsn.nds.infrastructure.api.provider.retrofit.ApiObserver;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitClient;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Carousel of the products tagged in a post (ExploreImpl.createProductCarouselFragment). The
 * products are fetched by id; TaggedCallback kind 0 fills productAdapter with the result.
 */
public final class ExploreProductCarouselFragment extends Fragment implements ProductActionListener {

    /**
     * Replaced on each onViewCreated, so a recreated view starts with a fresh, empty adapter.
     */
    public ExploreProductListAdapter productAdapter;
    public View rootLayout;
    /**
     * Holds the bulk request while it runs; cleared when the view goes away.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootLayout = inflater.inflate(R.layout.explore_product_carousel, container, false);
        return rootLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        productAdapter = new ExploreProductListAdapter(this);
        RecyclerView list = view.findViewById(R.id.explore_product_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        list.setAdapter(productAdapter);
        // The post travels as a Serializable under this key. With no arguments, no post or no ids,
        // no request is made and the strip stays empty.
        Post post = getArguments() != null ? (Post) getArguments().getSerializable("ExploreWebViewFragment.post") : null;
        if (post != null && post.getProductIds() != null && !post.getProductIds().isEmpty()) {
            HashMap<String, Object> query = new HashMap<>();
            // Ids are sent as one comma-joined value; for example, ids 12 and 34 become "12,34".
            query.put("product_ids", TextUtils.join(",", post.getProductIds()));
            // String.replace swaps every V1 in the base URL, so a base ending in V1/ yields one
            // ending in V3/bulk_products. The call runs on the io scheduler and delivers on the
            // main thread, where the callback can touch the adapter.
            disposables.add(RetrofitClient.getService(requireContext())
                    .getBulkProducts(ApiConfig.getBaseUrl().replace("V1", "V3") + "bulk_products", query)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ApiObserver(requireContext(), "getBulkProduct", new TaggedCallback(this, 0))));
        }
    }

    @Override
    public void onDestroyView() {
        // clear, unlike dispose, leaves the container usable, so a later onViewCreated can add a
        // new request; a pending response is dropped instead of reaching a view that is gone.
        disposables.clear();
        super.onDestroyView();
    }

    private void openProduct(Product product) {
        // Once the fragment is detached there is no activity to start from, so the tap is ignored.
        if (getActivity() != null) {
            startActivity(ScreenRouter.createProductDescriptionWithoutMetaIntent(getActivity(), product.getId(), null, EventTracker.PageType.Explore));
        }
    }

    @Override
    public void onProductClicked(int position, Product product) {
        openProduct(product);
    }

    /** Products with shade options are opened so a variant can be picked. */
    @Override
    public void onProductAdded(int position, Product product, String source) {
        // Opens the product page the same way a click does.
        openProduct(product);
    }

    @Override
    public void onProductRemoved(int position, Product product, String source) {
        // A stale position past the end is ignored. notifyItemRemoved lets the list animate the
        // removal and shift the later cards without rebinding them all.
        if (productAdapter.products != null && position < productAdapter.products.size()) {
            productAdapter.products.remove(position);
            productAdapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void onProductViewed(int position, Product product) {
        openProduct(product);
    }
}
