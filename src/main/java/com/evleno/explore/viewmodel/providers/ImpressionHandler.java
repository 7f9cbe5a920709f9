/*
 * Plays three roles in the feed's impression pipelines, chosen by kind. Kind 0 is the scan
 * function: it carries the per-tab ImpressionState forward and returns the post ids newly seen in
 * each range. Kind 1 consumes that pair and sends one impression event for those ids, and any
 * other kind treats its input as a ScrollRange and sends a scroll event. Posts and source are read
 * from the FeedViewModel at the moment each call runs.
 */
package com.evleno.explore.viewmodel.providers;

import androidx.core.util.Pair;

import com.evleno.explore.infrastructure.analytics.AnalyticsEvent;
import com.evleno.explore.infrastructure.analytics.AnalyticsParams;
import com.evleno.explore.infrastructure.events.provider.RxEventBus;
import com.evleno.explore.infrastructure.model.ExploreTab;
import com.evleno.explore.infrastructure.model.Post;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class ImpressionHandler implements BiFunction<Pair<ImpressionState, Set<String>>, ScrollRange, Pair<ImpressionState, Set<String>>>, Consumer<Object> {

    /**
     * Picks the role. 0 is used only through apply, 1 sends impressions, and every other value
     * sends scroll events.
     */
    public final int kind;
    public final FeedViewModel feed;

    public ImpressionHandler(FeedViewModel feed, int kind) {
        this.kind = kind;
        this.feed = feed;
    }

    @Override
    public void accept(Object o) {
        switch (kind) {
            // Kind 1 receives the scan output pair, while the other kinds receive the range
            // stream, so the cast matches what each pipeline sends.
            case 1: accept((Pair<ImpressionState, Set<String>>) o); break;
            default: accept((ScrollRange) o); break;
        }
    }

    public void accept(Pair<ImpressionState, Set<String>> marker) {
        // Skips the initial (null, null) seed and every step that found no new ids, so an event
        // always names at least one post.
        if (marker.second != null && marker.second.size() > 0 && marker.first != null) {
            ImpressionState imps = marker.first;
            Collection<String> ids = marker.second;
            AnalyticsParams params = AnalyticsParams.create();
            params.addSourceParams(feed.source);
            params.addTagParams(imps.tag);
            params.addConfigParams();
            // Stored as an array of the new ids only, so no id is reported twice under the same
            // tag.
            params.properties.put("post_ids", ids.toArray());
            new RxEventBus().send(new AnalyticsEvent(AnalyticsEvent.EventType.FeedPostsImpressionEvent, params.properties));
        }
    }

    public void accept(ScrollRange range) {
        // Only ranges whose first visible index is past 0 count as a scroll. The last index is
        // what gets reported as scroll_position.
        if (range.fromIndex > 0) {
            ExploreTab tag = range.tag;
            Integer index = range.toIndex;
            AnalyticsParams params = AnalyticsParams.create();
            params.addSourceParams(feed.source);
            params.addTagParams(tag);
            params.addConfigParams();
            params.properties.put("scroll_position", index);
            new RxEventBus().send(new AnalyticsEvent(AnalyticsEvent.EventType.FeedPostsScrolledEvent, params.properties));
        }
    }

    @Override
    public Pair<ImpressionState, Set<String>> apply(Pair<ImpressionState, Set<String>> state, ScrollRange range) {
        ImpressionState current = state.first;
        // A new tag starts a fresh ImpressionState, so ids seen under the previous tab are
        // forgotten and can be reported again under the new one.
        if (current == null || !Objects.equals(current.tag, range.tag)) {
            current = new ImpressionState(range.tag);
        }
        Set<String> subset = null;
        // If the posts are missing or toIndex runs past the list, subset stays null and the kind-1
        // consumer sends nothing for this step.
        if (feed.posts != null && range.toIndex <= feed.posts.size()) {
            List<Post> snap = feed.posts.subList(range.fromIndex, range.toIndex);
            Set<String> ids = current.seenPostIds;
            int size = ids.size();
            // The iterator walks the LinkedHashSet oldest first. Its removals happen inside the
            // loop and addAll runs after it, so the set is not changed under the iterator.
            Iterator<String> oldest = ids.iterator();
            subset = new HashSet<>();
            for (Post n : snap) {
                if (!ids.contains(n.getId())) {
                    // Keeps the set near 5001 entries. For example, at size 4999 with three new
                    // ids, size goes to 5000 and then 5001, and the third new id removes the
                    // oldest entry instead. The set ends at 5001.
                    if (size > 5000 && oldest.hasNext()) {
                        oldest.next();
                        oldest.remove();
                    } else {
                        size++;
                    }
                    subset.add(n.getId());
                }
            }
            ids.addAll(subset);
        }
        // The state is returned even when subset is null, so history survives steps where the list
        // is not ready.
        return Pair.create(current, subset);
    }
}
