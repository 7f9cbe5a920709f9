package com.evleno.explore.viewmodel.model.operation;

import androidx.annotation.Nullable;

import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.viewmodel.providers.postlist.ResponseConsumer;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

// Implements postList operations.

// A PostList is a collection of items or elements.

// PostLists can be modified using operations. An operation specifies a transformation
// applied to a list.

public final class Operation {
    // This operation applies to a single post.
    public Operation(Post post, OperationType type, @Nullable Integer position) {
        // Chains with no callback, then wraps the post in a new single-element list.
        this(type, position,null);
        items = new ArrayList<>();
        items.add(post);
    }

    // This operation adds or updates a set of posts.
    public Operation(List items, OperationType type, @Nullable Integer position, @Nullable ResponseConsumer callback) {
        this(type, position, callback);
        // Stored as given, not copied; the pipeline iterates this list later.
        this.items = items;
    }

    /**
     * Leaves items null; PostListImpl iterates items, so set them before posting.
     */
    public Operation(OperationType type, @Nullable Integer position, @Nullable ResponseConsumer callback) {
        this.callback = callback;
        this.type = type;
        this.position = position;
    }

    // The kind of operation.
    public final OperationType type;
    // The items or posts this operation applies to.
    public List items;

    // The callback of the operation.
    public final Consumer callback;
    // The position the operation applies at; may be null.
    public final @Nullable
    Integer position;
}
