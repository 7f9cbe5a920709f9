/*
 * Groups the two Hilt modules tied to CredPayViewModel. One is installed in the ViewModel
 * component and the other in the activity-retained component.
 */
package com.fsn.payments.credpay.viewmodel;


@dagger.hilt.codegen.OriginatingElement(topLevelClass = CredPayViewModel.class)
public final class CredPayViewModelModules {
    private CredPayViewModelModules() {
    }

    @dagger.Module
    @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
    public abstract static class BindsModule {
        /**
         * The private constructor blocks instantiation, and the class declares no binding methods.
         */
        private BindsModule() {
        }
    }

    /**
     * Installed in a wider component than BindsModule, and it holds no provider methods.
     */
    @dagger.Module
    @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
    public static final class ProvidesModule {
        private ProvidesModule() {
        }
    }
}
