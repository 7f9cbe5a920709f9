/*
 * Wraps a feed row that hosts an explore carousel. The constructor finds the carousel view in the
 * row layout and sets it up immediately with the caller's listener, fragment manager and lifecycle
 * owner, plus a newly created grid size config.
 */
package com.evleno.explore.view.holder;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.explore.R;
import com.evleno.explore.view.model.GridSizeConfig;
import com.evleno.explore.view.widget.feedcarousel.ExploreCarouselView;

public final class ExploreCarouselViewHolder extends RecyclerView.ViewHolder {
    public final ExploreCarouselView carousel;
    public ExploreCarouselViewHolder(View view,
                                      ExploreCarouselView.CarouselListener carouselListener,
                                     FragmentManager fm,
                                     LifecycleOwner owner) {
        super(view);

        carousel = view.findViewById(R.id.explore_feed_carousel_view);

        // setup runs once per holder, so a recycled row keeps the listener, fragment manager and
        // owner it was created with.
        carousel.setup(carouselListener,
                fm,
                owner,
                GridSizeConfig.GridSizeConfigFactory.create()
        );
    }
}
