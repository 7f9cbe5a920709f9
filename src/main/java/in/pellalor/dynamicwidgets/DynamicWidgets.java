/*
 * Declares an empty final class with no members beyond its implicit constructor.
 */
package in.pellalor.dynamicwidgets;

public final class DynamicWidgets {
}
