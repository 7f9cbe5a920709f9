package com.fsn.nds.app.objects.ViewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * A view model that is its own LifecycleOwner, so LiveData can be observed with it as owner and
 * not with a screen.
 */
public class LifeCycleOwnerViewModel extends AndroidViewModel implements LifecycleOwner {

  private LifecycleRegistry mLifecycleRegistry;

  public LifeCycleOwnerViewModel(@NonNull Application application) {
    super(application);

    /**
     * The state of this LifecycleRegistry is set to
     * {@link Lifecycle.State#STARTED} so that LiveData objects observed with
     * this view model as owner deliver updates to their observers.
     */
    getLifecycle().setCurrentState(Lifecycle.State.STARTED);
  }

  @Override
  public void onCleared() {
    // Moving to DESTROYED makes LiveData drop observers registered with this owner. It has to
    // happen before super.onCleared().
    getLifecycle().setCurrentState(Lifecycle.State.DESTROYED);
    super.onCleared();
  }

  @NonNull
  @Override
  public LifecycleRegistry getLifecycle() {
    // The constructor already calls this, so the registry exists from construction onward.
    if (mLifecycleRegistry == null) {
      // create the LifecycleRegistry only when getLifecycle() is first called
      mLifecycleRegistry = new LifecycleRegistry(this);
    }
    return mLifecycleRegistry;
  }
}
