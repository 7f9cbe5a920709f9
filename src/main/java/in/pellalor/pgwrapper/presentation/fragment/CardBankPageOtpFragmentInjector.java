/*
 * Hilt entry point installed in the fragment component, declaring one member-injection method for
 * CardBankPageOtpFragment.
 */
package in.pellalor.pgwrapper.presentation.fragment;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = CardBankPageOtpFragment.class)
@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface CardBankPageOtpFragmentInjector {
    void injectCardBankPageOtpFragment();
}
