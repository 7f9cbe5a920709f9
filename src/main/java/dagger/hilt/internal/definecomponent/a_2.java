/*
 * Declares a class-retained annotation for types, with no elements and no other meta-annotations.
 */
package dagger.hilt.internal.definecomponent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface a_2 {}
