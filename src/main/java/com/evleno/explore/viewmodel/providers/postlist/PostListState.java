/*
 * Holds one tab's list snapshot and is the value type of PostListViewModel's per-tab stateCache.
 */
package com.evleno.explore.viewmodel.providers.postlist;

import com.evleno.explore.viewmodel.model.LoadState;

import java.util.List;

public final class PostListState {
    public LoadState loadingState;
    public LoadState errorState;
    public LoadState lastState;
    public List items;
    public Boolean hasMore;
    public int page;
}
