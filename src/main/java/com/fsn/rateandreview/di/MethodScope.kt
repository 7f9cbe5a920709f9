/*
 * Declares a second function-only annotation, also documented and kept at runtime.
 */
package com.fsn.rateandreview.di

@dagger.f
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class MethodScope
