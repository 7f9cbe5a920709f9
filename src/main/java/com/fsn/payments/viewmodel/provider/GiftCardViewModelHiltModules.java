/*
 * Holds two empty Dagger modules tied to GiftCardViewModel, one installed in the activity-retained
 * component and one in the view model component; neither declares bindings, and private
 * constructors keep every class uninstantiable.
 */
package com.fsn.payments.viewmodel.provider;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = GiftCardViewModel.class)
public final class GiftCardViewModelHiltModules {
  private GiftCardViewModelHiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class GiftCardViewModelModule {
    private GiftCardViewModelModule() {
    }
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class GiftCardViewModelBindings {
    private GiftCardViewModelBindings() {
    }
  }
}
