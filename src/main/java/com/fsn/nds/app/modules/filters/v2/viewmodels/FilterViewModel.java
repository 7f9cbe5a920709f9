/*
 * An Android view model tied to the application object; it adds no state or behaviour of its own
 * to AndroidViewModel.
 */
package com.fsn.nds.app.modules.filters.v2.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public final class FilterViewModel extends AndroidViewModel {

  public FilterViewModel(@NonNull Application application) {
    super(application);
  }
}
