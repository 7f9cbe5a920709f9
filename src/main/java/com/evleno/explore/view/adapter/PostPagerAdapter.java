/*
 * Supplies a ViewPager2 with one SinglePostFragment per post. Each page gets its own PostBundle,
 * copied from the shared sourceConfig and given that page's post, plus a direct-to-post flag and
 * the tag when one is set. Page ids come from the post's hashWithFlag using the login-based
 * showOutOfStock flag, and containsItem answers from the itemIds list.
 */
package com.evleno.explore.view.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.evleno.explore.ExploreConfig;
import com.evleno.explore.infrastructure.model.ExploreTab;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.view.fragment.SinglePostFragment;
import com.evleno.explore.view.model.PostBundle;

import java.util.ArrayList;
import java.util.List;

public final class PostPagerAdapter extends FragmentStateAdapter {

    public List<Post> items;
    public boolean showOutOfStock;
    /**
     * Must hold the same ids getItemId returns for the current items, because FragmentStateAdapter
     * uses containsItem to decide which saved fragments are still valid.
     */
    public final ArrayList<Long> itemIds;
    public final PostBundle sourceConfig;
    public ExploreTab tag;
    public boolean directToPost = false;

    public PostPagerAdapter(Fragment fm, PostBundle initObj){
        super(fm);
        this.items = new ArrayList<>();
        this.itemIds = new ArrayList<>();
        this.sourceConfig = initObj;
        // Fixed at construction, so a later login change does not alter the page ids.
        this.showOutOfStock = ExploreConfig.instance.configKeys.isLoggedIn(fm.getContext());
    }

    @Override
    public final Fragment createFragment(int position) {
        // Return a NEW fragment instance in createFragment(int)
        Post item = items.get(position);
        // A fresh PostBundle per page keeps pages from sharing the postItem field.
        PostBundle retrieved = new PostBundle(sourceConfig.source, sourceConfig.trackingInfo);
        retrieved.postItem = item;
        retrieved.initialItem = sourceConfig.initialItem;
        SinglePostFragment page = new SinglePostFragment();
        Bundle args = PostBundle.toBundle(retrieved);
        args.putBoolean("direct_to-post", directToPost);
        if (tag != null) {
            args.putSerializable("tag_bundle", tag);
        }
        page.setArguments(args);
        return page;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        return items.get(position).hashWithFlag(showOutOfStock);
    }

    @Override
    public final boolean containsItem(long itemId) {
        return itemIds.contains(itemId);
    }
}
