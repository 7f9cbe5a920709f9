package com.fsn.nds.app.modules.pdp;

import com.fsn.nds.app.objects.Media;
import com.evleno.explore.infrastructure.model.Post;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Maps Explore posts into the app's Media objects. Kind 0 maps a whole list of
 * posts, any other kind maps a single post.
 */
public final class ExploreMediaMapper implements Function {
  public final int mKind;
  public final ExploreMediaProvider mProvider;

  public ExploreMediaMapper(ExploreMediaProvider exploreMediaProvider, int kind) {
    this.mKind = kind;
    this.mProvider = exploreMediaProvider;
  }

  @Override
  public final Object apply(Object item) {
    switch (mKind) {
      // Kind 0 maps each post with a kind-1 mapper and collects the results into one list.
      case 0: {
        List items = (List) item;
        return io.reactivex.Observable.fromIterable(items)
            .map(new ExploreMediaMapper(mProvider, 1))
            .toList()
            .toObservable();
      }
      default: {
        Post post = (Post) item;
        // Only the first URL is used, so every post must have at least one URL or get(0) throws.
        return new Media(post.getId(), "image",
            (String) post.getUrls().get(0), 0.75, -1,
            "explore_images");
      }
    }
  }
}
