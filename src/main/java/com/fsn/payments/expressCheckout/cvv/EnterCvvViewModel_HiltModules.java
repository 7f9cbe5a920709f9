/*
 * Registers EnterCvvViewModel with Hilt's view model lookup in two halves. One half binds the view
 * model into a string-keyed ViewModel map in the view model component. The other adds the same key
 * to a key set in the activity-retained component. Both halves use the class's fully qualified
 * name, so the two strings must stay identical.
 */
package com.fsn.payments.expressCheckout.cvv;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(topLevelClass = EnterCvvViewModel.class)
public final class EnterCvvViewModel_HiltModules {
  /**
   * Private constructor, because the class only groups the two nested modules.
   */
  private EnterCvvViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds rather than provides: Dagger supplies the EnterCvvViewModel instance itself and
     * exposes it as a ViewModel under the name key.
     */
    @Binds
    @IntoMap
    @StringKey("com.fsn.payments.expressCheckout.cvv.EnterCvvViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(EnterCvvViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal EnterCvvViewModel's fully qualified name, since it keys the view model binding.
      return "com.fsn.payments.expressCheckout.cvv.EnterCvvViewModel";
    }
  }
}
