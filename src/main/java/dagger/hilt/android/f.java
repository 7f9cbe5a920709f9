/*
 * Declares a runtime-retained type annotation with no elements, marked with GeneratesRootInput.
 */
package dagger.hilt.android;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@dagger.hilt.GeneratesRootInput
public @interface f {}
