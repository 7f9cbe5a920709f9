/*
 * Callbacks for a post being opened, dismissed or finished.
 */
package com.evleno.explore.viewmodel;

import com.evleno.explore.infrastructure.model.Post;

public interface PostOpenListener {
    void onDismiss();

    void onPostOpened(Post post);

    void onFinish();
}
