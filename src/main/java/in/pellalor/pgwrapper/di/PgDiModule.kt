/*
 * Declares an empty Hilt module installed in the singleton component.
 */
package `in`.pellalor.pgwrapper.di

@dagger.Module
@dagger.hilt.InstallIn(dagger.hilt.components.SingletonComponent::class)
object PgDiModule
