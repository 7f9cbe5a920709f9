package in.pellalor.pgwrapper.presentation;

@dagger.hilt.codegen.a_2
@dagger.hilt.e
@dagger.hilt.internal.e
public interface CardOtpActivityInjector {
    /**
     * Declares the injection call for CardOtpActivity. It takes no activity argument.
     */
    void injectCardOtpActivity();
}
