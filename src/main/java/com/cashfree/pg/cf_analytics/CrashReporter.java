/*
 * Takes over as the default uncaught-exception handler. When enabled and given a report tag, it
 * turns a crash whose cause chain touches the library's own package into a fatal CrashReport and
 * sends it through AnalyticsManager. Each crash is then passed on to the handler installed before
 * it, or the process exits. Exceptions are stored outermost first, and each stack runs from thread
 * entry to throw site.
 */
package com.cashfree.pg.cf_analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

import androidx.annotation.NonNull;

import com.cashfree.pg.base.JsonConvertible;
import com.cashfree.pg.cf_analytics.crash.CrashReport;
import com.cashfree.pg.cf_analytics.crash.CrashType;
import com.cashfree.pg.cf_analytics.crash.ExceptionRecord;
import com.cashfree.pg.cf_analytics.crash.StackFrame;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {

    public String reportTag;
    public boolean enabled = false;

    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReporter(int ignored) {
        this();
    }

    /**
     * The previous handler is captured before this one is installed; in the reverse order,
     * defaultHandler would point at this object and the delegation below would recurse forever.
     */
    private CrashReporter() {
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {

        if (enabled) {

            boolean isCashfreeExcetion = false;
            long threadId = t.getId();
            Throwable currentExcepion = e;
            List<ExceptionRecord> exceptions = new ArrayList<>();

            while (currentExcepion != null) {

                List<StackFrame> stackFrames = new ArrayList<>();

                for (StackTraceElement stack : currentExcepion.getStackTrace()) {
                    StackFrame stackFrame = new StackFrame(
                            stack.getMethodName(),
                            stack.getLineNumber(),
                            stack.getClassName(),
                            stack.getFileName(),
                            stack.getFileName());

                    // A match in any frame of any throwable in the chain makes the whole crash
                    // reportable and marks that frame as in-app.
                    if (stack.getClassName().contains("com.cashfree.pg")) {
                        isCashfreeExcetion = true;
                        stackFrame.inApp = true;
                    }

                    stackFrames.add(stackFrame);
                }

                // Reversing puts the throw site last, which is why the origin below is read from
                // the final frame.
                Collections.reverse(stackFrames);

                String typeSimpleName = currentExcepion.getClass().getSimpleName();
                String message = currentExcepion.getMessage();
                String module = (currentExcepion.getClass().getPackage() != null) ?
                        currentExcepion.getClass().getPackage().getName() : "unknown";

                ExceptionRecord exceptionRecord = new ExceptionRecord(typeSimpleName, message, module, stackFrames, threadId);
                exceptions.add(exceptionRecord);
                currentExcepion = currentExcepion.getCause();
            }

            if (isCashfreeExcetion && reportTag != null) {

                int size = exceptions.size();
                // The last record is the deepest cause, and only it is flagged unhandled. Example:
                // a RuntimeException caused by an IOException gives two records; the IOException's
                // record is flagged, and its throwing frame gives an origin such as "read in
                // com.example.Reader".
                exceptions.get(size - 1).handled = false;

                String tag = reportTag;
                String exp = buildExceptionsJson(exceptions);
                String crashType = CrashType.fatal.name();
                ExceptionRecord activeException = exceptions.get(size - 1);
                int count = activeException.frames.size();

                StackFrame frame = activeException.frames.get(count - 1);
                String originLocation = frame.methodName + " in " + frame.className;
                long timestamp = System.currentTimeMillis();

                CrashReport crashReport = new CrashReport(
                        tag, exp, crashType, originLocation, timestamp
                );

                AnalyticsManager.instance.executeIfEnabled(crashReport, null);
            }
        }

        // This runs whether or not reporting was enabled, so the earlier crash handling is kept;
        // with no earlier handler, the process exits with status 10.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        } else {
            System.exit(10);
        }
    }

    /**
     * Serialises each record through its toJSON, in chain order, into a single JSON array string.
     */
    private static String buildExceptionsJson(List<ExceptionRecord> exceptions) {
        JSONArray exceptionArrays = new JSONArray();
        for (JsonConvertible conv : exceptions) {
            exceptionArrays.put(conv.toJSON());
        }
        return exceptionArrays.toString();
    }
}
