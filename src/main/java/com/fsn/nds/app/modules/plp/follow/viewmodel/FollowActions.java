package com.fsn.nds.app.modules.plp.follow.viewmodel;

import androidx.lifecycle.LiveData;

/**
 * Operations the follow UI calls on its view model. Brands are addressed by slug, except
 * getBrandId.
 */
public interface FollowActions {

  long getBrandId();

  LiveData getFollowStatus();

  void refresh();

  void toggleFollow();

  void follow(String slug);

  void unfollow(String slug);

  void selectBrand(String slug);

  boolean isEnabled();

  void dismissPrompt();

  LiveData getMessages();

  boolean contains(String slug);

  boolean isFollowed(String slug);

  void hideCoachmark();
}
