/*
 * Declares a type annotation marked with GeneratesRootInput; with no Retention, it defaults to
 * class retention.
 */
package dagger.hilt.android;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@dagger.hilt.GeneratesRootInput
public @interface b {}
