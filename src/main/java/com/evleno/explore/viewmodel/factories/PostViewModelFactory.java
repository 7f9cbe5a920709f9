/*
 * Creates product, trending and tag post list view models scoped to one post id, with an optional
 * Post passed only to the product list, and keys them by that id.
 */
package com.evleno.explore.viewmodel.factories;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.utils.ApplicationUtils;
import com.evleno.explore.viewmodel.providers.postlist.TagPostListViewModel;
import com.evleno.explore.viewmodel.providers.postlist.ProductPostListViewModel;
import com.evleno.explore.viewmodel.providers.postlist.TrendingPostListViewModel;

public final class PostViewModelFactory extends KeyedViewModelFactory {
    public final Application application;
    public final Post post;
    public final String postId;

    public PostViewModelFactory(Fragment fragment, String id, Post post) {
        application = ApplicationUtils.getApplication(fragment);
        this.post = post;
        this.postId = id;
    }

    /**
     * The first assignable type wins and unknown classes throw IllegalArgumentException;
     * TrendingPostListViewModel gets only the Application, yet its key still carries postId, so
     * that key differs per post id.
     */
    @NonNull
    @Override @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(ProductPostListViewModel.class)) {
            return (T) new ProductPostListViewModel(application, postId, post);
        } else if (modelClass.isAssignableFrom(TrendingPostListViewModel.class)) {
            return (T) new TrendingPostListViewModel(application);
        } else if (modelClass.isAssignableFrom(TagPostListViewModel.class)) {
            return (T) new TagPostListViewModel(application, postId);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    /**
     * Only postId forms the key, so the same id yields the same key whether or not a Post was
     * supplied.
     */
    @Override
    public String buildKey(Class<?> modelClass) {
        return modelClass.getCanonicalName() + ":post:" + postId;
    }
}
