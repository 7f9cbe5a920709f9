/*
 * Wraps Firebase Crashlytics in static helpers that look up the component on each call and do
 * nothing when it cannot be obtained. Error reports get a synthetic first frame naming the call
 * site before being recorded as non-fatal. User and ref IDs join the shared static prefix to the
 * given value with a hyphen.
 */
package com.fsn.nds.infrastructure;

import android.text.TextUtils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

public final class CrashlyticsLog {
   public static String prefix;

   /**
    * Any lookup failure is printed and turned into null, so every caller here checks for null
    * before use.
    */
   public static FirebaseCrashlytics getCrashlytics() {
      try {
         FirebaseCrashlytics firebaseCrashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
         if (firebaseCrashlytics == null) {
            NullPointerException crashlyticsIsNull = new NullPointerException("FirebaseCrashlytics component is not present.");
            throw crashlyticsIsNull;
         }
         return firebaseCrashlytics;
      } catch (Exception exception) {
         exception.printStackTrace();
         return null;
      }
   }

   // Prepends a frame naming the call site, optionally followed by the original trace.
   public static void recordWithLocation(String fileName, String methodName, Throwable exception, String className, boolean recordStack) {
      // With className "Feed" and methodName "load", the frame gets declaring class "Feed" and
      // method "Feed.load"; a null className gives class "" and method "load".
      String safe_className = className != null ? className + "." + methodName : methodName;
      StackTraceElement element = new StackTraceElement(className != null ? className : "", safe_className, fileName, -1);
      StackTraceElement[] rem = exception.getStackTrace();
      StackTraceElement[] stack = recordStack ? rem : null;
      int count = stack == null ? 0 : stack.length;
      // When recordStack is false, the new trace holds only the call-site frame and the original
      // frames are dropped.
      StackTraceElement[] fixed = new StackTraceElement[count + 1];
      fixed[0] = element;

      try {
         if (stack != null) {
            System.arraycopy(stack, 0, fixed, 1, count);
         }
      } catch (Exception ignored) {
      }

      exception.setStackTrace(fixed);
      recordException(exception);
   }

   public static void recordException(Throwable exception) {
      if (exception != null) {
         FirebaseCrashlytics crashlytics = getCrashlytics();
         if (crashlytics != null) {
            // Queues a non-fatal report on the Crashlytics background worker.
            crashlytics.recordException(exception);
         }
      }

   }

   public static void setCustomKey(String key, String value) {
      FirebaseCrashlytics crashlytics = getCrashlytics();
      if (crashlytics != null) {
         crashlytics.setCustomKey(key, value);
      }

   }

   public static void setBooleanKey(String key, boolean value) {
      FirebaseCrashlytics crashlytics = getCrashlytics();
      if (crashlytics != null) {
         crashlytics.setCustomKey(key, Boolean.toString(value));
      }

   }

   public static void setRefId(String refId) {
      String empty = "";
      // A prefix of "app" and a refId of "42" give "app-42", and a null refId stores the prefix
      // alone.
      setCustomKey("ref_id", empty + (refId != null ? new StringBuilder().append(prefix).append("-".concat(refId)).toString() : prefix));
   }

   public static void setUserId(final String userId) {
      FirebaseCrashlytics crashlytics = getCrashlytics();
      if (crashlytics != null) {
         List identifierParts = new ArrayList();
         // Empty parts are left out so the join has no stray hyphen: prefix "app" with user "u1"
         // gives "app-u1", and an empty prefix gives "u1".
         if (prefix != null && !prefix.isEmpty()) {
            identifierParts.add(prefix);
         }

         if (!userId.isEmpty()) {
            identifierParts.add(userId);
         }

         crashlytics.setUserId(TextUtils.join("-", identifierParts));
      }

   }

   public static void recordMessage(String tag, String message, String source, boolean valueIsWarning, String uid) {
      // The tag becomes the frame's file name, message its method, uid its class and source the
      // exception text; valueIsWarning decides whether the new exception's own trace is kept.
      recordWithLocation(tag, message, new RuntimeException(source), uid, valueIsWarning);
   }

   public static void recordThrowable(String tag, Throwable throwable, String message, boolean valueIsWarning) {
      CrashlyticsLog.recordWithLocation(tag, throwable.getClass().getName(), throwable, message, valueIsWarning);
   }
}
