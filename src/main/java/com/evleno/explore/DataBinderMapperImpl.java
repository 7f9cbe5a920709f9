/*
 * Maps explore layout resource ids to their binding classes for data binding. Only single-root
 * inflation is handled. The views-array overload, tag lookup, BR names and dependent mappers all
 * answer empty, so another mapper must supply those when they are needed.
 */
package com.evleno.explore;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evleno.explore.databinding.ErrorLayoutBinding;
import com.evleno.explore.databinding.ExploreFeedAppBarBinding;
import com.evleno.explore.databinding.ExploreFeedScrollBinding;
import com.evleno.explore.databinding.FeedCarouselBinding;
import com.evleno.explore.databinding.LoadingErrorBinding;
import com.evleno.explore.databinding.ReactionBinding;
import com.evleno.explore.databinding.TabItemBinding;

import java.util.Collections;
import java.util.List;

/** The explore layouts that DataBindingUtil binds, each to the binding its code casts it to. */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A chain of id checks. A layout that is not listed falls through to null, which tells
        // data binding that this mapper has no binding for it.
        if (layoutId == R.layout.explore_generic_error_layout_view) return new ErrorLayoutBinding(view, bindingComponent);
        if (layoutId == R.layout.explore_generic_loading_layout_view) return new LoadingErrorBinding(view, bindingComponent);
        if (layoutId == R.layout.explore_reaction_button) return new ReactionBinding(view, bindingComponent);
        // The two feed fragment layouts map to different binding classes, so code that inflates
        // one must cast to the matching class.
        if (layoutId == R.layout.fragment_explore_v2) return new ExploreFeedAppBarBinding(view, bindingComponent);
        if (layoutId == R.layout.fragment_explore_without_post_v2) return new ExploreFeedScrollBinding(view, bindingComponent);
        if (layoutId == R.layout.fragment_feed_banner) return new FeedCarouselBinding(view, bindingComponent);
        if (layoutId == R.layout.explore_tag_bar_item_v2) return new TabItemBinding(view, bindingComponent);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Layouts with several root views, such as a merge root, get no binding.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 means no layout is known for the tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
