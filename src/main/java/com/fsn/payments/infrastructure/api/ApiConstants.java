/*
 * Declares an empty final class that has no constants or members.
 */
package com.fsn.payments.infrastructure.api;

public final class ApiConstants {
}
