/*
 * Hilt entry point installed in the fragment component, declaring one member-injection method for
 * CardNativeOtpFragment.
 */
package in.pellalor.pgwrapper.presentation.fragment;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = CardNativeOtpFragment.class)
@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface CardNativeOtpFragmentInjector {
    void injectCardNativeOtpFragment();
}
