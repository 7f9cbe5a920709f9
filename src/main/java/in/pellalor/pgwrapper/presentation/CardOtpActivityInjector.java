/*
 * Hilt entry point installed in the activity component, declaring the single member-injection
 * method for CardOtpActivity.
 */
package in.pellalor.pgwrapper.presentation;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = CardOtpActivity.class)
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface CardOtpActivityInjector {
    void injectCardOtpActivity();
}
