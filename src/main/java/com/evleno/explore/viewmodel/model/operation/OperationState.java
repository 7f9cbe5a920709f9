package com.evleno.explore.viewmodel.model.operation;

import io.reactivex.functions.Consumer;

import java.util.List;

// The state of an operation; OperationFilter updates it.

public final class OperationState<O> {
    /**
     * items stays null until PostListImpl stores the resulting list; modified is set when any
     * element is replaced or appended.
     */
    public OperationState(Consumer callback, OperationType type) {
        this.callback = callback;
        this.items = null;
        this.modified = false;
        this.completed = false;
        this.type = type;
    }

    // The callback of the operation.
    public final Consumer callback;
    // The resulting list.
    public List items;
    // True if the list was modified.
    public boolean modified;
    // Whether the operation has completed.
    public boolean completed;
    // Operation type.
    public final OperationType type;
}
