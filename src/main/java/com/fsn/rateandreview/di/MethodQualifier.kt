/*
 * Declares a documented annotation, kept at runtime, allowed only on functions.
 */
package com.fsn.rateandreview.di

@dagger.f
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class MethodQualifier
