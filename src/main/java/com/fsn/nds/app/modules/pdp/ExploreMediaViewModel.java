package com.fsn.nds.app.modules.pdp;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;

/**
 * All the holders are untyped and live as long as the ViewModel, which survives configuration
 * changes.
 */
public final class ExploreMediaViewModel extends ViewModel {
  public final HashMap mediaCache = new HashMap();
  public final MutableLiveData mediaLiveData = new MutableLiveData();
  public final MutableLiveData errorLiveData = new MutableLiveData();
  public final MutableLiveData selectionLiveData = new MutableLiveData();
  // Event<Boolean>: whether the PDP's image viewer is on screen (the page's media videos pause while it is not).
  public final MutableLiveData visibilityLiveData = new MutableLiveData();
}
