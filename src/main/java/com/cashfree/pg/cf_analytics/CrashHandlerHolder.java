/*
 * Creating crashHandler when this class loads installs a CrashReporter as the process-wide default
 * handler for uncaught exceptions.
 */
package com.cashfree.pg.cf_analytics;

public abstract class CrashHandlerHolder {
    public static final CrashReporter crashHandler = new CrashReporter(0);
}
