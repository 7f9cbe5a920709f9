/*
 * Hilt entry point on the view component with a no-argument inject.
 */
package in.pellalor.pgwrapper;

@dagger.hilt.InstallIn(dagger.hilt.android.components.ViewComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface PgWrapperViewInjector {
    void inject();
}
