/*
 * Declares a class-retained type annotation marked with GeneratesRootInput. It nests a second
 * annotation with the same retention, target and marking, and neither has elements.
 */
package dagger.hilt;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
@dagger.hilt.GeneratesRootInput
public @interface a_2 {

  @Retention(RetentionPolicy.CLASS)
  @Target(ElementType.TYPE)
  @dagger.hilt.GeneratesRootInput
  @interface a_3 {}
}
