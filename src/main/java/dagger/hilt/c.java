/*
 * Resolves an entry-point interface from a component holder. A GeneratedComponent is cast to the
 * requested class, a GeneratedComponentManager is unwrapped by recursion, and anything else is
 * rejected. For a TestSingletonComponent, interfaces annotated with EarlyEntryPoint fail a state
 * check first.
 */
package dagger.hilt;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.TestSingletonComponent;

import java.lang.annotation.Annotation;

public final class c {
  /**
   * Holders of type GeneratedComponentManager are unwrapped through generatedComponent() and checked
   * again, recursively, until a GeneratedComponent is reached.
   */
  public static Object a(Class entryPointClass, Object holder) {
    if (holder instanceof GeneratedComponent) {
      if (holder instanceof TestSingletonComponent) {
        // The annotation is matched by its canonical name as a string, so no class reference to it
        // is needed; the loop stops at the first match.
        Annotation[] annotations = entryPointClass.getAnnotations();
        int length = annotations.length;

        boolean isEarlyEntryPoint = false;
        for (int i = 0; i < length; ++i) {
          Annotation annotation = annotations[i];
          if (annotation
              .annotationType()
              .getCanonicalName()
              .contentEquals("dagger.hilt.android.EarlyEntryPoint")) {
            isEarlyEntryPoint = true;
            break;
          }
        }
        Preconditions.checkState(
            !isEarlyEntryPoint,
            "Interface, %s, annotated with @EarlyEntryPoint should be called with"
                + " EarlyEntryPoints.get() rather than EntryPoints.get()",
            entryPointClass.getCanonicalName());
      }

      // Class.cast throws ClassCastException when the component does not implement
      // entryPointClass.
      return entryPointClass.cast(holder);
    } else if (holder instanceof GeneratedComponentManager) {
      return a(entryPointClass, ((GeneratedComponentManager<?>) holder).generatedComponent());
    } else {
      // A null holder fails both instanceof checks and reaches this branch, where
      // holder.getClass() throws NullPointerException first.
      throw new IllegalStateException(
          String.format(
              "Given component holder %s does not implement %s or %s",
              holder.getClass(), GeneratedComponent.class, GeneratedComponentManager.class));
    }
  }

  private c() {}
}
