package com.fsn.nds.app.modules.plp.follow.viewmodel;

import androidx.lifecycle.LiveData;

/**
 * Operations the follow UI calls on its view model. Brands are addressed by slug.
 */
public interface FollowActions {

  long getCoachmarkDelay();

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

  boolean isCoachmarkEligible(String slug);

  void hideCoachmark();
}
