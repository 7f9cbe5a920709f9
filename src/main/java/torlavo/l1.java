/*
 * Declares an empty final class carrying one class-level annotation.
 */
package torlavo;

@dagger.hilt.processor.internal.aggregateddeps.a_2
public final class l1 {}
