/*
 * Creates post detail, engagement, product list and search query view models for one post, given
 * either as a Post or only as an id, and keys them by that post's id.
 */
package com.evleno.explore.viewmodel.factories;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.utils.ApplicationUtils;
import com.evleno.explore.viewmodel.providers.PostDetailViewModel;
import com.evleno.explore.viewmodel.providers.PostEngagementViewModel;
import com.evleno.explore.viewmodel.providers.postlist.ProductPostListViewModel;
import com.evleno.explore.viewmodel.providers.postlist.SearchQueryViewModel;

public final class PostDetailViewModelFactory extends KeyedViewModelFactory {
    public final Application application;
    public final Post post;
    /**
     * Set only by the id constructor, which also leaves post null; the Post constructor leaves
     * this field null.
     */
    public String fallbackId;

    public PostDetailViewModelFactory(Fragment fragment, Post post) {
        application = ApplicationUtils.getApplication(fragment);
        this.post = post;
    }

    public PostDetailViewModelFactory(Fragment fragment, String id) {
        this.application = ApplicationUtils.getApplication(fragment);
        this.post = null;
        this.fallbackId = id;
    }

    /**
     * The first type assignable to the request wins. PostEngagementViewModel and
     * SearchQueryViewModel receive post as is, which is null after the id constructor, while
     * ProductPostListViewModel needs the Post constructor because it reads post.getId().
     */
    @NonNull
    @Override @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(PostEngagementViewModel.class)) {
            return (T) new PostEngagementViewModel(application, post);
        } else if (modelClass.isAssignableFrom(ProductPostListViewModel.class)) {
            return (T) new ProductPostListViewModel(application, post.getId(), null);
        } else if (modelClass.isAssignableFrom(PostDetailViewModel.class)) {
            return (T) new PostDetailViewModel(application, post, fallbackId);
        } else if (modelClass.isAssignableFrom(SearchQueryViewModel.class)) {
            return (T) new SearchQueryViewModel(application, post);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    /**
     * Example: the id constructor with "42" gives the canonical name plus ":post:42"; with a Post,
     * its getId() value is used instead.
     */
    @Override
    public String buildKey(Class<?> modelClass) {
        return modelClass.getCanonicalName() + ":post:" + ((this.post != null) ? post.getId() : this.fallbackId);
    }
}
