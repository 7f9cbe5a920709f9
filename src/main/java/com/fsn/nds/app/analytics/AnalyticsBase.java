/*
 * Empty abstract base type; it declares no fields, methods or behavior of its own.
 */
package com.fsn.nds.app.analytics;

abstract public class AnalyticsBase {
}
