package in.pellalor.pgwrapper.presentation.fragment;

@dagger.hilt.codegen.a_2
@dagger.hilt.e
@dagger.hilt.internal.e
public interface CardBankPageOtpFragmentInjector {
    /**
     * onAttach casts the generated component to this type, so the component must implement it.
     */
    void injectCardBankPageOtpFragment();
}
