/*
 * Applies list and flag updates to a FeedAdapter. Kind 0 replaces the header banners, kinds 2 and
 * 4 set the footer's no-items flag, and kinds 1, 3 and any other value replace the post content.
 */
package com.evleno.explore.view.fragment;

import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.view.adapter.FeedAdapter;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class SavedListConsumer implements Consumer {
    public final int kind;
    public final FeedAdapter adapter;

    public SavedListConsumer(FeedAdapter feedAdapter, int kind) {
        this.kind = kind;
        this.adapter = feedAdapter;
    }

    @Override
    public void accept(Object o) {
        switch (this.kind) {
            case 0:
                List banners = (List) o;
                // The header list is refilled in place rather than swapped, then the adapter is
                // fully rebound because no diff is computed.
                adapter.headerBanners.clear();
                adapter.headerBanners.addAll(banners);
                this.adapter.notifyDataSetChanged();
                break;
            case 1:
                adapter.replaceContent((List<Post>) o);
                break;
            case 2:
                // The Boolean is unboxed, so this stream must emit a flag rather than a list.
                adapter.setFooterNoItems((Boolean) o);
                break;
            case 3:
                adapter.replaceContent((List<Post>) o);
                break;
            case 4:
                adapter.setFooterNoItems((Boolean) o);
                break;
            default:
                adapter.replaceContent((List<Post>) o);
                break;
        }
    }
}
