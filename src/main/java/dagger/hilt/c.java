package dagger.hilt;

import dagger.hilt.internal.f;
import dagger.hilt.internal.g;

import java.lang.annotation.Annotation;

public final class c {
  /**
   * Holders of type internal.c are unwrapped through generatedComponent() and checked again,
   * recursively, until an internal.b instance is reached.
   */
  public static Object a(Class entryPointClass, Object holder) {
    if (holder instanceof dagger.hilt.internal.b) {
      if (holder instanceof g) {
        Annotation[] annotations = entryPointClass.getAnnotations();
        int length = annotations.length;

        boolean isEarlyEntryPoint = false;
        for (int i = 0; i < length; ++i) {
          Annotation annotation = annotations[i];
          // Matched by name, so no compile-time reference to the EarlyEntryPoint type is needed.
          if (annotation
              .annotationType()
              .getCanonicalName()
              .contentEquals("dagger.hilt.android.EarlyEntryPoint")) {
            isEarlyEntryPoint = true;
            break;
          }
        }
        f.a(
            !isEarlyEntryPoint,
            "Interface, %s, annotated with @EarlyEntryPoint should be called with"
                + " EarlyEntryPoints.get() rather than EntryPoints.get()",
            entryPointClass.getCanonicalName());
      }

      // Throws ClassCastException when the holder does not implement entryPointClass.
      return entryPointClass.cast(holder);
    } else if (holder instanceof dagger.hilt.internal.c) {
      return a(entryPointClass, ((dagger.hilt.internal.c) holder).generatedComponent());
    } else {
      throw new IllegalStateException(
          String.format(
              "Given component holder %s does not implement %s or %s",
              holder.getClass(), dagger.hilt.internal.b.class, dagger.hilt.internal.c.class));
    }
  }

  private c() {}
}
