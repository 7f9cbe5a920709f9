/*
 * ContentViewModel that also handles a product click on a post, together with a handler for the
 * response.
 */
package com.evleno.explore.viewmodel;

import com.fsn.nds.app.modules.pdp.ExploreResponseHandler;
import com.evleno.explore.infrastructure.model.Post;

public interface ProductViewModel2 extends ContentViewModel {
    void onProductClicked(Post post, ExploreResponseHandler exploreResponseHandler);
}
