/*
 * Passes each emitted list of posts straight to FeedCallbacks.setItems. The switch has only a
 * default branch, so every action id gives the same result.
 */
package com.evleno.explore.view.fragment;

import java.util.List;

import io.reactivex.functions.Consumer;

import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.viewmodel.FeedCallbacks;

public final class PostListConsumer implements Consumer<List<Post>> {

    public final FeedCallbacks viewModel;
    public final int action;

    public PostListConsumer(final FeedCallbacks provider, final int id) {
        action = id;
        viewModel = provider;
    }

    @Override
    public void accept(final List<Post> posts) {
        switch (action) {
            default:
                viewModel.setItems(posts);
                break;
        }
    }
}
