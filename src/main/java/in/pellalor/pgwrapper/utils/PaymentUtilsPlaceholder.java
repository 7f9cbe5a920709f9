/*
 * An empty final class with no fields and no methods of its own.
 */
package in.pellalor.pgwrapper.utils;

public final class PaymentUtilsPlaceholder {
}
